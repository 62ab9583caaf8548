package app

import android.os.Looper
import com.gardevex.speedtestaplha.room.AppDatabase
import org.robolectric.Shadows.shadowOf
import server.SpeedTestServer
import java.net.BindException

/** Runs the main looper until the condition holds, while other threads work. */
fun idleUntil(timeoutMillis: Long = 90_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs work off the main thread, as the database requires, and waits for its result. */
fun <T> offMainThread(work: () -> T): T {
    var result: T? = null
    val thread = Thread { result = work() }
    thread.start()
    thread.join()
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/** Each test's application gets a database of its own, not the one that an earlier test opened. */
fun forgetDatabase() {
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** The stubs/ speed-test server, started once for the whole run. */
fun startSpeedTestServer() {
    try {
        SpeedTestServer.start()
    } catch (alreadyRunning: BindException) {
    }
}
