/*
 * Switches MainActivity's labels to the upload phase, with a one-line status and a two-line detail
 * text. It is a suspend block over a scope and a continuation: invoke clones it through create and
 * runs invokeSuspend, which never suspends and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.background.tasks

import com.gardevex.speedtestaplha.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.MainActivity\$startSpeedTest$1$8",
   f = "MainActivity.kt",
   l = [],
   m = "invokeSuspend"
)
 class UploadProgressUpdate(activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var activity: MainActivity

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as UploadProgressUpdate).invokeSuspend(Result.success(Unit))
    }

    /**
     * getOrThrow rethrows a failed resume result before any label changes. The label changes must
     * run on the main thread, since Android views may only be changed there.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val binding1 = activity.binding
        binding1.statusLabel.setText("Calculating Upload Speed...")
        binding1.detailLabel.setText("Upload\nSpeed")
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UploadProgressUpdate(activity, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
    }
}
