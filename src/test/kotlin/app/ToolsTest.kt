/*
 * Checks the three Wi-Fi tool screens against values set on the shadow WifiManager. Available
 * networks must list the last scan as rows. The devices screen scans from the DHCP addresses,
 * lists the hosts that answer and scans again on a swipe. The strength screen shows a reading
 * every second, records values on a button and lists them in a dialog on stop, showing no dialog
 * when nothing was recorded.
 */
package app

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.gardevex.speedtestaplha.ui.AvailableNetworksActivity
import com.gardevex.speedtestaplha.ui.WifiDetectorActivity
import com.gardevex.speedtestaplha.ui.WifiStrengthActivity
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    /**
     * A single WifiManager is shared by all three tests, and each sets its own shadow state on it.
     */
    private val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Test
    fun availableNetworksListsTheLastScan() {
        // ScanResult's fields are public, so a bare instance is filled in directly.
        fun network(ssid: String, bssid: String, capabilities: String, level: Int, frequency: Int) = ScanResult().also {
            it.SSID = ssid
            it.BSSID = bssid
            it.capabilities = capabilities
            it.level = level
            it.frequency = frequency
        }
        // 2437 MHz is 2.4 GHz channel (2437 − 2407) / 5 = 6, and 5180 MHz is 5 GHz channel (5180 −
        // 5000) / 5 = 36.
        shadowOf(wifi).setScanResults(listOf(
            network("Home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -48, 2437),
            network("Cafe", "66:77:88:99:aa:bb", "[ESS]", -81, 5180)
        ))

        val screen = Robolectric.buildActivity(AvailableNetworksActivity::class.java).setup().get()
        // A WPA2 capability shows as "WPA2", and capabilities with no security scheme show as
        // "Open"; level is shown in dBm.
        assertEquals(
            listOf(
                listOf("Home", "00:11:22:33:44:55", "Channel 6", "WPA2", "-48 dBm"),
                listOf("Cafe", "66:77:88:99:aa:bb", "Channel 36", "Open", "-81 dBm")
            ),
            rows(screen.findViewById(R.id.networks_recycler), R.id.name_txt, R.id.mac_txt, R.id.channel_txt, R.id.security_txt, R.id.signal_txt)
        )
    }

    @Test
    fun wifiDevicesListsTheHostsThatAnswerAndScansAgainOnSwipe() {
        val dhcp = DhcpInfo()
        dhcp.gateway = 0x0100007F // 127.0.0.1, lowest byte first
        dhcp.dns1 = 0x350200C0 // 192.0.2.53, off the Wi-Fi network
        dhcp.serverAddress = 0xFE00007F.toInt() // 127.0.0.254
        shadowOf(wifi).setDhcpInfo(dhcp)

        // setup() starts the first scan.
        val screen = Robolectric.buildActivity(WifiDetectorActivity::class.java).setup().get()
        val binding = screen.binding
        // The scan runs off the main thread, so the test polls until the refresh indicator clears.
        idleUntil { !binding.swipeRefresh.isRefreshing }
        assertEquals("1 Devices Connected", binding.connectedCountText.text.toString())
        assertEquals(
            listOf(listOf("localhost", "127.0.0.1")),
            rows(binding.connectedRecycler, R.id.wifi_detected_name, R.id.wifi_detected_ip)
        )

        // swipeToRefresh calls the layout's listener the way a swipe does.
        swipeToRefresh(binding.swipeRefresh)
        idleUntil { !binding.swipeRefresh.isRefreshing }
        // The count is still 1 after the second scan.
        assertEquals("1 Devices Connected", binding.connectedCountText.text.toString())

        binding.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun wifiStrengthShowsTheSignalAndTheRecordedValuesOnStop() {
        val info = ShadowWifiInfo.newInstance()
        // −55 dBm is expected to read "Strong", and −72 dBm later to read "Weak".
        shadowOf(info).setRssi(-55)
        shadowOf(wifi).setConnectionInfo(info)

        val screen = Robolectric.buildActivity(WifiStrengthActivity::class.java).setup().get()
        val binding = screen.binding
        // Start begins the readings, which reach the screen through the main looper, so the test
        // polls for the first one.
        binding.startButton.performClick()
        idleUntil { binding.signalText.text.toString() == "Strong" }
        assertEquals("-55", binding.speedometer.text.toString())
        // Each record click keeps the reading on screen at that moment.
        binding.recordButton.performClick()

        shadowOf(info).setRssi(-72)
        // One second of clock time brings the next reading, which picks up the new RSSI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Weak", binding.signalText.text.toString())
        assertEquals("-72", binding.speedometer.text.toString())
        binding.recordButton.performClick()

        binding.stopButton.performClick()
        // Stop shows a dialog whose list holds the recorded values in the order they were taken.
        val recorded = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list_view).adapter
        assertEquals(listOf(-55, -72), (0 until recorded.count).map { recorded.getItem(it) })
        // Stop also swaps the buttons back so that only start shows.
        assertEquals(View.VISIBLE, binding.startButton.visibility)
        assertEquals(View.GONE, binding.stopButton.visibility)

        // Nothing recorded: no dialog.
        val shown = ShadowDialog.getLatestDialog()
        // This second run records nothing before it stops.
        binding.startButton.performClick()
        // Waits for the run to be showing readings before stopping it.
        idleUntil { binding.stopButton.visibility == View.VISIBLE && binding.signalText.text.isNotEmpty() }
        binding.stopButton.performClick()
        // The latest dialog is still the earlier one, so this stop showed none.
        assertSame(shown, ShadowDialog.getLatestDialog())
    }
}
