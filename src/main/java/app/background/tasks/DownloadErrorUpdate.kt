/*
 * Puts the screen back to idle after a download failure: shows the error status, enables and shows
 * start, and hides the progress bar and stop button.
 */
package app.background.tasks

import android.view.View
import com.gardevex.speedtestaplha.ui.MainActivity

class DownloadErrorUpdate(
    private val activity: MainActivity
) {
    fun update() {
        activity.binding.statusLabel.text = "Download error..."

        activity.binding.startButton.isEnabled = true
        activity.binding.startButton.visibility = View.VISIBLE

        activity.binding.progressBar.visibility = View.INVISIBLE
        activity.binding.stopButton.visibility = View.INVISIBLE
    }
}
