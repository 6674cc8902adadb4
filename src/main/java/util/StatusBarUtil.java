package util;

import android.content.res.Resources;
import android.view.View;

public class StatusBarUtil {
    public static void fitStatusBar(View view) {
        Resources res = view.getResources();
        view.getLayoutParams().height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
    }
}
