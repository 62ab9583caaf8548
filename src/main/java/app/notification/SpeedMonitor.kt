package app.notification

import android.net.ConnectivityManager
import android.os.Handler
import com.gardevex.speedtestaplha.service.RealTimeUpdates
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

class SpeedMonitor(
    private val updates: RealTimeUpdates,
    private val subscriberId: String?
) {

    fun start() {
        updates.speedHandler = Handler(updates.mainLooper)
        val ticker = SpeedTicker(updates, subscriberId)
        updates.speedRunnable = ticker
        updates.speedHandler?.postDelayed(ticker, 0)
    }

    /** Starts a reader thread every three seconds. */
    class SpeedTicker(
        private val updates: RealTimeUpdates,
        private val subscriberId: String?
    ) : Runnable {

        override fun run() {
            SpeedReader(updates, subscriberId).start()
            // A new reader thread starts every three seconds, so each delta below covers about
            // three seconds, not one.
            updates.speedHandler?.postDelayed(this, 3000L)
        }

        /** Reads the received and sent byte totals and shows the change since the last tick. */
        class SpeedReader(
            private val updates: RealTimeUpdates,
            private val subscriberId: String?
        ) : Thread() {

            override fun run() {
                val rxTime = System.currentTimeMillis()
                // A failed query or a missing stats manager leaves the array null, and this tick
                // shows nothing. Newer platforms hand a remote error on wrapped in a
                // RuntimeException.
                val rxArr = try {
                    // Summing from time 0 to now gives a running Wi-Fi byte total for the device,
                    // not a per-interval count.
                    val bucket = updates.networkStatsManager?.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, subscriberId, 0, rxTime)
                    longArrayOf(rxTime, bucket?.rxBytes!!)
                } catch (e: Exception) {
                    null
                }
                val rxBytes = rxArr?.get(1) ?: return

                val txTime = System.currentTimeMillis()
                // The sent total is queried separately with its own end time.
                val txArr = try {
                    val bucket = updates.networkStatsManager?.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, subscriberId, 0, txTime)
                    longArrayOf(txTime, bucket?.txBytes!!)
                } catch (e: Exception) {
                    null
                }
                val txBytes = txArr?.get(1) ?: return

                // The first tick only records a baseline, since the previous total is still 0.
                // Example: previous 5,000,000 and now 5,600,000 gives a delta of 600,000.
                if (updates.lastRxSnapshot > 0) updates.lastRxRate = rxBytes - updates.lastRxSnapshot
                updates.lastRxSnapshot = rxBytes
                if (updates.lastTxSnapshot > 0) updates.lastTxRate = txBytes - updates.lastTxSnapshot
                updates.lastTxSnapshot = txBytes

                val downloadSpeed = RealTimeUpdates.formatSpeedBps(updates, updates.lastRxRate)
                val uploadSpeed = RealTimeUpdates.formatSpeedBps(updates, updates.lastTxRate)

                // The data-usage readers write the same shared views, so one thread at a time.
                synchronized(RealTimeUpdates) {
                    RealTimeUpdates.remoteViews?.setTextViewText(R.id.download, downloadSpeed)
                    RealTimeUpdates.remoteViews?.setTextViewText(R.id.upload, uploadSpeed)
                    // Reuses the shared notification id so the existing notification is refreshed
                    // rather than duplicated.
                    updates.notificationManager?.notify(RealTimeUpdates.foregroundId, if (updates.notificationBuilder != null) updates.notificationBuilder!!.build() else null)
                }
            }
        }
    }
}
