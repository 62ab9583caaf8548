/*
 * Runs a foreground service whose ongoing notification uses a custom RemoteViews layout and opens
 * SplashActivity when tapped. In onCreate it builds the channel and notification, goes foreground,
 * then reads two boolean preferences through PrefsStore. Each enabled preference starts its
 * monitor on an IO coroutine with this service and an optional subscriber id, and each disabled
 * one hides its section of the layout. The companion object holds the shared RemoteViews, the
 * flags and the foreground id, plus helpers that turn byte counts into text with 1024-based units.
 */
package com.gardevex.speedtestaplha.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import com.gardevex.speedtestaplha.ui.SplashActivity
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

import androidx.core.app.NotificationCompat

import app.notification.DataUsageMonitor
import app.notification.SpeedMonitor
import app.prefs.PrefsStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.text.DecimalFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.atomic.AtomicInteger

class RealTimeUpdates : Service() {

    var pendingIntent: PendingIntent? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    var notificationManager: NotificationManager? = null
    var monitorHelper: PrefsStore? = null

    var networkStatsManager: NetworkStatsManager? = null

    var lastRxSnapshot: Long = 0
    var lastTxSnapshot: Long = 0
    var lastRxRate: Long = 0
    var lastTxRate: Long = 0
    /**
     * onDestroy removes pending callbacks from these handlers whenever they are set.
     */
    var speedHandler: Handler? = null
    var speedRunnable: Runnable? = null
    var usageHandler: Handler? = null
    var usageRunnable: Runnable? = null

    // Returns the current time and the bytes received on the device since startTime
    fun queryRxBytes(subscriberId: String?, startTime: Long, networkType: Int): LongArray? {
        // endTime is taken before the query, so the returned time is exactly the end of the window
        // that was queried.
        val endTime: Long = System.currentTimeMillis()
        var bucket: NetworkStats.Bucket? = null
        try {
            bucket = networkStatsManager?.querySummaryForDevice(networkType, subscriberId, startTime, endTime)
        } catch (e: Exception) {
            // A remote error, which newer platforms hand on wrapped in a RuntimeException.
            return null
        }
        // Null is returned only when the query throws. If networkStatsManager is still null,
        // bucket stays null and the !! throws instead.
        return longArrayOf(endTime, bucket!!.getRxBytes())
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Tapping the notification opens SplashActivity in a fresh task, clearing any activities
        // already on it.
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)

        val packageName = packageName

