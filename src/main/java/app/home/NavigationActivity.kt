/*
 * Base activity that opens the four main screens by index and keeps the RealTimeUpdates service in
 * step with two stored monitor flags. Each onCreate rereads the flags and starts, restarts or
 * stops the service. openScreen blocks repeated taps through canNavigate and posts a
 * NavigationReset one second after each launch.
 */
package app.home

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.prefs.PrefsStore
import com.gardevex.speedtestaplha.service.RealTimeUpdates
import com.gardevex.speedtestaplha.ui.HistoryActivity
import com.gardevex.speedtestaplha.ui.MainActivity
import com.gardevex.speedtestaplha.ui.SettingsActivity
import com.gardevex.speedtestaplha.ui.ToolsActivity

open class NavigationActivity : AppCompatActivity() {

    /**
     * Cleared after each launch in openScreen; nothing in this class sets it back to true, but
     * scheduleNavigationReset hands this activity to NavigationReset.
     */
    var canNavigate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every subclass onCreate, so each opened screen syncs the service with the
        // current settings.
        toggleRealTimeService()
    }

    // Restarts the real-time service if either monitor is enabled, otherwise stops it
    fun toggleRealTimeService() {
        val internetSpeedState = PrefsStore()
            .loadBoolean(this, "InternetSpeedMonitor")
        val dataUsageState = PrefsStore()
            .loadBoolean(this, "DataUsageMonitor")

        // The !! throws NullPointerException if a flag loads as null; || skips checking
        // dataUsageState once internetSpeedState is true.
        if (internetSpeedState!! || dataUsageState!!) {
            // Stopping first means the start below creates a new instance instead of only sending
            // another start command to a live one.
            if (isServiceRunning(RealTimeUpdates::class.java)) {
                this.stopService(Intent(this, RealTimeUpdates::class.java))
            }

            val serviceIntent = Intent(this, RealTimeUpdates::class.java)

            // From API 26 on, starting a service while in the background needs
            // startForegroundService, and the service must then call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent)
            } else {
                startService(serviceIntent)
            }
        } else {
            if (isServiceRunning(RealTimeUpdates::class.java)) {
                this.stopService(Intent(this, RealTimeUpdates::class.java))
            }
        }
    }

    fun scheduleNavigationReset() {
        val handler = Handler(mainLooper)
        // The delay is 1000 ms on the main thread, and the posted task keeps a reference to this
        // activity until it runs.
        handler.postDelayed(NavigationReset(this), 1_000)
    }

    fun isServiceRunning(serviceName: Class<*>): Boolean {
        val manager: ActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE puts no limit on how many services are returned; matching is by fully
        // qualified class name.
        for (runningService in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.name == runningService.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * 0 opens Main, 1 History, 2 Tools and 3 Settings; any other number launches nothing.
     */
    fun openScreen(screen: Int, clear: Boolean) {
        when (screen) {
            0 -> {
                if (canNavigate) {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    canNavigate = false
                    scheduleNavigationReset()
                }
            }
            1 -> {
                if (canNavigate) {
                    val intent = Intent(this, HistoryActivity::class.java)
                    startActivity(intent)
                    canNavigate = false
                    scheduleNavigationReset()
                }
            }
            2 -> {
                if (canNavigate) {
                    val intent = Intent(this, ToolsActivity::class.java)
                    startActivity(intent)
                    canNavigate = false
                    scheduleNavigationReset()
                }
            }
            3 -> {
                if (canNavigate) {
                    val intent = Intent(this, SettingsActivity::class.java)
                    startActivity(intent)
                    canNavigate = false
                    scheduleNavigationReset()
                }
            }
        }
        // Finishes this activity even when no screen was launched, because of an unknown index or
        // canNavigate being false.
        if (clear) {
            finish()
        }
    }
}
