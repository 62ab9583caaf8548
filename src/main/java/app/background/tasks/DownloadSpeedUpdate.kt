/*
 * Writes averageSpeed() to the same downloadText that DownloadMaxUpdate sets, so whichever update
 * runs last stays visible.
 */
package app.background.tasks

import app.net.DownloadTest
import com.gardevex.speedtestaplha.ui.MainActivity

class DownloadSpeedUpdate(
    private val activity: MainActivity,
    private val downloadTest: DownloadTest
) {

    fun update() {
        activity.binding.downloadText.text =
            "${activity.speedFormat.format(downloadTest.averageSpeed())} Mbps"
    }
}
