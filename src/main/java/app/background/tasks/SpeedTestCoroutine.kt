@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.background.tasks

import android.util.Log
import com.gardevex.speedtestaplha.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.MainActivity\$startSpeedTest$1",
   f = "MainActivity.kt",
   l = [],
   m = "invokeSuspend"
)
 /**
  * Coroutine body of a speed test, launched by the start button: it marks the test running and
  * runs SpeedTestRunner, suspending while the runner does. A run that fails, such as one left
  * without a server to choose, ends in the retry state.
  */
 class SpeedTestCoroutine(activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var activity: MainActivity

    /** 0 before the runner starts, 1 once it has. */
    private var state = 0

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SpeedTestCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (state == 0) {
            state = 1
            activity.testRunning = true
            val test: suspend () -> Unit = { runTest() }
            if (test.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    private suspend fun runTest() {
        try {
            SpeedTestRunner(activity).run()
        } catch (e: Exception) {
            Log.i(activity.TAG, "startSpeedTest: failed", e)
            withContext(Dispatchers.Main, ErrorRetryUpdate(activity, null) as suspend CoroutineScope.() -> Unit)
        } finally {
            activity.testRunning = false
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SpeedTestCoroutine(activity, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
    }
}
