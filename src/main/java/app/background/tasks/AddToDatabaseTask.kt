package app.background.tasks

import android.content.Context
import android.net.ConnectivityManager
import app.result.ResultModel
import com.gardevex.speedtestaplha.room.AppDatabase
import com.gardevex.speedtestaplha.ui.MainActivity

class AddToDatabaseTask(
        private val activity: MainActivity
) {

    fun save() {
        // Saves one row: the connection type ("0" on Wi-Fi, else "1"), the time in epoch
        // milliseconds at save time, and the ping, download and upload results.
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val onWifi = connectivity.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        AppDatabase.getDatabase(activity).resultDao().insertAll(ResultModel(
                if (onWifi) "0" else "1",
                System.currentTimeMillis(),
                activity.pingResult,
                activity.downloadResult,
                activity.uploadResult
        ))
    }
}
