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

    private fun size(bytes: Long) = Formatter.formatFileSize(app, bytes)

    private fun shown(screen: DataUsageActivity) = rows(
        screen.binding.dataUsageRecycler, R.id.app_name, R.id.mobile_data_usage, R.id.wifi_data_usage, R.id.total_data_usage
    )

    @Before
    fun setUp() {
        installApp("Video", 10101)
        installApp("Maps", 10102)
        installApp("Idle", 10103)
        stats.uids[ConnectivityManager.TYPE_WIFI to 10101] = 6_000_000L to 500_000L
        stats.uids[ConnectivityManager.TYPE_MOBILE to 10101] = 1_000_000L to 200_000L
        stats.uids[ConnectivityManager.TYPE_MOBILE to 10102] = 2_000_000L to 100_000L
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
        shadowOf(screen).receiveResult(request.intent, 0, null)
        idleUntil { !screen.binding.swipeRefresh.isRefreshing }

        assertEquals(View.GONE, screen.binding.accessLayout.visibility)
        // As AppUsageLoadTask gives them: the upload total, then the download total, then both.
        assertEquals(
            listOf(
                listOf("Video", size(700_000), size(7_000_000), size(7_700_000)),
                listOf("Maps", size(100_000), size(2_000_000), size(2_100_000))
            ),
            shown(screen)
        )

        // A swipe loads the list again, with the usage since.
        stats.uids[ConnectivityManager.TYPE_WIFI to 10103] = 9_000_000L to 0L
        swipeToRefresh(screen.binding.swipeRefresh)
        idleUntil { !screen.binding.swipeRefresh.isRefreshing }
        assertEquals(listOf("Idle", "Video", "Maps"), shown(screen).map { it[0] })

        screen.binding.backButton.performClick()
        assertTrue(screen.isFinishing)
    }
}
