/*
 * Builds the per-app data usage list for the usage screen by summing each non-system app's mobile
 * and Wi-Fi bytes since startTime, dropping apps with no traffic and showing each kept app at
 * once. After the loop, the shared results list, which the caller passes in and which may already
 * hold rows, is sorted and swapped into the activity's list, largest total first, and the refresh
 * spinner is stopped. Every change to activity.list and its adapter runs on Dispatchers.Main,
 * which keeps the two in step.
 */
package app.background.tasks

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.network.DataUsageModel
import com.gardevex.speedtestaplha.ui.DataUsageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

class AppUsageLoadTask(
        private val apps: List<ApplicationInfo>,
        private val activity: DataUsageActivity,
        private val startTime: Long,
        private val results: ArrayList<DataUsageModel>
) {

    /**
     * Database and usage queries run in the caller's context. Only list, adapter and refresh
     * updates switch to Dispatchers.Main.
     */
    suspend fun load() {

        for (app in apps) {
            val info: PackageInfo
            val realInfo: PackageInfo
            var system = true

            // Apps signed with the platform key count as system apps and are skipped
            try {
                info = activity.packageManager.getPackageInfo(app.packageName!!, PackageManager.GET_SIGNATURES)
                realInfo = activity.packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES)

                // Only the first signature of each package is compared, and a package with no
                // signatures counts as non-system, so its usage is measured.
                if (info.signatures == null || realInfo.signatures[0] != info.signatures[0])
                    system = false
            } catch (ignore: PackageManager.NameNotFoundException) {
                // A package that cannot be found is treated as non-system, so its usage is still
                // queried rather than skipped.
                system = false
            }

            if (!system) {
                // The fourth argument is 1 for both download figures and 0 for both upload
                // figures.
                val mobileDownload = DataUsageActivity.getDataBytes(activity, app.uid, startTime, 1, activity.subscriberId)
                val wifiDownload = DataUsageActivity.getWifiBytes(activity, app.uid, startTime, 1, activity.subscriberId)
                val mobileUpload = DataUsageActivity.getDataBytes(activity, app.uid, startTime, 0, activity.subscriberId)
                val wifiUpload = DataUsageActivity.getWifiBytes(activity, app.uid, startTime, 0, activity.subscriberId)

                val totalDownload = mobileDownload + wifiDownload
                val totalUpload = mobileUpload + wifiUpload
                val totalData = totalDownload + totalUpload

                // Apps whose four byte counts sum to zero get no row; 3000 mobile download bytes
                // and nothing else gives 3000 and is kept.
                if (totalData > 0) {
                    val icon = app.loadIcon(activity.packageManager)
                    val name = app.loadLabel(activity.packageManager).toString()
                    val mobileUsage = DataUsageActivity.formatBytes(activity, mobileDownload + mobileUpload).toString()
                    val wifiUsage = DataUsageActivity.formatBytes(activity, wifiDownload + wifiUpload).toString()
                    val totalUsage = DataUsageActivity.formatBytes(activity, totalData).toString()

                    val model = DataUsageModel(icon, name, mobileUsage, wifiUsage, totalUsage, totalData)

                    results.add(model)

                    // Make UI update for each app added to the list
                    withContext(Dispatchers.Main) {
                        activity.list.add(model)
                        // The new model was just appended, so its position is size - 1.
                        activity.adapter.notifyItemRangeInserted(activity.list.size - 1, 1)
                    }
                }
            }
        }

        val resultsFinal = results.sortedWith(TotalBytesComparator())

        withContext(Dispatchers.Main) {
            // The rows added one by one during the loop are replaced by the sorted results, on the
            // main thread, so that no layout sees the list emptied.
            activity.list.clear()
            activity.list.addAll(resultsFinal)
            // Reversing the ascending sort gives descending order: totals 5, 20, 10 sort to 5, 10,
            // 20 and show as 20, 10, 5.
            Collections.reverse(activity.list)
            activity.adapter.notifyDataSetChanged()
            activity.binding.swipeRefresh.isRefreshing = false
        }
    }

    class TotalBytesComparator : Comparator<DataUsageModel> {
        override fun compare(a: DataUsageModel, b: DataUsageModel) = compareValues(a.totalBytes, b.totalBytes)
    }
}
