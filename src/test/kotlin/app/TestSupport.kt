package app

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkStats
import android.net.NetworkStatsHistory
import android.net.NetworkTemplate
import android.os.Looper
import android.os.Process
import android.os.RemoteException
import android.os.SystemClock
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gardevex.speedtestaplha.room.AppDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import server.SpeedTestServer
import java.lang.reflect.Proxy
import java.net.BindException
import java.util.concurrent.atomic.AtomicInteger

/** Runs the main looper until the condition holds, while other threads work. */
fun idleUntil(timeoutMillis: Long = 90_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs work off the main thread, as the database requires, and waits for its result. */
fun <T> offMainThread(work: () -> T): T {
    var result: T? = null
    val thread = Thread { result = work() }
    thread.start()
    thread.join()
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/** Each test's application gets a database of its own, not the one that an earlier test opened. */
fun forgetDatabase() {
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** The stubs/ speed-test server, started once for the whole run. */
fun startSpeedTestServer() {
    try {
        SpeedTestServer.start()
    } catch (alreadyRunning: BindException) {
    }
}

/**
 * Byte totals that the run gives the phone: Robolectric publishes no netstats service, so this one
 * answers NetworkStatsManager's queries. Keys are ConnectivityManager.TYPE_MOBILE or TYPE_WIFI;
 * values are received and sent bytes, per device and per (type, uid).
 */
class FakeNetworkStats {
    val device = HashMap<Int, Pair<Long, Long>>()
    val uids = HashMap<Pair<Int, Int>, Pair<Long, Long>>()
    /** While set, device queries fail as a dead stats service makes them; failures counts them. */
    @Volatile var failing = false
    val failures = AtomicInteger()

    private fun type(template: Any?) =
        if ((template as NetworkTemplate).matchRule == NetworkTemplate.MATCH_WIFI) ConnectivityManager.TYPE_WIFI
        else ConnectivityManager.TYPE_MOBILE

    fun install() {
        val session = fake(INetworkStatsSession::class.java) { name, args ->
            when (name) {
                "getDeviceSummaryForNetwork" -> {
                    if (failing) throw RemoteException().also { failures.incrementAndGet() }
                    val (rx, tx) = device[type(args[0])] ?: (0L to 0L)
                    NetworkStats(SystemClock.elapsedRealtime(), 1).insertEntry(null, rx, 1, tx, 1)
                }
                "getHistoryIntervalForUid" -> {
                    val (rx, tx) = uids[type(args[0]) to args[1] as Int] ?: (0L to 0L)
                    NetworkStatsHistory.Builder(3_600_000, 1)
                        .addEntry(NetworkStatsHistory.Entry(args[5] as Long, 0, rx, 1, tx, 1, 0)).build()
                }
                else -> null
            }
        }
        val service = fake(INetworkStatsService::class.java) { name, _ ->
            if (name == "openSessionForUsageStats") session else null
        }
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService::class.java, service)
    }

    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> "Fake ${type.simpleName}"
                else -> answer(method.name, args ?: emptyArray())
            }
        })
}

/** Gives this app usage access, or takes it away. */
fun usageAccess(allowed: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).setMode(
        AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
    )
}

/** Installs an app named name, as com.example.<name in lower case>, under uid. */
fun installApp(name: String, uid: Int) {
    val info = PackageInfo()
    info.packageName = "com.example.${name.lowercase()}"
    info.applicationInfo = ApplicationInfo()
    info.applicationInfo!!.packageName = info.packageName
    info.applicationInfo!!.uid = uid
    info.applicationInfo!!.nonLocalizedLabel = name
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
}

/** Presses a button of the dialog on show and lets its click run. */
fun answer(button: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Delivers a swipe's onRefresh to the layout's listener. */
fun swipeToRefresh(layout: SwipeRefreshLayout) {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    layout.isRefreshing = true
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The texts of these views in each row that the list lays out. */
fun rows(recycler: RecyclerView, vararg ids: Int): List<List<String>> {
    recycler.measure(0, 0)
    recycler.layout(0, 0, 1000, 2000)
    return (0 until recycler.childCount).map { row ->
        ids.map { recycler.getChildAt(row).findViewById<TextView>(it).text.toString() }
    }
}
