package app.net

import android.util.Log
import java.io.IOException
import java.net.URL
import java.util.Random

/**
 * The upload test: posts random payloads of growing size to [uploadUrl] until all are sent or the
 * phase's time is up. Rates are in Mbps; a failed upload keeps the final rate 0.
 */
class ThroughputResult(private val uploadUrl: String) : Thread() {

    @Volatile
    var finished = false

    @Volatile
    private var instantUploadRate = 0.0

    @Volatile
    private var finalUploadRate = 0.0

    /** Average since the test began, updated as the bytes go out. */
    fun getInstantUploadRate() = instantUploadRate

    fun getFinalUploadRate() = finalUploadRate

    override fun run() {
        val start = System.nanoTime()
        var sent = 0L
        val chunk = ByteArray(64 * 1024).also { Random().nextBytes(it) }
        try {
            for (chunks in CHUNKS) {
                val connection = SpeedTestConnection(URL(uploadUrl)).open()
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(chunks.toLong() * chunk.size)
                connection.outputStream.use { out ->
                    repeat(chunks) {
                        out.write(chunk)
                        sent += chunk.size
                        instantUploadRate = SpeedTestConnection.mbps(sent, start)
                    }
                }
                if (connection.responseCode != 200) throw IOException("HTTP ${connection.responseCode}")
                connection.inputStream.close()
                if (System.nanoTime() - start > SpeedTestConnection.PHASE_NANOS) break
            }
            finalUploadRate = SpeedTestConnection.mbps(sent, start)
        } catch (e: IOException) {
            Log.i("ThroughputResult", "Upload failed", e)
        }
        finished = true
    }

    companion object {
        private val CHUNKS = intArrayOf(16, 64, 256, 1024)
    }
}
