/*
 * Starts the ad SDK, asks for an interstitial, then after SPLASH_MILLIS runs SplashNavigationTask
 * on the main looper; AppStartTest shows that task opening MainActivity.
 */
package com.gardevex.speedtestaplha.ui

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.ads.InterstitialAdListener
import app.background.tasks.SplashAdListener
import app.background.tasks.SplashNavigationTask
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        MobileAds.initialize(this, SplashAdListener.instance)
        // The load result goes to InterstitialAdListener, which AdsAndUpdateTest shows storing a
        // loaded ad in InterstitialHolder.
        InterstitialAd.load(
            this, getString(R.string.admob_interstitial), AdRequest.Builder().build(), InterstitialAdListener()
        )

        Handler(mainLooper).postDelayed(SplashNavigationTask(this), SPLASH_MILLIS)
    }

    companion object {
        /**
         * AppStartTest idles the looper for exactly this long before expecting MainActivity.
         */
        const val SPLASH_MILLIS = 2_000L
    }
}
