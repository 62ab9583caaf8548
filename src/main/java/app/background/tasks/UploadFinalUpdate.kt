/*
 * Shows the final upload rate in uploadText and also keeps it on the activity.
 */
package app.background.tasks

import app.net.ThroughputResult
import com.gardevex.speedtestaplha.ui.MainActivity

class UploadFinalUpdate(
    private val activity: MainActivity,
    private val throughput: ThroughputResult,
) {

    fun update() {
        activity.binding.uploadText.text =
            "${activity.speedFormat.format(throughput.getFinalUploadRate())} Mbps"

        // Stores the formatted rate without the Mbps suffix, calling getFinalUploadRate() a second
        // time.
        activity.lastUploadSpeed =
            activity.speedFormat.format(throughput.getFinalUploadRate())
    }
}
