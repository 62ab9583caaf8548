package app.net

import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * The connection that the download and upload tests open to the chosen server; on https its host
 * is checked by HostnameChecker against [url].
 */
class SpeedTestConnection(@JvmField val url: URL) {

    fun open(): HttpURLConnection {
        val connection = url.openConnection() as HttpURLConnection
        if (connection is HttpsURLConnection) {
            connection.hostnameVerifier = HostnameChecker(this)
        }
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        return connection
    }

    companion object {
        const val TIMEOUT_MS = 10_000

        /** A test phase ends once this much time has passed, after its current transfer. */
        const val PHASE_NANOS = 10_000_000_000L

        /** Megabits per second for this many bytes moved since startNanos. */
        fun mbps(bytes: Long, startNanos: Long): Double {
            val seconds = (System.nanoTime() - startNanos) / 1e9
            return if (seconds > 0) bytes * 8 / seconds / 1_000_000 else 0.0
        }
    }
}
