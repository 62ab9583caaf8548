/*
 * Shows per-app data use since local midnight. If usage access is missing, it shows a panel with a
 * grant button, and it checks again when the settings screen returns. Loading happens in
 * AppUsageLoadTask on an IO thread, which receives the installed apps, this activity, and the
 * start time. The companion reads an app's received or sent bytes from NetworkStatsManager and
 * formats byte counts for display.
 */
package com.gardevex.speedtestaplha.ui

import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Process
import android.text.format.Formatter
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.DataUsageAdapter
import app.background.tasks.AppUsageLoadTask
import app.background.tasks.DataUsageBackListener
import app.background.tasks.DataUsageRefreshListener
import app.background.tasks.DataUsageSettingsListener
import app.databinding.ActivityDataUsageBinding
import app.network.DataUsageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/** The data that each app used since midnight; it needs usage access. */
class DataUsageActivity : AppCompatActivity() {

    /**
     * Set in onCreate, before any listener or load can use it.
     */
    lateinit var binding: ActivityDataUsageBinding
    val list = ArrayList<DataUsageModel>()
    val adapter = DataUsageAdapter(list)

    /** Needed for mobile figures before Android 10; null from then on. */
    var subscriberId: String? = null

    /**
     * onActivityResult acts only when this code comes back.
     */
    @JvmField
    val usageAccessRequestCode = 102

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataUsageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener(DataUsageBackListener(this))
        binding.grantAccessButton.setOnClickListener(DataUsageSettingsListener(this))
        binding.swipeRefresh.setOnRefreshListener(DataUsageRefreshListener(this))
        binding.dataUsageRecycler.layoutManager = LinearLayoutManager(this)
        binding.dataUsageRecycler.adapter = adapter

        // With access, the load starts at once. Without it, only the grant panel is shown and the
        // list stays empty.
        if (hasUsageAccess(this)) {
            refreshUsage()
        } else {
            binding.accessLayout.visibility = View.VISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not used. Access is read again from AppOpsManager, so returning without
        // granting leaves the panel visible.
        if (requestCode == usageAccessRequestCode && hasUsageAccess(this)) {
            binding.accessLayout.visibility = View.GONE
            refreshUsage()
        }
    }

    /** Loads the list again, off the main thread. */
    fun refreshUsage() {
        // The refresh indicator is switched on here. This method never switches it off.
        binding.swipeRefresh.isRefreshing = true
        // Today at 00:00:00 in the device's time zone. Milliseconds are not cleared, so at
        // 15:42:10.523 the start is 00:00:00.523.
        val midnight = Calendar.getInstance()
        midnight[Calendar.HOUR_OF_DAY] = 0
        midnight[Calendar.MINUTE] = 0
        midnight[Calendar.SECOND] = 0
        // The installed-app list is read on the calling thread, before the background work starts.
        val apps = packageManager.getInstalledApplications(0)
        // The load runs on Dispatchers.IO in a scope of its own, and is given a fresh empty list.
        CoroutineScope(Dispatchers.IO).launch {
            AppUsageLoadTask(apps, this@DataUsageActivity, midnight.timeInMillis, ArrayList()).load()
        }
    }

    companion object {
        /**
         * Only MODE_ALLOWED counts as access, so MODE_DEFAULT or MODE_IGNORED returns false.
         * checkOpNoThrow returns a mode instead of throwing.
         */
        fun hasUsageAccess(context: Context): Boolean {
            val appOps = context.getSystemService(APP_OPS_SERVICE) as AppOpsManager
            return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
                AppOpsManager.MODE_ALLOWED
        }

        /** An app's mobile bytes since startTime: direction 1 received, 0 sent. */
        fun getDataBytes(activity: DataUsageActivity, uid: Int, startTime: Long, direction: Int, subscriberId: String?) =
            uidBytes(activity, ConnectivityManager.TYPE_MOBILE, uid, startTime, direction, subscriberId)

        /** An app's Wi-Fi bytes since startTime: direction 1 received, 0 sent. */
        fun getWifiBytes(activity: DataUsageActivity, uid: Int, startTime: Long, direction: Int, subscriberId: String?) =
            uidBytes(activity, ConnectivityManager.TYPE_WIFI, uid, startTime, direction, subscriberId)

        /**
         * Sums every bucket that NetworkStatsManager reports for this uid and network type from
         * startTime to now. Direction 1 adds rxBytes, and any other value adds txBytes. For
         * example, buckets of 1000 and 2500 received bytes give 3500. No buckets give 0.
         */
        private fun uidBytes(
            activity: DataUsageActivity, networkType: Int, uid: Int, startTime: Long, direction: Int, subscriberId: String?
        ): Long {
            val manager = activity.getSystemService(NETWORK_STATS_SERVICE) as NetworkStatsManager
            val stats = manager.queryDetailsForUid(networkType, subscriberId, startTime, System.currentTimeMillis(), uid)
            val bucket = NetworkStats.Bucket()
            var total = 0L
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket)
                total += if (direction == 1) bucket.rxBytes else bucket.txBytes
            }
            // Closing releases the query's resources. It is reached only if the loop above throws
            // nothing.
            stats.close()
            return total
        }

        /**
         * Produces a short size text, such as a figure in kB or MB, for the activity's locale.
         */
        fun formatBytes(activity: DataUsageActivity, bytes: Long): String = Formatter.formatFileSize(activity, bytes)
    }
}
