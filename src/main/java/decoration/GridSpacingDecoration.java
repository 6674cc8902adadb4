/*
 * Spaces grid cells so each row shares hSpacing evenly across its columns, while the first row
 * gets a separate top margin.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public GridLayoutManager manager;
    public int hSpacing;
    public int vSpacing;
    public int top;

    public GridSpacingDecoration(GridLayoutManager manager, int hSpacing, int vSpacing, int top) {
        this.manager = manager;
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int span = manager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // The column is taken from the position alone, with each item filling one column.
        int column = position % span;
        // Left grows and right shrinks with the column, so each cell gives up the same width. For
        // example, span 3 and hSpacing 12 give (0, 8) for column 0, (4, 4) for column 1 and (8, 0)
        // for column 2. Rows after the first get vSpacing above, and there is no bottom offset.
        outRect.set(column * hSpacing / span, position < span ? top : vSpacing, hSpacing - (column + 1) * hSpacing / span, 0);
    }
}
