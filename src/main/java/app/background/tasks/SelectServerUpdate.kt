/*
 * Shows on MainActivity that a server is being chosen, by setting the status label and a two-line
 * detail label. As a two-argument suspend block it is started through invoke, which creates a new
 * copy bound to the same activity and runs its body once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.background.tasks

import com.gardevex.speedtestaplha.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.MainActivity\$startSpeedTest$1$1",
   f = "MainActivity.kt",
   l = [],
   m = "invokeSuspend"
)
class SelectServerUpdate(activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Unlike the other updates in this package, the activity here is a val. It is still assigned
     * exactly once, in init.
     */
    private val activity: MainActivity

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SelectServerUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val activity = this.activity
        val binding1 = activity.binding
        binding1.statusLabel.text = "Selecting server..."
        activity.binding.detailLabel.text = "Selecting\nserver..."
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SelectServerUpdate(this.activity, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
    }
}
