package com.gardevex.speedtestaplha.ui

import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.WifiDetectedAdapter
import app.background.tasks.ConnectedIpScanner
import app.background.tasks.WifiDetectorBackListener
import app.background.tasks.WifiDetectorRefreshListener
import app.databinding.ActivityWifiDetectorBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Finds the devices on the Wi-Fi network that the phone is on. */
class WifiDetectorActivity : AppCompatActivity() {

    lateinit var binding: ActivityWifiDetectorBinding
    /**
     * Read only in onCreate; a later refresh reuses these details instead of reading them again.
     */
    var dhcpInfo: DhcpInfo? = null
    val connectedList = ArrayList<ConnectedDevice>()
    lateinit var wifiDetectorAdapter: WifiDetectedAdapter

    /**
     * One row of the list: a name and an address string, both fixed when created.
     */
    class ConnectedDevice(val name: String, val ip: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener(WifiDetectorBackListener(this))
        binding.swipeRefresh.setOnRefreshListener(WifiDetectorRefreshListener(this))

        dhcpInfo = (applicationContext.getSystemService(WIFI_SERVICE) as WifiManager).dhcpInfo
        /**
         * Must exist before scanNetwork notifies it; if scanNetwork ran first, the lateinit read
         * would throw.
         */
        wifiDetectorAdapter = WifiDetectedAdapter(connectedList)
        binding.connectedRecycler.layoutManager = LinearLayoutManager(this)
        binding.connectedRecycler.adapter = wifiDetectorAdapter

        /**
         * Set by hand because the direct scanNetwork call below does not go through the refresh
         * listener.
         */
        binding.swipeRefresh.isRefreshing = true
        scanNetwork()
    }

    /** An IPv4 address as DhcpInfo holds it, lowest byte first, in dotted form. */
    fun intToIp(address: Int): String =
        "${address and 0xff}.${address shr 8 and 0xff}.${address shr 16 and 0xff}.${address shr 24 and 0xff}"

    /** Scans the network again; the list starts empty, as the scanner only adds to it. */
    fun scanNetwork() {
        connectedList.clear()
        // Tells the adapter the rows are gone before the scan adds new ones, so it keeps no
        // positions past the emptied list.
        wifiDetectorAdapter.notifyDataSetChanged()
        CoroutineScope(Dispatchers.IO).launch { ConnectedIpScanner(this@WifiDetectorActivity).scan() }
    }
}
