package app.net

import java.io.IOException
import kotlin.math.abs

/**
 * Pings [host] [count] times with the system's ping command, one echo request each. Times are in
 * ms; a test where no echo came back keeps avgRtt at 0.
 */
class PingTest(private val host: String, private val count: Int) : Thread() {

    @Volatile
    var finished = false

    @Volatile
    var instantRtt = 0.0

    /** Average of the replies so far. */
    @Volatile
    var avgRtt = 0.0

    @Volatile
    var pingMin = 0.0

    /** Mean difference between consecutive replies. */
    @Volatile
    var jitter = 0.0

    /** Share of requests without a reply, as "N%". */
    @Volatile
    var packetLoss = "0%"

    override fun run() {
        val rtts = ArrayList<Double>()
        repeat(count) {
            val rtt = pingOnce()
            if (rtt != null) {
                rtts.add(rtt)
                instantRtt = rtt
                avgRtt = rtts.average()
            }
        }
        if (rtts.isNotEmpty()) {
            pingMin = rtts.min()
        }
        if (rtts.size > 1) {
            jitter = rtts.zipWithNext { a, b -> abs(b - a) }.average()
        }
        packetLoss = "${(count - rtts.size) * 100 / count}%"
        finished = true
    }

    private fun pingOnce(): Double? = try {
        val process = ProcessBuilder("ping", "-c", "1", "-W", "2", host)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        process.waitFor()
        Regex("time[=<]([0-9.]+) ?ms").find(output)?.groupValues?.get(1)?.toDouble()
    } catch (e: IOException) {
        null
    }
}
