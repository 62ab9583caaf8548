/*
 * Shows the download test's maxSpeed in downloadText, formatted by the activity's shared
 * speedFormat with a Mbps suffix.
 */
package app.background.tasks

import app.net.DownloadTest
import com.gardevex.speedtestaplha.ui.MainActivity

class DownloadMaxUpdate(
    private val activity: MainActivity,
    private val downloadTest: DownloadTest
) {

    fun update() {
        activity.binding.downloadText.text =
            "${activity.speedFormat.format(downloadTest.maxSpeed)} Mbps"
    }
}