        // Stored in the companion object, so each new service instance replaces the single shared
        // view.
        remoteViews = RemoteViews(packageName, R.layout.noti_service_layout)


        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is packageName, the same id passed to the builder below, so the
            // notification is posted to this channel.
            val notificationChannel = NotificationChannel(packageName, "Background Service", NotificationManager.IMPORTANCE_NONE)
            notificationChannel.setLightColor(Color.BLUE)
            notificationChannel.setShowBadge(false)
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
            notificationManager!!.createNotificationChannel(notificationChannel)
        }



        notificationBuilder = NotificationCompat.Builder(this, packageName)
        notificationBuilder!!.setSmallIcon(R.drawable.app_icon)
        notificationBuilder!!.setContentIntent(pendingIntent)
        notificationBuilder!!.setAutoCancel(false)
        notificationBuilder!!.setOngoing(true)
        notificationBuilder!!.setCustomContentView(remoteViews)
        notificationBuilder!!.setCategory("service")

        // A fresh AtomicInteger starts at 0, so this is always 1, the id that onDestroy cancels.
        foregroundId = AtomicInteger().incrementAndGet()

        startForeground(foregroundId, notificationBuilder?.build())

        monitorHelper = PrefsStore()
        val androidVersion =  Build.VERSION.SDK_INT

        networkStatsManager = getSystemService(NETWORK_STATS_SERVICE) as NetworkStatsManager

        // Both flags are reread from preferences on every creation and kept statically in the
        // companion object.
        internetSpeedEnabled = monitorHelper!!.loadBoolean(this, "InternetSpeedMonitor")
        dataUsageEnabled = monitorHelper!!.loadBoolean(this, "DataUsageMonitor")
        if (internetSpeedEnabled) {
            val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

            var mSubscriberId: String? = null

            // The subscriber id is read only below Android Q. From Q on it stays null, and any
            // exception, such as a missing phone-state permission, also leaves it null.
            if (androidVersion < Build.VERSION_CODES.Q)
                try {
                    mSubscriberId = telephonyManager.subscriberId
                } catch (e: Exception) {
                }

            Log.i("DetectionService", "startInternetSpeedMonitor: ")
            // The monitor runs on the IO dispatcher, so its start() does not block onCreate on the
            // main thread.
            CoroutineScope(Dispatchers.IO).launch { SpeedMonitor(this@RealTimeUpdates, mSubscriberId).start() }
        } else {
            // With speed monitoring off, its section of the notification layout is hidden.
            remoteViews?.setViewVisibility(R.id.internet_speed_layout, View.GONE)
        }


        if (dataUsageEnabled) {
            val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

            var mSubscriberId: String? = null

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                try {
                    mSubscriberId = telephonyManager.subscriberId
                } catch (e: Exception) {
                }

            // Sets today's start in the default time zone. Hour, minute and second are zeroed but
            // milliseconds are kept, so 14:35:20.450 becomes 00:00:00.450 today.
            val calendar = GregorianCalendar()
            calendar[Calendar.HOUR_OF_DAY] = 0 // Start from midnight
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            val startTime = calendar.time
            // start to calculate data usage

          CoroutineScope(Dispatchers.IO).launch { DataUsageMonitor(this@RealTimeUpdates, mSubscriberId, startTime).start() }
        } else {
            // With data usage monitoring off, its section of the notification layout is hidden.
            remoteViews?.setViewVisibility(R.id.data_usage_layout, View.GONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // The !! throws when speedRunnable was never set, and the empty catch lets the
            // remaining cleanup steps still run.
            speedHandler?.removeCallbacks(speedRunnable!!)
        } catch (exception: Exception) {
        }


        try {
            speedHandler?.removeCallbacksAndMessages(null)
        } catch (exception: Exception) {
        }


        try {
            usageHandler?.removeCallbacks(speedRunnable!!)
        } catch (exception: Exception) {
        }

        try {
            usageHandler?.removeCallbacksAndMessages(null)
        } catch (exception: Exception) {
        }
        // Cancel the persistent notification.
        try {
            // Id 1 matches foregroundId, which onCreate always sets to 1.
            notificationManager!!.cancel(1)
        } catch (e: Exception) {
            Log.i("DetectionService", "notification manager not registered: ", e)
        }
    }


    /**
     * super is called only for a non-null intent. START_REDELIVER_INTENT asks the system to
     * restart the service and redeliver the last intent if the process is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null)
            super.onStartCommand(intent, flags, startId)
        return START_REDELIVER_INTENT
    }


    companion object {
        var foregroundId: Int = 0
        var internetSpeedEnabled: Boolean = false
        var dataUsageEnabled: Boolean = false
        /**
         * This view is shared across the process, and onCreate replaces it each time the service
         * is created.
         */
        var remoteViews: RemoteViews? = null


        /**
         * Divides by 1024 per step and picks the largest unit whose value is strictly above 1. For
         * example, 1,572,864 gives 1.5 Mbps, while exactly 1,048,576 gives 1024 Kbps.
         * DecimalFormat "#.#" keeps at most one decimal and drops a trailing zero.
         */
        fun formatSpeedBps(service: RealTimeUpdates, bytes: Long): String {
            val kilo = bytes.toDouble() / 1024
            val mega = kilo / 1024

            val decimalFormat = DecimalFormat("#.#")

            return if (kilo / 1024 / 1024 > 1)
                decimalFormat.format(kilo / 1024 / 1024) + " Gbps"
            else if (mega > 1)
                decimalFormat.format(mega) + " Mbps"
            else
                decimalFormat.format(kilo) + " Kbps"
        }


        /**
         * Uses the same thresholds as formatSpeedBps with size suffixes. For example,
         * 3,221,225,472 gives "3 Gb", and 500 gives "0.5 Kb" because 500 / 1024 is about 0.488,
         * which rounds to one decimal.
         */
        fun formatDataSize(service: RealTimeUpdates, bytes: Long): String {
            val kilo = bytes.toDouble() / 1024
            val mega = kilo / 1024

            val decimalFormat = DecimalFormat("#.#")

            return if (kilo / 1024 / 1024 > 1)
                decimalFormat.format(kilo / 1024 / 1024) + " Gb"
            else if (mega > 1)
                decimalFormat.format(mega) + " Mb"
            else
                decimalFormat.format(kilo) + " Kb"
        }
    }
}
