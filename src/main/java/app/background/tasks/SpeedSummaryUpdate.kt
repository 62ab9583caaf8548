/*
 * Fills the ping, jitter and loss fields from one PingTest.
 */
package app.background.tasks

import app.net.PingTest
import com.gardevex.speedtestaplha.ui.MainActivity

class SpeedSummaryUpdate(
    private val activity: MainActivity,
    private val pingTest: PingTest
) {

    fun update() {
        // Writing pingMin here replaces any avgRtt that PingDisplayUpdate put in pingText.
        activity.binding.pingText.text =
            "${activity.speedFormat.format(pingTest.pingMin)} ms"

        activity.binding.jitterText.text =
            "${activity.speedFormat.format(pingTest.jitter)} ms"

        // packetLoss is inserted as is, not through speedFormat.
        activity.binding.lossText.text =
            "${pingTest.packetLoss} Loss"
    }
}
