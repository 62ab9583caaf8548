/*
 * Lists past speed test results, one row per ResultModel, giving each row its connection type,
 * ping, download, upload and a formatted date. Rows are inflated and their views found once in
 * HistoryViewHolder; onBindViewHolder picks a label and icon from the type field and turns the
 * stored date into display text on every bind.
 */
package app.adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.result.ResultModel
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import java.util.Calendar
import java.util.Locale

class HistoryAdapter(
    val items: List<ResultModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as HistoryViewHolder

        // Only the exact string "0" counts as WiFi; any other value, including empty or null, is
        // shown as Mobile.
        if (items[position].type == "0") {
            view.typeText.text = "WiFi"
            view.typeIcon.setImageResource(R.drawable.ic_history_wifi)
        } else {
            view.typeText.text = "Mobile"
            view.typeIcon.setImageResource(R.drawable.ic_history_mobile)
        }
        view.pingText.text = items[position].ping
        view.downloadText.text = items[position].download
        view.uploadText.text = items[position].upload

        // The date must read as whole epoch milliseconds: a null date becomes the text "null" and,
        // like any non-numeric text, makes toLong throw NumberFormatException.
        val data: Long = items[position].date.toString().toLong()
        val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeInMillis = data
        // hh is a 12-hour clock and a adds the AM/PM marker, with a line break between date and
        // time; for example 0 ms in a UTC time zone gives 01-01-1970, then 12:00 AM on the next
        // line.
        val newDate: String = DateFormat.format("dd-MM-yyyy\nhh:mm a", calendar).toString()

        view.dateText.text =  newDate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history, null, false))
    }

    class HistoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val typeIcon: ImageView = itemView.findViewById(R.id.type_icon)
        val typeText: TextView = itemView.findViewById(R.id.type_text)
        val dateText: TextView = itemView.findViewById(R.id.date_text)
        val pingText: TextView = itemView.findViewById(R.id.ping_text)
        val downloadText: TextView = itemView.findViewById(R.id.download_text)
        val uploadText: TextView = itemView.findViewById(R.id.upload_text)
    }
}
