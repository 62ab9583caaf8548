/*
 * Sets MainActivity's ping, download and upload fields to zero readings with their units. invoke
 * makes a fresh copy with create and runs invokeSuspend once. The body changes views, so it has to
 * run on the main thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.background.tasks

import com.gardevex.speedtestaplha.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.MainActivity\$startSpeedTest$1$4",
   f = "MainActivity.kt",
   l = [],
   m = "invokeSuspend"
)
 class ResetResultsUpdate(activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var activity: MainActivity

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ResetResultsUpdate).invokeSuspend(Result.success(Unit))
    }

    /**
     * These texts are the same ones ResetValuesUpdate writes, so either block leaves the three
     * result fields in the same state.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val binding1 = activity.binding
        binding1.pingText.setText("0 ms")
        binding1.downloadText.setText("0 Mbps")
        binding1.uploadText.setText("0 Mbps")
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ResetResultsUpdate(activity, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
    }
}
