/*
 * Start handler for Wi-Fi strength recording. It swaps the start button for the stop button,
 * enables the record button and empties the recorded list. Then it launches a WifiSamplingTask
 * coroutine on the IO dispatcher with fresh shared holders. The recorded list and record button
 * are the same state that RecordRssiListener and WifiRecordDialogListener use.
 */
package app.background.tasks;

import android.view.View;

import com.gardevex.speedtestaplha.ui.WifiStrengthActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RestartRecordingListener implements View.OnClickListener {
    public final WifiStrengthActivity activity;

    @Override
    public final void onClick(View view) {
        activity.binding.startButton.setVisibility(View.INVISIBLE);
        activity.binding.stopButton.setVisibility(View.VISIBLE);
        // Taps on the record button only take effect from here until the stop handler makes it
        // unclickable again.
        activity.binding.recordButton.setClickable(true);
        ArrayList<Integer> recordedList = activity.recordedList;
        // The list is cleared in place, not replaced, so every listener holding the activity keeps
        // seeing the same list.
        recordedList.clear();
        // These are mutable holders passed into the task, so it can keep a float counter and a
        // Runnable across its run. Each click creates new ones.
        Ref.FloatRef counter = new Ref.FloatRef();
        Ref.ObjectRef<Runnable> runnableRef = new Ref.ObjectRef<>();
        // Launch the sampling coroutine.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>)
                        (Object) new WifiSamplingTask(activity, runnableRef, counter, null));
    }

    public RestartRecordingListener(WifiStrengthActivity activity) {
        this.activity = activity;
    }
}
