/*
 * Returns the controls to idle with the status Restart Test: start is enabled and shown, while the
 * progress bar and stop button are hidden.
 */
package app.background.tasks

import android.view.View
import com.gardevex.speedtestaplha.ui.MainActivity

class RestartButtonUpdate(
    private val activity: MainActivity
) {
    fun update() {
        activity.binding.statusLabel.text = "Restart Test"

        activity.binding.startButton.isEnabled = true
        activity.binding.startButton.visibility = View.VISIBLE

        activity.binding.progressBar.visibility = View.INVISIBLE
        activity.binding.stopButton.visibility = View.INVISIBLE
    }
}
