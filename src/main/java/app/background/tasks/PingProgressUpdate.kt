/*
 * Updates MainActivity's labels to show that the ping is being measured, with the detail text
 * split over two lines. It runs as a two-argument suspend block: invoke gets a fresh instance from
 * create and runs its body straight through.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.background.tasks

import com.gardevex.speedtestaplha.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Debug metadata makes coroutine stack traces name this block after the startSpeedTest lambda in
 * MainActivity.kt. The empty line list matches a body with no suspension points.
 */
@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.MainActivity\$startSpeedTest$1$6",
   f = "MainActivity.kt",
   l = [],
   m = "invokeSuspend"
)
 class PingProgressUpdate(activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var activity: MainActivity

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PingProgressUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val binding1 = activity.binding
        binding1.statusLabel.setText("Calculating Ping...")
        binding1.detailLabel.setText("Calculating\nPing")
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PingProgressUpdate(activity, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
    }
}
