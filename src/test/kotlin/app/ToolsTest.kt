package app

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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

    private val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun laidOut(recycler: RecyclerView): RecyclerView {
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        return recycler
    }

    @Test
    fun availableNetworksListsTheLastScan() {
        val home = ScanResult()
        home.SSID = "Home"
        home.BSSID = "00:11:22:33:44:55"
        home.capabilities = "[WPA2-PSK-CCMP][ESS]"
        home.level = -48
        home.frequency = 2437
        val cafe = ScanResult()
        cafe.SSID = "Cafe"
        cafe.BSSID = "66:77:88:99:aa:bb"
        cafe.capabilities = "[ESS]"
        cafe.level = -81
        cafe.frequency = 5180
        shadowOf(wifi).setScanResults(listOf(home, cafe))

        val screen = Robolectric.buildActivity(AvailableNetworksActivity::class.java).setup().get()
        val rows = laidOut(screen.findViewById(R.id.networks_recycler))
        assertEquals(2, rows.childCount)
        val first = rows.getChildAt(0)
        assertEquals(
            listOf("Home", "00:11:22:33:44:55", "Channel 6", "WPA2", "-48 dBm"),
            listOf(R.id.name_txt, R.id.mac_txt, R.id.channel_txt, R.id.security_txt, R.id.signal_txt).map { text(first, it) }
        )
        assertEquals("Channel 36", text(rows.getChildAt(1), R.id.channel_txt))
        assertEquals("Open", text(rows.getChildAt(1), R.id.security_txt))
    }

    @Test
    fun wifiDevicesListsTheHostsThatAnswerAndScansAgainOnSwipe() {
        val dhcp = DhcpInfo()
        dhcp.dns1 = 0x0100007F // 127.0.0.1, lowest byte first
        dhcp.serverAddress = 0xFE00007F.toInt() // 127.0.0.254
        shadowOf(wifi).setDhcpInfo(dhcp)

        val screen = Robolectric.buildActivity(WifiDetectorActivity::class.java).setup().get()
        val binding = screen.binding
        idleUntil { !binding.swipeRefresh.isRefreshing }
        assertEquals("1 Devices Connected", binding.connectedCountText.text.toString())
        val row = laidOut(binding.connectedRecycler).getChildAt(0)
        assertEquals("localhost", text(row, R.id.wifi_detected_name))
        assertEquals("127.0.0.1", text(row, R.id.wifi_detected_ip))

        // A swipe delivers onRefresh to the layout's listener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        binding.swipeRefresh.isRefreshing = true
        (listener.get(binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { !binding.swipeRefresh.isRefreshing }
        assertEquals("1 Devices Connected", binding.connectedCountText.text.toString())

        binding.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun wifiStrengthShowsTheSignalAndTheRecordedValuesOnStop() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setRssi(-55)
        shadowOf(wifi).setConnectionInfo(info)

        val screen = Robolectric.buildActivity(WifiStrengthActivity::class.java).setup().get()
        val binding = screen.binding
        binding.startButton.performClick()
        idleUntil { binding.signalText.text.toString() == "Strong" }
        assertEquals("-55", binding.speedometer.text.toString())
        binding.recordButton.performClick()

        shadowOf(info).setRssi(-72)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Weak", binding.signalText.text.toString())
        assertEquals("-72", binding.speedometer.text.toString())
        binding.recordButton.performClick()

        binding.stopButton.performClick()
        val recorded = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list_view).adapter
        assertEquals(listOf(-55, -72), (0 until recorded.count).map { recorded.getItem(it) })
        assertEquals(View.VISIBLE, binding.startButton.visibility)
        assertEquals(View.GONE, binding.stopButton.visibility)

        // Nothing recorded: no dialog.
        val shown = ShadowDialog.getLatestDialog()
        binding.startButton.performClick()
        idleUntil { binding.stopButton.visibility == View.VISIBLE && binding.signalText.text.isNotEmpty() }
        binding.stopButton.performClick()
        assertSame(shown, ShadowDialog.getLatestDialog())
    }
}
