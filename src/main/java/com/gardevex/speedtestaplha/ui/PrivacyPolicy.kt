/*
 * Shows the privacy-policy layout and nothing more: no listeners, state or navigation of its own.
 */
package com.gardevex.speedtestaplha.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

class PrivacyPolicy : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
    }
}
