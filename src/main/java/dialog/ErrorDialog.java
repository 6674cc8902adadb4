/*
 * Fragment dialog that shows a message with an OK button that only dismisses it. newInstance
 * stores the message in the arguments bundle, so it survives the fragment being recreated.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

public class ErrorDialog extends DialogFragment {
    public static ErrorDialog newInstance(int dialogId, String tag, String message) {
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(getArguments().getString("message")).setPositiveButton(android.R.string.ok, null).create();
    }
}
