/*
 * Shows scanned networks as rows of a RecyclerView, one row per entry of the networks list.
 * RecyclerView sizes the list from getItemCount, asks onCreateViewHolder for row views, whose five
 * text views NetworkViewHolder looks up once, and onBindViewHolder fills them from the model at
 * each position. Nothing here calls a notify method, so a caller that changes networks must notify
 * the adapter itself.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.AvailableNetworkModel
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R

class AvailableNetworksAdapter(
    val networks: ArrayList<AvailableNetworkModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return networks.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates NetworkViewHolder rows.
        val view = holder as NetworkViewHolder
        view.channelText.text = networks[position].channel
        view.securityText.text = networks[position].security
        view.nameText.text = networks[position].name
        // The bssid value goes into the view held as macText.
        view.macText.text = networks[position].bssid
        view.signalText.text = networks[position].strength
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_available_networks, null, false)
        return NetworkViewHolder(itemView)
    }

    class NetworkViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val channelText: TextView = itemView.findViewById(R.id.channel_txt)
        val securityText: TextView = itemView.findViewById(R.id.security_txt)
        val nameText: TextView = itemView.findViewById(R.id.name_txt)
        val macText: TextView = itemView.findViewById(R.id.mac_txt)
        val signalText: TextView = itemView.findViewById(R.id.signal_txt)
    }

}
