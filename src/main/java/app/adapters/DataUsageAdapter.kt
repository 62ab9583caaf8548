/*
 * Shows one row per app with its icon, name and mobile, Wi-Fi and total usage, taken from a list
 * fixed at construction. onCreateViewHolder inflates a row and DataUsageViewHolder finds its five
 * views once; onBindViewHolder then copies the fields of the model at each position into them, so
 * rebinding a recycled row needs no further lookups.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.DataUsageModel
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

class DataUsageAdapter(
    val items: List<DataUsageModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe to cast because every holder comes from onCreateViewHolder below.
        val view = holder as DataUsageViewHolder

        view.appIcon.setImageDrawable(items[position].appIcon)
        view.appNameText.text = items[position].appName
        // Usage values are put in the views as the model holds them; no unit conversion or
        // formatting happens here.
        view.mobileUsageText.text = items[position].mobileUsage
        view.wifiUsageText.text = items[position].wifiUsage
        view.totalUsageText.text = items[position].totalUsage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_data_usage, null, false)
        return DataUsageViewHolder(itemView)
    }

    class DataUsageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val appIcon: ImageView = itemView.findViewById(R.id.data_app_icon)
        val appNameText: TextView = itemView.findViewById(R.id.app_name)
        val mobileUsageText: TextView = itemView.findViewById(R.id.mobile_data_usage)
        val wifiUsageText: TextView = itemView.findViewById(R.id.wifi_data_usage)
        val totalUsageText: TextView = itemView.findViewById(R.id.total_data_usage)
    }
}
