/*
 * Click handler that closes the dialog it was built with and does nothing else.
 */
package app.background.tasks;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog rateUsDialog;

    @Override
    public final void onClick(View view) {
        rateUsDialog.dismiss();
    }

    public DismissDialogListener(Dialog rateUsDialog) {
        this.rateUsDialog = rateUsDialog;
    }
}
