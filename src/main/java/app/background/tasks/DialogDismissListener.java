/*
 * Dialog button handler that only dismisses the dialog; it holds no state, so one shared instance
 * can serve any dialog.
 */
package app.background.tasks;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
