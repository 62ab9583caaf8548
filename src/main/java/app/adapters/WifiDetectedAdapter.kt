/*
 * Lists devices found on the Wi-Fi network as rows giving each device's name and IP address.
 * onCreateViewHolder inflates a row and WifiDetectedViewHolder keeps its two text views, which
 * onBindViewHolder fills from the ConnectedDevice at that position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestaplha.ui.WifiDetectorActivity
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

class WifiDetectedAdapter(
    val items: List<WifiDetectorActivity.ConnectedDevice>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders here always come from onCreateViewHolder, so this cast does not fail.
        val view = holder as WifiDetectedViewHolder
        view.nameText.text = items[position].name
        view.ipText.text = items[position].ip
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WifiDetectedViewHolder( LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wifi_detected_list, null, false) )
    }

    class WifiDetectedViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            // The icon view is looked up but not kept
            val wifiIcon: ImageView = itemView.findViewById(R.id.wifi_detected_icon)
        }
        /**
         * The init block above runs first, since Kotlin runs initializers in declaration order.
         */
        val nameText: TextView = itemView.findViewById(R.id.wifi_detected_name)
        val ipText: TextView = itemView.findViewById(R.id.wifi_detected_ip)
    }
}
