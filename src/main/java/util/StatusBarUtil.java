/*
 * Sets a view's height to the status bar height from the platform's dimension resource; the view
 * must already have layout params.
 */
package util;

import android.view.View;

public class StatusBarUtil {
    public static void fitStatusBar(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        view.getLayoutParams().height = view.getResources().getDimensionPixelSize(id);
    }
}
