/*
 * Runs whole speed tests from MainActivity against a local server started before each test, and
 * checks the status texts, the readouts, the saved results and the history built from them. setUp
 * empties the database first, so every count of saved results starts at zero. tearDown clears the
 * server-list property that some tests point at their own HTTPS list. record collects every text a
 * view shows so a test can check the sequence of phases afterwards, and runTest waits on the job
 * that the start button creates.
 */
package app

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.background.tasks.NoConnectionUpdate
import app.net.SpeedTestConnection
import app.result.ResultModel
import com.gardevex.speedtestaplha.room.AppDatabase
import com.gardevex.speedtestaplha.ui.HistoryActivity
import com.gardevex.speedtestaplha.ui.MainActivity
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URL
import javax.net.ssl.SSLContext

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        forgetDatabase()
        startSpeedTestServer()
    }

    @After
    fun tearDown() {
        // MainActivity reads this property in onCreate, so clearing it keeps one test's list URL
        // from reaching activities built in the next.
        System.clearProperty(MainActivity.SERVER_LIST_PROPERTY)
    }

    /**
     * Sets Robolectric's active network to a connected one of the given type, which the next test
     * run reads.
     */
    private fun connectVia(type: Int) {
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    /**
     * Registered after setup, so only texts set from then on are kept. Each change is added,
     * repeats included, which is why the phase list goes through distinct().
     */
    private fun record(view: TextView): MutableList<String> {
        val texts = mutableListOf<String>()
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                texts.add(s.toString())
            }
        })
        return texts
    }

    /**
     * The database is queried through offMainThread rather than on the main looper that the
     * activity's work runs on.
     */
    private fun savedResults(): List<ResultModel> =
        offMainThread { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).resultDao().loadAll() }

    private fun runTest(main: MainActivity) {
        main.binding.startButton.performClick()
        // The job exists only once the click has launched the test, so it is read after
        // performClick. idleUntil keeps running the looper, letting the test's main-thread updates
        // through until the job completes.
        val job = main.speedTestJob!!
        idleUntil { job.isCompleted }
    }

    @Test
    fun speedTestShowsItsPhasesAndSavesTheResultThatHistoryLists() {
        connectVia(ConnectivityManager.TYPE_WIFI)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val statuses = record(main.binding.statusLabel)
        val downloads = record(main.binding.downloadText)
        val uploads = record(main.binding.uploadText)
        runTest(main)

        assertEquals(
            listOf("Selecting server...", "Calculating Ping...", "Calculating Download Speed...",
                "Calculating Upload Speed...", "Restart Test"),
            statuses.distinct()
        )
        // Live values while each phase runs, then the final one.
        for (readout in listOf(downloads, uploads)) {
            // dropLast(1) leaves out the final value, so some live value must not start with 0.
            // For example, ["0.0", "0.4", "12.3"] fails, because only "12.3" does not start with 0
            // and it is the last value.
            assertTrue(readout.toString(), readout.dropLast(1).any { !it.startsWith("0") })
        }
        val binding = main.binding
        // "0 ms" is the text a stop leaves, as the next test shows, so it is ruled out even though
        // it fits the pattern.
        assertTrue(binding.pingText.text.matches(Regex("[0-9.]+ ms")) && binding.pingText.text != "0 ms")
        assertTrue(binding.lossText.text == "0% Loss")
        assertTrue(binding.downloadText.text.matches(Regex("[0-9.]+ Mbps")) && binding.downloadText.text != "0 Mbps")
        // The final upload is shown before the loop ends.
        assertEquals("${main.lastUploadSpeed} Mbps", binding.uploadText.text.toString())
        assertTrue(binding.startButton.isEnabled && binding.startButton.visibility == View.VISIBLE)
        // The save can finish after the job does, so the count is awaited instead of read once.
        idleUntil { savedResults().size == 1 }

        // A second test, on mobile data this time; history lists both, newest first.
        connectVia(ConnectivityManager.TYPE_MOBILE)
        runTest(main)
        idleUntil { savedResults().size == 2 }
        val saved = savedResults()
        assertEquals(listOf("1", "0"), saved.map { it.type })
        assertEquals(main.uploadResult, saved[0].upload)

        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idleUntil { history.historyList.size == 2 }
        val listed = rows(history.findViewById(R.id.history_recycler),
            R.id.type_text, R.id.date_text, R.id.ping_text, R.id.download_text, R.id.upload_text)
        assertEquals(listOf("Mobile", "WiFi"), listed.map { it[0] })
        // The saved rows and the listed rows are compared index by index, so the history must keep
        // the order that loadAll returns, leaving out the type and date cells.
        assertEquals(saved.map { listOf(it.ping, it.download, it.upload) }, listed.map { it.drop(2) })
        // Two-digit day and month fields and a four-digit year, a line break, then hours, minutes
        // and AM or PM.
        assertTrue(listed[0][1].matches(Regex("\\d\\d-\\d\\d-\\d{4}\n\\d\\d:\\d\\d [AP]M")))
    }

    @Test
    fun stopEndsTheTestAndResetsTheReadouts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A finished test first: the stop control shows again for the next one.
        runTest(main)
        idleUntil { savedResults().size == 1 }
        main.binding.startButton.performClick()
        // Stop is tapped mid-download, once the status shows that phase.
        idleUntil { main.binding.statusLabel.text == "Calculating Download Speed..." }
        assertEquals(View.VISIBLE, main.binding.stopButton.visibility)
        assertEquals(View.VISIBLE, main.binding.progressBar.visibility)
        main.binding.stopButton.performClick()
        val job = main.speedTestJob!!
        idleUntil { job.isCompleted }

        assertEquals("0 ms", main.binding.pingText.text.toString())
        assertEquals("0 Mbps", main.binding.downloadText.text.toString())
        assertEquals("0 Mbps", main.binding.uploadText.text.toString())
        assertEquals("Restart Test", main.binding.statusLabel.text.toString())
        assertTrue(main.binding.startButton.isEnabled && main.binding.startButton.visibility == View.VISIBLE)
        // Gives any save still queued after the stop half a second to land; the count must stay at
        // the one from the first run.
        Thread.sleep(500)
        assertEquals(1, savedResults().size)
    }

    @Test
    fun theNearestServerThatIsNotExcludedIsTestedAndItsFailuresShow() {
        // Near works; far has a host that does not resolve and an upload address the server lacks.
        val list = HttpsServer.create(InetSocketAddress("localhost", 0), 0)
        list.httpsConfigurator = HttpsConfigurator(SSLContext.getDefault())
        // The client is at 52.5, 13.4. Near, at 52.4, 13.1, is well under a degree away, while
        // Far, at 40.4, -3.7, is more than ten, so Near is picked until it is excluded.
        list.createContext("/") { exchange ->
            val xml = ("<settings><client lat=\"52.5\" lon=\"13.4\"/><servers>" +
                "<server url=\"http://localhost:8080/far/upload.php\" lat=\"40.4\" lon=\"-3.7\" sponsor=\"Far\" host=\"far.invalid:8080\"/>" +
                "<server url=\"http://localhost:8080/near/upload\" lat=\"52.4\" lon=\"13.1\" sponsor=\"Near\" host=\"localhost:8080\"/>" +
                "</servers></settings>").toByteArray()
            exchange.sendResponseHeaders(200, xml.size.toLong())
            exchange.responseBody.use { it.write(xml) }
        }
        list.start()
        try {
            System.setProperty(MainActivity.SERVER_LIST_PROPERTY, "https://localhost:${list.address.port}/servers")
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val statuses = record(main.binding.statusLabel)
            runTest(main)
            // "rror" matches both "Error" and "error", so no status of either kind may appear.
            assertTrue(statuses.toString(), statuses.none { it.contains("rror") })

            // Leaves Far as the only choice for the second run. Both of its failures must show,
            // yet the run still ends ready to restart.
            main.excludedServers!!.add("Near")
            runTest(main)
            assertTrue(statuses.toString(), statuses.containsAll(listOf("Ping Error...", "Upload error...")))
            assertEquals("Restart Test", main.binding.statusLabel.text.toString())
            assertTrue(main.binding.startButton.isEnabled && main.binding.startButton.visibility == View.VISIBLE)
        } finally {
            list.stop(0)
        }
    }

    @Test
    fun aServerListThatNeverComesEndsInTheRetryState() {
        // Nothing is expected to answer on port 1 of localhost, so the list never arrives.
        System.setProperty(MainActivity.SERVER_LIST_PROPERTY, "https://localhost:1/speedtest/servers")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runTest(main)

        assertEquals("Error, Try Again", main.binding.statusLabel.text.toString())
        assertTrue(main.binding.startButton.isEnabled && main.binding.startButton.visibility == View.VISIBLE)
        // Nothing is saved when no server could be used.
        assertEquals(0, savedResults().size)
    }

    @Test
    fun aLostConnectionLeavesStartReadyToRestart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.startButton.isEnabled = false // as a started test leaves it
        // NoConnectionUpdate is invoked directly as a suspend block, so its reset of the controls
        // is checked without any change of network.
        runBlocking { (NoConnectionUpdate(main, null) as suspend CoroutineScope.() -> Unit)(this) }
        assertEquals("Restart Test", main.binding.statusLabel.text.toString())
        assertTrue(main.binding.startButton.isEnabled && main.binding.startButton.visibility == View.VISIBLE)
    }

    @Test
    fun aServerWhoseCertificateNamesAnotherHostIsRefused() {
        // The stand-in server's certificate names localhost and 127.0.0.1, not 127.0.0.2.
        val server = HttpsServer.create(InetSocketAddress("127.0.0.2", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getDefault())
        // Answers every request with 200 and no body, so an IOException can only come from setting
        // up the connection.
        server.createContext("/") { exchange -> exchange.sendResponseHeaders(200, -1); exchange.close() }
        server.start()
        try {
            assertThrows(IOException::class.java) {
                // Reading responseCode forces the connection, and with it the handshake that must
                // fail on the host name.
                SpeedTestConnection(URL("https://127.0.0.2:${server.address.port}/")).open().responseCode
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun backAsksWhetherToExit() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No comes first so the activity is still alive for the second dialog, where Yes must
        // leave it finishing.
        for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            @Suppress("DEPRECATION")
            main.onBackPressed()
            answer(button)
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, main.isFinishing)
        }
    }
}
