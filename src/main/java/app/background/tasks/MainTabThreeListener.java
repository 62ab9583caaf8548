/*
 * Main-screen tab click that opens screen 3 through the activity's openScreen, with false as the
 * second argument.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.MainActivity;

public final class MainTabThreeListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainTabThreeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openScreen(3, false);
    }
}
