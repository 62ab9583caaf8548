/*
 * Shows the ping test's avgRtt in milliseconds; SpeedSummaryUpdate also writes pingText, using
 * pingMin instead.
 */
package app.background.tasks

import app.net.PingTest
import com.gardevex.speedtestaplha.ui.MainActivity

class PingDisplayUpdate(
    private val activity: MainActivity,
    private val pingTest: PingTest
) {

    fun update() {
        activity.binding.pingText.text =
            "${activity.speedFormat.format(pingTest.avgRtt)} ms"
    }
}
