/*
 * Reacts to a missing connection on MainActivity by showing a long toast, restoring the start
 * controls and hiding the progress views. It also drops the activity's reference to its test job.
 * Like the other updates it runs as a two-argument suspend block that copies itself in invoke and
 * finishes in one step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.background.tasks

import android.view.View
import android.widget.Toast
import com.gardevex.speedtestaplha.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.MainActivity\$startSpeedTest$1$2$1",
   f = "MainActivity.kt",
   l = [],
   m = "invokeSuspend"
)
 class NoConnectionUpdate(activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var activity: MainActivity

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as NoConnectionUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Duration 1 is Toast.LENGTH_LONG, and the toast is built with the application context
        // rather than the activity.
        Toast.makeText(activity.getApplicationContext(), "No Connection...", 1).show()
        val binding1 = activity.binding
        binding1.statusLabel.setText("Restart Test")
        binding1.startButton.setEnabled(true)
        binding1.startButton.setVisibility(View.VISIBLE)
        binding1.progressBar.setVisibility(View.INVISIBLE)
        binding1.detailLabel.setVisibility(View.INVISIBLE)
        // Of the updates in this package only this one clears speedTestJob, so afterwards the
        // activity no longer references the job.
        activity.speedTestJob = null
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NoConnectionUpdate(activity, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
    }
}
