/*
 * Reports a failed ping on MainActivity and returns the screen to a startable state: a status
 * text, an enabled and visible start button, and a hidden progress bar and detail label. invoke
 * builds a new instance with create and runs invokeSuspend once, which has no suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.background.tasks

import android.view.View
import com.gardevex.speedtestaplha.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.MainActivity\$startSpeedTest$1$9",
   f = "MainActivity.kt",
   l = [],
   m = "invokeSuspend"
)
 class PingErrorUpdate(activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Assigned only in init from the constructor argument, then read each time the body runs or
     * create copies the block.
     */
    private var activity : MainActivity

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PingErrorUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure result before any view is touched. invoke always passes success, so
        // this matters only if the block is resumed some other way.
        result.getOrThrow()
        val binding1 = activity.binding
        binding1.statusLabel.setText("Ping Error...")
        binding1.startButton.setEnabled(true)
        binding1.startButton.setVisibility(View.VISIBLE)
        binding1.progressBar.setVisibility(View.INVISIBLE)
        binding1.detailLabel.setVisibility(View.INVISIBLE)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PingErrorUpdate(activity, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
    }
}
