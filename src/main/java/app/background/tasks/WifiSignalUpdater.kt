/*
 * Reads the connected Wi-Fi RSSI, shows a strength label, moves the speedometer needle to the
 * value and schedules callback.element again one second later. callback must hold a runnable
 * before run, since it is read with !!.
 */
package app.background.tasks

import android.content.Context
import android.net.wifi.WifiManager
import com.gardevex.speedtestaplha.ui.WifiStrengthActivity
import kotlin.jvm.internal.Ref

class WifiSignalUpdater(
        private val activity: WifiStrengthActivity,
        private val state: Ref.FloatRef,
        private val callback: Ref.ObjectRef<Runnable>
) : Runnable {

    override fun run() {
        // The WifiManager is fetched on first use and cached on the activity.
        if (activity.wifiManager != null) {
            state.element = activity.wifiManager!!.connectionInfo.rssi.toFloat()
        } else {
            activity.wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            state.element = activity.wifiManager!!.connectionInfo.rssi.toFloat()
        }

        // The bands are checked from weakest upward: -75 is not below -80 but is below -70, so it
        // reads "Weak"; -30 or above reads "Maximum".
        activity.binding.signalText.text = when {
            state.element < -90 -> "Poor"
            state.element < -80 -> "Bad"
            state.element < -70 -> "Weak"
            state.element < -60 -> "Good"
            state.element < -50 -> "Strong"
            state.element < -30 -> "Excellent"
            else -> "Maximum"
        }
        activity.binding.speedometer.speedTo(state.element, 1000)
        activity.binding.speedometer.setWithTremble(true)

        activity.handler.postDelayed(callback.element!!, 1000)
    }
}
