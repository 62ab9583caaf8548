/*
 * Shows the phone's cached Wi-Fi scan results in a list, one row per network. Each row carries the
 * channel derived from the frequency, a security label derived from the capabilities text, the
 * SSID, the BSSID and the signal level in dBm. The two helpers in the companion do the converting
 * and hold no state.
 */
package com.gardevex.speedtestaplha.ui

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AvailableNetworksAdapter
import app.background.tasks.AvailableNetworksBackListener
import app.network.AvailableNetworkModel
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

/** Lists the Wi-Fi networks that the phone's last scan found. */
class AvailableNetworksActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_available_networks)
        findViewById<View>(R.id.back_button).setOnClickListener(AvailableNetworksBackListener(this))

        // scanResults holds the results of the last scan and starts no new one, so the list shows
        // whatever that scan found.
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val networks = ArrayList<AvailableNetworkModel>()
        // Rows keep the order the manager returns, and a network seen on several BSSIDs gives
        // several rows.
        for (result in wifiManager.scanResults) {
            networks.add(
                AvailableNetworkModel(
                    "Channel ${channel(result.frequency)}",
                    security(result),
                    result.SSID,
                    result.BSSID,
                    "${result.level} dBm"
                )
            )
        }

        val recycler = findViewById<RecyclerView>(R.id.networks_recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = AvailableNetworksAdapter(networks)
    }

    companion object {
        /** The channel of a frequency in MHz: 2.4 GHz channels 1 to 14, 5 GHz from 5000 MHz. */
        fun channel(frequency: Int): Int = when {
            frequency == 2484 -> 14
            frequency < 2484 -> (frequency - 2407) / 5
            else -> (frequency - 5000) / 5
        }

        fun security(result: ScanResult): String {
            val capabilities = result.capabilities ?: ""
            // The first match wins. A text such as "[WPA2-PSK-CCMP][RSN-SAE-CCMP]" contains WPA2
            // as well as SAE, so SAE is tested first to report WPA3. WPA2 comes before WPA because
            // "WPA2" also contains "WPA". Null or unmatched capabilities give "Open".
            return when {
                capabilities.contains("SAE") -> "WPA3"
                capabilities.contains("WPA2") || capabilities.contains("RSN") -> "WPA2"
                capabilities.contains("WPA") -> "WPA"
                capabilities.contains("WEP") -> "WEP"
                else -> "Open"
            }
        }
    }
}
