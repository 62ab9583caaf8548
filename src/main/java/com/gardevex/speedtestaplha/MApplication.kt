/*
 * Runs once when the process starts. It initializes the Mobile Ads SDK, then Firebase, then, on
 * Android O and later, registers the default notification channel, whose id and name come from
 * string resources.
 */
package com.gardevex.speedtestaplha

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log

import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

class MApplication  : Application(){
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this) { }

        // A Firebase initialization failure is only logged, so the channel setup below still runs.
        try {
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {
            Log.i("firebase_error_tag", e.message.toString())
        }

        // create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, which is why this block is guarded by
            // the version check.
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    companion object {
        const val ZERO = 0
    }

}
