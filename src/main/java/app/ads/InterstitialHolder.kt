/*
 * App-wide slot for the last loaded interstitial ad; it is null until one loads.
 */
package app.ads

import com.google.android.gms.ads.interstitial.InterstitialAd

object InterstitialHolder {

    var interstitialAd: InterstitialAd? = null
}
