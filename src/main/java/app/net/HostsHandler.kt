package app.net

import android.util.Log
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the client's position and the speed-test server list from [listUrl]: a `client` element
 * with lat and lon, and `server` elements with url (where uploads go), lat, lon, name, country, id,
 * sponsor and host. [finished] turns true only once the list is read.
 */
class HostsHandler(private val listUrl: String) : Thread() {

    @Volatile
    var finished = false
    val serverUrls = HashMap<Int, String>()

    /** Per server: latitude, longitude, name, country, id, sponsor and "host:port". */
    val serverDetails = HashMap<Int, List<String>>()
    var selfLat = 0.0
    var selfLon = 0.0

    override fun run() {
        try {
            val connection = URL(listUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = SpeedTestConnection.TIMEOUT_MS
            connection.readTimeout = SpeedTestConnection.TIMEOUT_MS
            connection.inputStream.use { stream ->
                val parser = Xml.newPullParser()
                parser.setInput(stream, null)
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType != XmlPullParser.START_TAG) continue
                    if (parser.name == "client") {
                        selfLat = parser.getAttributeValue(null, "lat").toDouble()
                        selfLon = parser.getAttributeValue(null, "lon").toDouble()
                    } else if (parser.name == "server") {
                        val index = serverUrls.size
                        serverUrls[index] = parser.getAttributeValue(null, "url")
                        serverDetails[index] = DETAILS.map { parser.getAttributeValue(null, it) ?: "" }
                    }
                }
            }
            finished = true
        } catch (e: Exception) {
            Log.i("HostsHandler", "Server list not loaded from $listUrl", e)
        }
    }

    companion object {
        private val DETAILS = listOf("lat", "lon", "name", "country", "id", "sponsor", "host")
    }
}
