/*
 * Starts a speed test from the main screen's start button. It makes sure the activity owns a
 * running ping thread and resets the collected ping values. It then launches the test coroutine on
 * the IO dispatcher and swaps the start button for the test, progress and stop views. The thread,
 * the value set and the job handle all live in fields of the activity.
 */
package app.background.tasks;

import android.view.View;

import app.net.PingThread;

import com.gardevex.speedtestaplha.ui.MainActivity;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainStartTestListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainStartTestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The thread is created and started only when absent, and later clicks reuse it, because a
        // Java thread cannot be started twice.
        if (activity.pingThread == null) {
            PingThread pingThread = new PingThread();
            activity.pingThread = pingThread;
            pingThread.start();
        }
        // A new set for each run keeps earlier samples out, and equal values are stored only once.
        activity.pingValues = new HashSet<>();
        // Runs the speed test in a background coroutine.
        activity.speedTestJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>) (Object) new SpeedTestCoroutine(activity, null));
        // The scope above is built per click and is not tied to the lifecycle. Disabling and
        // hiding the button keeps a second click from launching a parallel job.
        activity.binding.startButton.setEnabled(false);
        activity.binding.startButton.setVisibility(View.INVISIBLE);
        activity.binding.testView.setVisibility(View.VISIBLE);
        activity.binding.progressView.setVisibility(View.VISIBLE);
        activity.binding.stopButton.setVisibility(View.VISIBLE);
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }
}
