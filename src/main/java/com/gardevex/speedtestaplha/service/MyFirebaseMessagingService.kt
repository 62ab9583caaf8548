/*
 * Treats incoming Firebase data messages as promotions for another app. It reads the icon, title,
 * descriptions, feature and package keys from the payload. It posts a PromoNotification to the
 * main thread only when a package is named, that package is not installed and enabled on this
 * device, and icon, title and short description are all present. Messages without a data payload,
 * or without a package key, are ignored.
 */
package com.gardevex.speedtestaplha.service

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Handler
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import app.notification.PromoNotification

import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i("MyFirebaseMsgService", "onMessageReceived: ")
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.data)
            val iconUrl = remoteMessage.data["icon"]
            val title = remoteMessage.data["title"]
            val shortDesc = remoteMessage.data["short_desc"]
            val longDesc = remoteMessage.data["long_desc"]
            val feature = remoteMessage.data["feature"]
            val pkgValue = remoteMessage.data["package"]
            if (pkgValue != null) {
                val packageManager: PackageManager = packageManager
                var isAppInstalled: Boolean = false
                try {
                    // When the package is absent, getApplicationInfo throws NameNotFoundException
                    // and isAppInstalled stays false. An installed but disabled app also counts as
                    // not installed, so its promotion is still shown.
                    val applicationInfo = packageManager.getApplicationInfo(pkgValue, 0)
                    isAppInstalled = applicationInfo.enabled
                } catch (e: PackageManager.NameNotFoundException) {}

                //if isAppInstalled is true return and dont show the notification
                if(isAppInstalled)
                    return

                // Only these three values are required; feature and longDesc may be null and are
                // passed on as they are.
                if(iconUrl==null||title==null||shortDesc==null)
                    return

                // Posting through a Handler on the main looper runs PromoNotification on the main
                // thread instead of the messaging worker thread that calls onMessageReceived.
                Handler(mainLooper).post(PromoNotification(this, iconUrl, title, shortDesc, feature,longDesc, pkgValue))
            }
        }
    }

    companion object {
        val notificationCounter: AtomicInteger = AtomicInteger()
    }
}
