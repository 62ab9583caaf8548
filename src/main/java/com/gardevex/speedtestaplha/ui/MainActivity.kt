package com.gardevex.speedtestaplha.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.ads.NativeAdLoader
import app.background.tasks.AppUpdateListener
import app.background.tasks.DialogDismissListener
import app.background.tasks.ExitConfirmListener
import app.background.tasks.MainStartTestListener
import app.background.tasks.MainTabOneListener
import app.background.tasks.MainTabThreeListener
import app.background.tasks.MainTabTwoListener
import app.databinding.ActivityMainBinding
import app.home.NavigationActivity
import app.net.HostsHandler
import app.net.PingThread
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import kotlinx.coroutines.Job
import java.text.DecimalFormat

class MainActivity : NavigationActivity() {

    lateinit var binding: ActivityMainBinding
    val TAG = "MainActivity"

    /** Formats the results that are saved; speedFormat formats the readouts. */
    val decimalFormat = DecimalFormat("0.00")
    val speedFormat = DecimalFormat("0.0")
    var pingResult: String? = null
    var downloadResult: String? = null
    var uploadResult: String? = null
    var lastUploadSpeed: String? = null

    /** True while a test runs; the stop control clears it and the runner then stops. */
    @Volatile
    var testRunning = false

    @JvmField
    var speedTestJob: Job? = null
    var hostsHandler: HostsHandler? = null

    /** Sponsors of the servers that are never chosen. */
    var excludedServers: HashSet<String>? = HashSet()

    @JvmField
    var pingThread: PingThread? = null

    @JvmField
    var pingValues: HashSet<Double>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.startButton.setOnClickListener(MainStartTestListener(this))
        binding.stopButton.setOnClickListener { testRunning = false }
        binding.historyTab.setOnClickListener(MainTabOneListener(this))
        binding.toolsTab.setOnClickListener(MainTabTwoListener(this))
        binding.settingsTab.setOnClickListener(MainTabThreeListener(this))

        // The server list is fetched as the screen opens, so it is ready by the time start is tapped.
        hostsHandler = HostsHandler(System.getProperty(SERVER_LIST_PROPERTY, getString(R.string.speedtest_servers)))
        hostsHandler!!.start()

        NativeAdLoader(this).loadAd(binding.nativeAd)

        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(AppUpdateListener(appUpdateManager, this))
    }

    /** Back on the main screen asks whether to exit. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage("Do you want to exit?")
            .setPositiveButton("Yes", ExitConfirmListener(this))
            .setNegativeButton("No", DialogDismissListener.instance)
            .show()
    }

    companion object {
        /** System property that points the app at another speed-test server list. */
        const val SERVER_LIST_PROPERTY = "speedtest.server"
    }
}
