/*
 * Checks the ad and update hooks of the splash and main screens under Robolectric. The native slot
 * is checked once without an ad and once with an ad put into NativeAdLoader.nativeAd before
 * MainActivity is built. The interstitial is checked through InterstitialHolder after a splash
 * start and after a direct onAdLoaded call. The update check is driven by setting
 * AppUpdateManager.updateInfo before building MainActivity.
 */
package app

import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.InterstitialAdListener
import app.ads.InterstitialHolder
import app.ads.NativeAdLoader
import com.gardevex.speedtestaplha.ui.MainActivity
import com.gardevex.speedtestaplha.ui.SplashActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsAndUpdateTest {

    @Test
    fun withoutAnAdTheSlotHides() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the main-thread work posted during setup, so any ad callback has run before the
        // slot's visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, main.binding.nativeAd.parentNativeContainer.visibility)
    }

    @Test
    fun aGivenAdFillsTheSlot() {
        // An ad with a headline, call to action and icon but no body. MainActivity's setup picks
        // it up without the looper being run, and the last assertion shows the field is emptied
        // once the ad is used.
        NativeAdLoader.nativeAd = object : NativeAd() {
            override fun getHeadline() = "Fast VPN"
            override fun getBody(): String? = null
            override fun getCallToAction() = "Install"
            override fun getIcon() = object : NativeAd.Image() {
                override fun getDrawable(): Drawable = ColorDrawable(0xFF2E7D32.toInt())
            }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val slot = main.binding.nativeAd
        assertEquals(View.VISIBLE, slot.parentNativeContainer.visibility)
        assertEquals(View.GONE, slot.parentNativeContainer.findViewById<View>(R.id.loading_ad).visibility)
        val ad = slot.admobNativeContainer.getChildAt(0) as NativeAdView
        assertEquals("Fast VPN", ad.findViewById<TextView>(R.id.native_ad_title).text.toString())
        assertEquals("Install", ad.findViewById<TextView>(R.id.native_ad_call_to_action).text.toString())
        // Expected INVISIBLE rather than GONE, so this view still takes its space in the ad
        // layout.
        assertEquals(View.INVISIBLE, ad.findViewById<View>(R.id.native_ad_social_context).visibility)
        assertNull(NativeAdLoader.nativeAd)
    }

    @Test
    fun theInterstitialLoadAtStartFillsTheHolderOnlyWithAnAd() {
        InterstitialHolder.interstitialAd = null
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // A splash start alone leaves the holder empty; only the onAdLoaded call below fills it.
        assertNull(InterstitialHolder.interstitialAd)

        val ad = object : InterstitialAd() {}
        InterstitialAdListener().onAdLoaded(ad)
        assertSame(ad, InterstitialHolder.interstitialAd)
    }

    @Test
    fun theUpdateCheckStartsAFlowOnlyWhenTheStoreHasAnUpdate() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the default update info, no intent-sender flow is started.
        assertNull(shadowOf(main).lastIntentSenderRequest)

        val flow = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("update"), PendingIntent.FLAG_IMMUTABLE)
        // Read through the class, so every MainActivity built while it is set sees an available
        // update that has this PendingIntent as its flow.
        AppUpdateManager.updateInfo = AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, flow)
        try {
            val updating = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertEquals(1000, shadowOf(updating).lastIntentSenderRequest.requestCode)
        } finally {
            // Restored in finally, so later activities see no update even when the assertion
            // fails.
            AppUpdateManager.updateInfo = AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, null)
        }
    }
}
