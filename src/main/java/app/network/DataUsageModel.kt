package app.network

import android.graphics.drawable.Drawable

/**
 * Usage figures are preformatted strings, with the total's bytes beside them for sorting; the icon
 * is kept as a Drawable.
 */
data class DataUsageModel(
    val appIcon: Drawable,
    val appName: String,
    val mobileUsage: String,
    val wifiUsage: String,
    val totalUsage: String,
    val totalBytes: Long
)
