/*
 * Serves as the hub for the network tools: each tool entry and each bottom tab is handed a
 * listener built on this activity, and the screen keeps no state of its own. Like the other tab
 * screens, it wires every bottom tab except its own. All wiring happens after setContentView,
 * because the view lookups need the inflated layout.
 */
package com.gardevex.speedtestaplha.ui

import android.os.Bundle
import android.view.View
import app.background.tasks.ToolsBackListener
import app.background.tasks.ToolsOpenDataUsageListener
import app.background.tasks.ToolsOpenNetworksListener
import app.background.tasks.ToolsOpenWifiDetectorListener
import app.background.tasks.ToolsOpenWifiStrengthListener
import app.background.tasks.ToolsTabOneListener
import app.background.tasks.ToolsTabThreeListener
import app.background.tasks.ToolsTabZeroListener
import app.home.NavigationActivity
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

class ToolsActivity : NavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools)

        // Each lookup is used at once, so a layout missing any of these ids fails here with a null
        // view.
        findViewById<View>(R.id.back_button).setOnClickListener(ToolsBackListener(this))
        findViewById<View>(R.id.data_usage_tool).setOnClickListener(ToolsOpenDataUsageListener(this))
        findViewById<View>(R.id.networks_tool).setOnClickListener(ToolsOpenNetworksListener(this))
        findViewById<View>(R.id.wifi_detector_tool).setOnClickListener(ToolsOpenWifiDetectorListener(this))
        findViewById<View>(R.id.wifi_strength_tool).setOnClickListener(ToolsOpenWifiStrengthListener(this))
        findViewById<View>(R.id.main_tab).setOnClickListener(ToolsTabZeroListener(this))
        findViewById<View>(R.id.history_tab).setOnClickListener(ToolsTabOneListener(this))
        findViewById<View>(R.id.settings_tab).setOnClickListener(ToolsTabThreeListener(this))
    }
}
