/*
 * Writes zero readings with units into the ping, download and upload fields of MainActivity, the
 * same texts that ResetResultsUpdate sets. It is a suspend block taking a scope and a
 * continuation. Each invoke runs a new instance from create, and the body finishes without
 * suspending and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.background.tasks

import com.gardevex.speedtestaplha.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.MainActivity\$startSpeedTest$1$5",
   f = "MainActivity.kt",
   l = [],
   m = "invokeSuspend"
)
 class ResetValuesUpdate(activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var activity: MainActivity

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ResetValuesUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val binding1 = activity.binding
        binding1.pingText.setText("0 ms")
        binding1.downloadText.setText("0 Mbps")
        binding1.uploadText.setText("0 Mbps")
        return Unit
    }

    /**
     * The cast only changes the generic type so the continuation fits the constructor. The new
     * block keeps the same activity.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ResetValuesUpdate(activity, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
    }
}
