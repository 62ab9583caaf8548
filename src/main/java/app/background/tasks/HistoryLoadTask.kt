/*
 * Appends all saved results to the history list, querying in the caller's context, then redraws on
 * the main thread; rows already in historyList stay, so repeated calls duplicate them.
 */
package app.background.tasks

import com.gardevex.speedtestaplha.room.AppDatabase
import com.gardevex.speedtestaplha.ui.HistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryLoadTask(
        private val activity: HistoryActivity
) {

    suspend fun load() {
        activity.historyList.addAll(
                AppDatabase.getDatabase(activity).resultDao().loadAll())

        withContext(Dispatchers.Main) {
            activity.historyAdapter.notifyDataSetChanged()
        }
    }
}
