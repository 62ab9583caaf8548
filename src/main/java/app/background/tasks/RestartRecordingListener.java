package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.WifiStrengthActivity;

import java.util.ArrayList;

/**
 * Start-button handler: switches the controls to recording and begins a new sampling session.
 */
public final class RestartRecordingListener implements View.OnClickListener {
    public final WifiStrengthActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.startButton.setVisibility(View.INVISIBLE);
        activity.binding.stopButton.setVisibility(View.VISIBLE);
        activity.binding.recordButton.setClickable(true);
        ArrayList<Integer> recordedList = activity.recordedList;
        // Dropping the previous session's samples means the record dialog shows only this session.
        recordedList.clear();
        h.p.b.g_2 counter = new h.p.b.g_2();
        h.p.b.j_2<Runnable> runnableRef = new h.p.b.j_2<>();
        // Launch the sampling coroutine.
        f.d.b.c.a.b0(f.d.b.c.a.a(d.a.f0.b_3), null, 0, new WifiSamplingTask(activity, runnableRef, counter, null), 3, null);
    }

    public RestartRecordingListener(WifiStrengthActivity activity) {
        this.activity = activity;
    }
}
