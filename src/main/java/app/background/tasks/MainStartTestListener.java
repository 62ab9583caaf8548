package app.background.tasks;

import android.view.View;

import app.net.PingThread;

import com.gardevex.speedtestaplha.ui.MainActivity;

import java.util.HashSet;

public final class MainStartTestListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainStartTestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The ping thread is created once and reused by later tests.
        if (activity.pingThread == null) {
            PingThread pingThread = new PingThread();
            activity.pingThread = pingThread;
            pingThread.start();
        }
        // Ping values are reset on every start so results never mix across tests.
        activity.pingValues = new HashSet<>();
        // Runs the speed test in a background coroutine.
        f.d.b.c.a.b0(f.d.b.c.a.a(d.a.f0.b_3), null, 0, new SpeedTestCoroutine(activity, null), 3, null);
        // Disabling the button keeps a second tap from starting an overlapping test.
        activity.binding.startButton.setEnabled(false);
        activity.binding.startButton.setVisibility(View.INVISIBLE);
        activity.binding.testView.setVisibility(View.VISIBLE);
        activity.binding.progressView.setVisibility(View.VISIBLE);
    }
}
