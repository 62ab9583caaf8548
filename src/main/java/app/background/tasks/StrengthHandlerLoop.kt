/*
 * Starts signal-strength updates by giving the activity a new main-looper Handler and posting a
 * WifiSignalUpdater that shares the given float state.
 */
package app.background.tasks

import android.os.Handler
import com.gardevex.speedtestaplha.ui.WifiStrengthActivity
import kotlin.jvm.internal.Ref

class StrengthHandlerLoop(
    private val activity: WifiStrengthActivity,
    private val runnableHolder: Ref.ObjectRef<Runnable>,
    private val state: Ref.FloatRef
) {

    fun start() {
        activity.handler = Handler(activity.mainLooper)

        val runnable = WifiSignalUpdater(
            activity = activity,
            state = state,
            callback = runnableHolder
        )

        // Stored before posting, so the holder already refers to this runnable when it first runs.
        runnableHolder.element = runnable
        activity.handler.post(runnable)
    }
}
