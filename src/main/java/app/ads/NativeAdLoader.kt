/*
 * Requests a native ad and renders it into the views of a NativeAdBinding. loadAd first checks the
 * companion's nativeAd slot. If an ad is waiting there, it is shown at once and the slot is
 * cleared. Otherwise a request is sent; its forNativeAd callback fills the slot, and
 * NativeAdListener then reads the slot, renders the ad through populateAdView and clears it. Every
 * NativeAdLoader instance shares this one slot.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

import app.databinding.NativeAdBinding

class NativeAdLoader(private val context: Context) {

    fun loadAd(binding: NativeAdBinding) {

        // A non-null slot holds an ad that was stored earlier and not yet shown, so it is rendered
        // without a new request.
        if (nativeAd == null) {

            Log.i("NativeTag", "Null")
            val builder = AdLoader.Builder(context, context.getString(R.string.admob_native))
            // keep the loaded ad until the listener shows it
            builder.forNativeAd { ad ->
                nativeAd = ad
            }

            val adOptions = NativeAdOptions.Builder().build()

            builder.withNativeAdOptions(adOptions)

            // The listener gets this loader so that its onAdLoaded can call populateAdView, which
            // inflates with this loader's context.
            val adLoader = builder.withAdListener(NativeAdListener(binding, this)).build()
            val adRequestBuilder = AdRequest.Builder()
            // Registers one fixed device id as a test device, so requests from that device receive
            // test ads.
            adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")

            adLoader.loadAd(adRequestBuilder.build())
        } else {
            Log.i("NativeTag", "not null")
            val loadedAd = NativeAdLoader.nativeAd

            binding.parentNativeContainer.visibility = View.VISIBLE
            binding.admobNativeContainer.visibility = View.VISIBLE

            populateAdView(loadedAd, binding.parentNativeContainer, binding.admobNativeContainer)

            // Clearing the slot means each stored ad renders only once; the next loadAd call sends
            // a new request.
            nativeAd = null
        }

    }

    /**
     * Inflates a new ad layout, fills it from nativeAd and places it in nativeAdContainer. A null
     * ad hides the ConstraintLayout and returns before inflating. A missing child view throws
     * NullPointerException naming its resource id. Fields the ad lacks leave their views
     * INVISIBLE, so they keep their space. For example, an ad with no body shows a blank body row.
     */
    @SuppressLint("InflateParams")
    fun populateAdView(
        nativeAd: NativeAd?,
        adMobBannerContainer: ConstraintLayout,
        nativeAdContainer: FrameLayout
    ) {

        if (nativeAd == null) {

            adMobBannerContainer.visibility = View.GONE
            return
        }

        // Hides the placeholder text, if the container has one, now that there is an ad to show.
        adMobBannerContainer.findViewById<TextView>(R.id.loading_ad)?.visibility = View.GONE

        val inflater = LayoutInflater.from(context)
        val adLayout = inflater.inflate(R.layout.admob_native_banner_ad, null, false)

        val adAppInfoTv = adLayout.findViewById<TextView>(R.id.ad_attribute)

        adAppInfoTv ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                adLayout.resources.getResourceName(
                    R.id.ad_attribute
                )
            )
        )


        val adHeadlineViewParent = adLayout.findViewById<ConstraintLayout>(R.id.ad_headline_layout)
        adHeadlineViewParent ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                adLayout.resources.getResourceName(
                    R.id.ad_headline_layout
                )
            )
        )

        val callToActionTv = adLayout.findViewById<TextView>(R.id.native_ad_call_to_action)
        if (callToActionTv == null) throw NullPointerException(
            "Missing required view with ID: ".plus(
                adLayout.resources.getResourceName(
                    R.id.native_ad_call_to_action
                )
            )
        )

        val nativeAdSocialContext = adLayout.findViewById<TextView>(R.id.native_ad_social_context)
        if (nativeAdSocialContext == null) throw NullPointerException(
            ("Missing required view with ID: ").plus(
                adLayout.resources.getResourceName(
                    R.id.native_ad_social_context
                )
            )
        )

        val nativeAdTitle = adLayout.findViewById<TextView>(R.id.native_ad_title)
        if (nativeAdTitle == null) throw NullPointerException(
            ("Missing required view with ID: ").plus(
                adLayout.resources.getResourceName(
                    R.id.native_ad_title
                )
            )
        )

        val nativeAdMedia = adLayout.findViewById<ImageView>(R.id.native_icon_view)
        if (nativeAdMedia == null) throw NullPointerException(
            ("Missing required view with ID: ").plus(
                adLayout.resources.getResourceName(
                    R.id.native_icon_view
                )
            )
        )


        val adView = adLayout as NativeAdView

        nativeAdContainer.visibility = View.VISIBLE
        // Removing the old views first keeps exactly one ad in the container across repeated
        // calls.
        nativeAdContainer.removeAllViews()
        nativeAdContainer.addView(adView)

        nativeAdTitle?.text = nativeAd.getHeadline()
        nativeAdTitle?.isSelected = true

        nativeAdSocialContext?.visibility = View.INVISIBLE

        val bodyText = nativeAd.getBody()

        if (bodyText != null) {
            nativeAdSocialContext?.visibility = View.VISIBLE
            nativeAdSocialContext?.text = nativeAd.getBody()
        }


        callToActionTv?.visibility = View.INVISIBLE
        if (nativeAd.getCallToAction() != null) {
            callToActionTv?.visibility = View.VISIBLE
            callToActionTv?.text = nativeAd.getCallToAction()
        }

        nativeAdMedia?.visibility = View.INVISIBLE

        // With no icon, the image view stays INVISIBLE; this is the last step in either case.
        if (nativeAd.getIcon() == null) {
            return
        } else {
            nativeAdMedia?.setImageDrawable(nativeAd.getIcon()!!.drawable)
            nativeAdMedia?.visibility = View.VISIBLE
        }

    }

    /**
     * Receives the result of a request started by loadAd. It keeps the binding and the loader
     * until the load finishes.
     */
    class NativeAdListener(
        private val binding: NativeAdBinding,
        private val adLoader: NativeAdLoader
    ) : AdListener() {
        override fun onAdLoaded() {
            Log.i("NativeTag", "Loaded")

            Log.i("NativeTag", "Screen Visible")

            // Reads the ad stored by the forNativeAd callback; if the slot is still null,
            // populateAdView hides the parent container.
            val loadedAd = NativeAdLoader.nativeAd

            binding.parentNativeContainer.visibility = View.VISIBLE
            binding.admobNativeContainer.visibility = View.VISIBLE

            adLoader.populateAdView(loadedAd, binding.parentNativeContainer, binding.admobNativeContainer)

            NativeAdLoader.nativeAd = null

        }

        override fun onAdFailedToLoad(loadingError: LoadAdError) {

            Log.i(
                "NativeTag",
                "Failed; code: ${loadingError.code}, message: ${loadingError.message}"
            )
            // Only the outer container is hidden; the inner FrameLayout keeps its current
            // visibility.
            binding.parentNativeContainer.visibility = View.GONE

        }
    }

    companion object {
        /**
         * One slot shared by all loaders, holding at most one ad that is waiting to be rendered.
         */
        var nativeAd: NativeAd? = null
    }
}
