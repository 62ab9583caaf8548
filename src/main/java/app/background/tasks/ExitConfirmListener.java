/*
 * Confirming the exit dialog finishes the main activity together with the activities below it in
 * its task that share its affinity, then dismisses the dialog.
 */
package app.background.tasks;

import android.content.DialogInterface;

import com.gardevex.speedtestaplha.ui.MainActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        activity.finishAffinity();
        dialogInterface.dismiss();
    }
}
