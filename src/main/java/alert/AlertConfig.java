/*
 * Holds a title and message and shows them in a platform alert whose single OK button runs the
 * given listener.
 */
package alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertConfig {
    public static class Builder {
        public String title;
        public String message;

        public void show(Context context, DialogInterface.OnClickListener onOk) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show();
        }
    }
}
