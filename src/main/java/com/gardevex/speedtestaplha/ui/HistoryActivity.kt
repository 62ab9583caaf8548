/*
 * Shows saved speed-test results in a vertical list and wires the back control and the other
 * bottom tabs to their listeners. onCreate sets the layout, attaches the adapter, then starts
 * HistoryLoadTask on an IO coroutine, so the screen is up before any result is read;
 * MainScreenTest therefore waits for historyList to reach its size instead of reading it right
 * after setup.
 */
package com.gardevex.speedtestaplha.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HistoryAdapter
import app.background.tasks.HistoryBackListener
import app.background.tasks.HistoryLoadTask
import app.background.tasks.HistoryTabThreeListener
import app.background.tasks.HistoryTabTwoListener
import app.background.tasks.HistoryTabZeroListener
import app.home.NavigationActivity
import app.result.ResultModel
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryActivity : NavigationActivity() {

    /**
     * Filled by HistoryLoadTask after onCreate returns; the tests expect both saved results here,
     * newest first.
     */
    val historyList = ArrayList<ResultModel>()
    val historyAdapter = HistoryAdapter(historyList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        val recycler = findViewById<RecyclerView>(R.id.history_recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = historyAdapter

        findViewById<View>(R.id.back_button).setOnClickListener(HistoryBackListener(this))
        findViewById<View>(R.id.main_tab).setOnClickListener(HistoryTabZeroListener(this))
        findViewById<View>(R.id.tools_tab).setOnClickListener(HistoryTabTwoListener(this))
        findViewById<View>(R.id.settings_tab).setOnClickListener(HistoryTabThreeListener(this))

        // The load runs off the main thread, so onCreate returns before the stored results are
        // read.
        CoroutineScope(Dispatchers.IO).launch { HistoryLoadTask(this@HistoryActivity).load() }
    }
}
