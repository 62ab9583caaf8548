package app.background.tasks

import app.net.ThroughputResult
import com.gardevex.speedtestaplha.ui.MainActivity

class UploadSpeedUpdate(
    private val activity: MainActivity,
    private val throughput: ThroughputResult
) {

    /**
     * Live value; UploadFinalUpdate replaces it with the final rate.
     */
    fun update() {
        activity.binding.uploadText.text =
            "${activity.speedFormat.format(throughput.getInstantUploadRate())} Mbps"
    }
}
