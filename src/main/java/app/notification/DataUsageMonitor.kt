package app.notification

import android.net.ConnectivityManager
import android.os.Handler
import com.gardevex.speedtestaplha.service.RealTimeUpdates
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import java.util.Date

class DataUsageMonitor(
    private val updates: RealTimeUpdates,
    private val subscriberId: String?,
    private val startDate: Date
) {

    fun start() {
        // The handler and ticker are kept on updates, where each tick reads the handler back to
        // schedule the next one.
        updates.usageHandler = Handler(updates.mainLooper)
        val ticker = DataUsageTicker(updates, subscriberId, startDate)
        updates.usageRunnable = ticker
        updates.usageHandler?.postDelayed(ticker, 0)
    }

    /** Starts a reader thread every second. */
    class DataUsageTicker(
        private val updates: RealTimeUpdates,
        private val subscriberId: String?,
        private val startDate: Date
    ) : Runnable {

        override fun run() {
            DataUsageReader(updates, subscriberId, startDate).start()
            // Reposting itself repeats this every second; the read runs on a new thread so the
            // main looper is never blocked by it.
            updates.usageHandler?.postDelayed(this, 1000L)
        }

        /** Reads the data usage since the start date and refreshes the notification. */
        class DataUsageReader(
            private val updates: RealTimeUpdates,
            private val subscriberId: String?,
            private val startDate: Date
        ) : Thread() {

            override fun run() {
                // Today's received bytes on mobile data and on Wi-Fi; only element 1 of each result
                // is shown, and a null result skips this tick.
                val mobile = updates.queryRxBytes(subscriberId, startDate.time, ConnectivityManager.TYPE_MOBILE) ?: return
                val mobileBytes = mobile[1]
                val wifi = updates.queryRxBytes(subscriberId, startDate.time, ConnectivityManager.TYPE_WIFI) ?: return
                val wifiBytes = wifi[1]

                val mobileText = RealTimeUpdates.formatDataSize(updates, mobileBytes)
                val wifiText = RealTimeUpdates.formatDataSize(updates, wifiBytes)

                // Readers run on threads of their own and share these views, so one at a time.
                synchronized(RealTimeUpdates) {
                    RealTimeUpdates.remoteViews?.setTextViewText(R.id.data, mobileText)
                    RealTimeUpdates.remoteViews?.setTextViewText(R.id.wifi, wifiText)
                    // Same id as the ongoing notification, so it is updated in place instead of
                    // adding another.
                    updates.notificationManager?.notify(RealTimeUpdates.foregroundId, if (updates.notificationBuilder == null) null else updates.notificationBuilder!!.build())
                }
            }
        }
    }
}
