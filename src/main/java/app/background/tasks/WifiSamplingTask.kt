/*
 * Coroutine body in the SuspendLambda form with two arguments: invoke builds a fresh instance
 * through create and runs invokeSuspend on it at once. The body has no suspension point, so it
 * finishes in a single step after starting StrengthHandlerLoop with the activity and the two Ref
 * holders it was built with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.background.tasks

import com.gardevex.speedtestaplha.ui.WifiStrengthActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.WifiStrengthActivity\$startRecording$1",
   f = "WifiStrengthActivity.kt",
   l = [],
   m = "invokeSuspend"
)
 /**
  * Coroutine body launched by the start button of the Wi-Fi strength screen: it starts the
  * sampling loop, whose updater keeps the signal in state and reposts itself through runnableRef.
  */
 class WifiSamplingTask(
    activity: WifiStrengthActivity,
    runnableRef: Ref.ObjectRef<Runnable>,
    state: Ref.FloatRef,
    completion: Continuation<Any?>?
 ) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Captured once by the constructor and handed unchanged to each copy made by create.
     */
    private val activity: WifiStrengthActivity
    private val runnableRef: Ref.ObjectRef<Runnable>
    private val state: Ref.FloatRef

    /**
     * create gives a new instance bound to this call's continuation, and its body runs right away
     * with a successful Unit result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as WifiSamplingTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * A failed result is rethrown before any work. The method then returns Unit, never
     * COROUTINE_SUSPENDED, since nothing here waits.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        StrengthHandlerLoop(activity, runnableRef, state).start()
        return Unit
    }

    /**
     * The copy receives the very same Ref objects, so values the loop writes into them are seen by
     * whoever created the task.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return WifiSamplingTask(activity, runnableRef, state, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
        this.runnableRef = runnableRef
        this.state = state
    }
}
