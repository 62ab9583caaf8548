/*
 * Checks the foreground monitor service's ongoing notification against byte totals that
 * FakeNetworkStats serves in place of the system netstats service. The first test saves both
 * monitor switches, starts RealTimeUpdates and reads its notification's texts by inflating the
 * posted RemoteViews. It then changes the totals, advances the main looper clock three seconds and
 * polls with idleUntil until the texts change. The second test saves only the data-usage switch
 * and checks which layouts the static RealTimeUpdates.remoteViews shows.
 */
package app

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.prefs.PrefsStore
import com.gardevex.speedtestaplha.service.RealTimeUpdates
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MonitorServiceTest {

    @Test
    fun theOngoingNotificationShowsLiveSpeedAndTodaysData() {
        val app = RuntimeEnvironment.getApplication()
        // Both monitor switches are saved before the service starts, so its first notification
        // already has both sections to fill.
        PrefsStore().saveBoolean(app, "InternetSpeedMonitor", true)
        PrefsStore().saveBoolean(app, "DataUsageMonitor", true)
        val stats = FakeNetworkStats()
        stats.device[ConnectivityManager.TYPE_WIFI] = 5_000_000L to 1_000_000L
        stats.device[ConnectivityManager.TYPE_MOBILE] = 2_000_000L to 300_000L
        // Registers the netstats binder before setupService, so the service's first queries reach
        // these totals rather than an absent service.
        stats.install()

        val service = Robolectric.setupService(RealTimeUpdates::class.java)
        // setupService runs onCreate and onStartCommand, and by then the service must have gone
        // foreground under its own notification id.
        assertEquals(RealTimeUpdates.foregroundId, shadowOf(service).lastForegroundNotificationId)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Inflates the notification that is posted now and reads one TextView. It returns "" while
        // nothing is posted, so idleUntil keeps polling instead of failing.
        fun shown(id: Int): String {
            val notification = shadowOf(manager).getNotification(RealTimeUpdates.foregroundId) ?: return ""
            return notification.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(id).text.toString()
        }
        // The totals shown are received bytes in units of 1,048,576: 2,000,000 / 1,048,576 ≈ 1.9
        // and 5,000,000 / 1,048,576 ≈ 4.8. With no earlier reading the speed starts at 0.
        idleUntil { shown(R.id.data) == "1.9 Mb" && shown(R.id.wifi) == "4.8 Mb" && shown(R.id.download) == "0 Kbps" }

        // Three seconds later the speed is the change in the Wi-Fi totals.
        stats.device[ConnectivityManager.TYPE_WIFI] = 8_000_000L to 1_500_000L
        // Moves the main looper's clock on by three seconds, so the service's delayed ticks come
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Received bytes rose by 3,000,000 (3,000,000 / 1,048,576 ≈ 2.9) and sent bytes by 500,000
        // (500,000 / 1,024 ≈ 488.3).
        idleUntil { shown(R.id.download) == "2.9 Mbps" && shown(R.id.upload) == "488.3 Kbps" }
        idleUntil { shown(R.id.wifi) == "7.6 Mb" }
        // A rise of 3 GiB in one tick.
        stats.device[ConnectivityManager.TYPE_WIFI] = 8_000_000L + 3L * 1024 * 1024 * 1024 to 1_500_000L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // A rise of exactly 3 × 1024³ bytes takes the next unit up and prints as a whole "3".
        idleUntil { shown(R.id.download) == "3 Gbps" }

        // Failed queries skip their ticks; no reader thread dies of them, and the next tick shows.
        val crashes = ArrayList<Throwable>()
        // The previous default handler is kept so the finally block can restore it for later
        // tests.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught exceptions from any thread; the list is locked because reader threads
        // and the test thread both touch it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes.add(e) } }
        try {
            stats.failing = true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // Waits until at least four device queries have thrown, so several ticks have run
            // against the failing service.
            idleUntil { stats.failures.get() >= 4 }
            stats.failing = false
            stats.device[ConnectivityManager.TYPE_WIFI] = 11_000_000L + 3L * 1024 * 1024 * 1024 to 1_500_000L
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // 11,000,000 − 8,000,000 gives another 3,000,000-byte rise, shown again as 2.9 Mbps
            // once queries succeed.
            idleUntil { shown(R.id.download) == "2.9 Mbps" }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Any exception that escaped a thread during the failures would be in this list.
        assertEquals(emptyList<Throwable>(), crashes)
        val views = shadowOf(manager).getNotification(RealTimeUpdates.foregroundId).contentView.apply(app, FrameLayout(app))
        // The speed section stays visible while its switch is saved on, unlike the second test.
        assertEquals(View.VISIBLE, views.findViewById<View>(R.id.internet_speed_layout).visibility)
    }

    @Test
    fun aMonitorThatIsOffIsHidden() {
        val app = RuntimeEnvironment.getApplication()
        // Only the data-usage switch is saved, and the speed switch is left at its unsaved
        // default.
        PrefsStore().saveBoolean(app, "DataUsageMonitor", true)
        FakeNetworkStats().install()
        Robolectric.setupService(RealTimeUpdates::class.java)
        // Reads the service's static RemoteViews directly; the non-null assertion fails the test
        // if the service never built them.
        val views = RealTimeUpdates.remoteViews!!.apply(app, FrameLayout(app))
        assertEquals(View.GONE, views.findViewById<View>(R.id.internet_speed_layout).visibility)
        assertEquals(View.VISIBLE, views.findViewById<View>(R.id.data_usage_layout).visibility)
    }
}
