/*
 * Starting, recording and stopping are all done by listeners built on this activity. onCreate only
 * fetches the WifiManager and wires the four buttons.
 */
package com.gardevex.speedtestaplha.ui

import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.background.tasks.RecordRssiListener
import app.background.tasks.RestartRecordingListener
import app.background.tasks.WifiRecordDialogListener
import app.background.tasks.WifiStrengthBackListener
import app.databinding.ActivityWifiStrengthBinding

/** Shows the Wi-Fi signal every second while started, and records samples of it. */
class WifiStrengthActivity : AppCompatActivity() {

    lateinit var binding: ActivityWifiStrengthBinding

    /**
     * Set in onCreate from the application context, before any button can be tapped.
     */
    @JvmField
    var wifiManager: WifiManager? = null

    /** The handler that the sampling runs on, made when sampling starts. */
    lateinit var handler: Handler

    /**
     * Starts empty with each new activity; nothing in this class clears it.
     */
    @JvmField
    val recordedList = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiStrengthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

        binding.startButton.setOnClickListener(RestartRecordingListener(this))
        binding.recordButton.setOnClickListener(RecordRssiListener(this))
        binding.stopButton.setOnClickListener(WifiRecordDialogListener(this))
        binding.backButton.setOnClickListener(WifiStrengthBackListener(this))
    }
}
