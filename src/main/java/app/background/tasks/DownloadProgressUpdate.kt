/*
 * Shows the download phase on MainActivity's screen by setting the status label and a two-line
 * detail label. It runs as a coroutine block of arity 2, taking a scope and a continuation. invoke
 * builds a fresh copy through create and runs invokeSuspend once, which returns Unit without ever
 * suspending. The file-level suppression lets it extend SuspendLambda, which the standard library
 * keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.background.tasks

import com.gardevex.speedtestaplha.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
   c = "com.gardevex.speedtestaplha.ui.MainActivity\$startSpeedTest$1$7",
   f = "MainActivity.kt",
   l = [],
   m = "invokeSuspend"
)
 class DownloadProgressUpdate(activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var activity: MainActivity

    /**
     * Each call works on its own new instance, so no state is shared between runs, and the success
     * result means getOrThrow below passes.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DownloadProgressUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val binding1 = activity.binding
        binding1.statusLabel.setText("Calculating Download Speed...")
        binding1.detailLabel.setText("Download\nSpeed")
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DownloadProgressUpdate(activity, completion as Continuation<Any?>)
    }

    init {
        this.activity = activity
    }
}
