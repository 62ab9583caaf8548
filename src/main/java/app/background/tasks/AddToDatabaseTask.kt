package app.background.tasks

import app.result.ResultModel
import com.gardevex.speedtestaplha.room.AppDatabase
import com.gardevex.speedtestaplha.ui.MainActivity

class AddToDatabaseTask(
        private val activity: MainActivity
) {

    fun save() {
        // Saves one row keyed by resultId as text, timestamped in epoch milliseconds at save time.
        AppDatabase.getDatabase(activity).resultDao().insertAll(ResultModel(
                activity.resultId.toString(),
                System.currentTimeMillis(),
                activity.type,
                activity.download,
                activity.upload
        ))
    }
}
