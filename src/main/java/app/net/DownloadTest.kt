package app.net

import android.util.Log
import java.io.IOException
import java.net.URL

/**
 * Downloads payloads of growing size from the server at [baseUrl] (its download?size=N) until all
 * are done or the phase's time is up. Rates are in Mbps; a failed download keeps the final rate 0.
 */
class DownloadTest(private val baseUrl: String) : Thread() {

    @Volatile
    var finished = false

    /** Rate over the bytes of the last sampling window. */
    @Volatile
    var instantDownloadRate = 0.0

    /** Highest window rate. */
    @Volatile
    var maxSpeed = 0.0

    @Volatile
    private var runningAverage = 0.0

    @Volatile
    private var finalDownloadRate = 0.0

    fun averageSpeed() = runningAverage

    fun getFinalDownloadRate() = finalDownloadRate

    override fun run() {
        val start = System.nanoTime()
        var bytes = 0L
        var windowStart = start
        var windowBytes = 0L
        val buffer = ByteArray(64 * 1024)
        try {
            for (size in SIZES) {
                val connection = SpeedTestConnection(URL("${baseUrl}download?size=$size")).open()
                connection.inputStream.use { stream ->
                    while (true) {
                        val read = stream.read(buffer)
                        if (read < 0 || System.nanoTime() - start > SpeedTestConnection.PHASE_NANOS) break
                        bytes += read
                        windowBytes += read
                        runningAverage = SpeedTestConnection.mbps(bytes, start)
                        if (System.nanoTime() - windowStart >= WINDOW_NANOS) {
                            instantDownloadRate = SpeedTestConnection.mbps(windowBytes, windowStart)
                            maxSpeed = maxOf(maxSpeed, instantDownloadRate)
                            windowStart = System.nanoTime()
                            windowBytes = 0
                        }
                    }
                }
                if (System.nanoTime() - start > SpeedTestConnection.PHASE_NANOS) break
            }
            maxSpeed = maxOf(maxSpeed, runningAverage)
            finalDownloadRate = runningAverage
        } catch (e: IOException) {
            Log.i("DownloadTest", "Download failed", e)
        }
        finished = true
    }

    companion object {
        private val SIZES = longArrayOf(1_000_000, 4_000_000, 16_000_000, 64_000_000)
        private const val WINDOW_NANOS = 100_000_000L
    }
}
