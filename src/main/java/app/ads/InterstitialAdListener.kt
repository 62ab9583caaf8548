/*
 * Handles the result of an interstitial ad load. A failure is only logged. A loaded ad is stored
 * in the shared InterstitialHolder so it can be shown later.
 */
package app.ads

import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdListener : InterstitialAdLoadCallback(){

    override fun onAdFailedToLoad(loadAdError: LoadAdError){
        Log.i("InterstitialTag", "onAdFailedToLoad: admbob")
        Log.i("InterstitialTag", loadAdError.message)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {

        Log.i("InterstitialTag", "onAdLoaded: admbob")
        // Replaces any ad stored before; nothing here shows or clears it.
        InterstitialHolder.interstitialAd = interstitialAd
    }
}
