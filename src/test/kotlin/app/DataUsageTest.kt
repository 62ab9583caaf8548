/*
 * Drives DataUsageActivity from the missing-access prompt through the granted list, a refresh and
 * the back control. setUp installs three apps and gives FakeNetworkStats entries keyed by network
 * type and uid, each a pair of received and sent bytes; rows are then read from the recycler and
 * compared cell by cell.
 */
package app

import android.net.ConnectivityManager
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import com.gardevex.speedtestaplha.ui.DataUsageActivity
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataUsageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val stats = FakeNetworkStats()

    /**
     * Expected cells are built with the platform's file-size formatter, so they carry its units
     * and rounding for the test's locale.
     */
    private fun size(bytes: Long) = Formatter.formatFileSize(app, bytes)

    private fun shown(screen: DataUsageActivity) = rows(
        screen.binding.dataUsageRecycler, R.id.app_name, R.id.mobile_data_usage, R.id.wifi_data_usage, R.id.total_data_usage
    )

    @Before
    fun setUp() {
        installApp("Radio", 10101)
        installApp("Chess", 10102)
        installApp("Idle", 10103)
        // Radio gets 4,000,000 Wi-Fi bytes in total, Chess 10,000,000 mobile plus 500,000 Wi-Fi,
        // and Idle nothing until the refresh below.
        stats.uids[ConnectivityManager.TYPE_WIFI to 10101] = 3_000_000L to 1_000_000L
        stats.uids[ConnectivityManager.TYPE_MOBILE to 10102] = 9_000_000L to 1_000_000L
        stats.uids[ConnectivityManager.TYPE_WIFI to 10102] = 500_000L to 0L
        stats.install()
    }

    @Test
    fun usageIsAskedForThenEachAppsDataIsListedBusiestFirst() {
        usageAccess(false)
        val screen = Robolectric.buildActivity(DataUsageActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.binding.accessLayout.visibility)
        assertTrue(screen.list.isEmpty())

        screen.binding.grantAccessButton.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.action)
        usageAccess(true)
        // Result code 0 still has to lead to a load, so the screen must check access again instead
        // of relying on the result code.
        shadowOf(screen).receiveResult(request.intent, 0, null)
        // Rows are read only once the spinner has stopped, so the load is done by then.
        idleUntil { !screen.binding.swipeRefresh.isRefreshing }

        assertEquals(View.GONE, screen.binding.accessLayout.visibility)
        // Mobile, Wi-Fi and total, each received plus sent; by total bytes, which "4.00 MB" and
        // "10.50 MB" as strings would order the other way.
        assertEquals(
            listOf(
                listOf("Chess", size(10_000_000), size(500_000), size(10_500_000)),
                listOf("Radio", size(0), size(4_000_000), size(4_000_000))
            ),
            shown(screen)
        )

        // A swipe loads the list again, with the usage since.
        stats.uids[ConnectivityManager.TYPE_WIFI to 10103] = 9_000_000L to 0L
        swipeToRefresh(screen.binding.swipeRefresh)
        idleUntil { !screen.binding.swipeRefresh.isRefreshing }
        // Idle's 9,000,000 Wi-Fi bytes place it between Chess at 10,500,000 and Radio at
        // 4,000,000. An app with no usage before shows up once it has some.
        assertEquals(listOf("Chess", "Idle", "Radio"), shown(screen).map { it[0] })

        screen.binding.backButton.performClick()
        assertTrue(screen.isFinishing)
    }
}
