/*
 * Reads and writes booleans in the private "SpeedTestAlpha" preferences file, where absent keys
 * read as false.
 */
package app.prefs

import android.content.Context

class PrefsStore {

    fun loadBoolean(context: Context, key: String): Boolean {
        val prefs = context.getSharedPreferences(
            "SpeedTestAlpha",
            Context.MODE_PRIVATE
        )
        return prefs.getBoolean(key, false)
    }

    fun saveBoolean(context: Context, key: String?, value: Boolean) {
        val editor = context.getSharedPreferences(
            "SpeedTestAlpha",
            Context.MODE_PRIVATE
        ).edit()
        editor.putBoolean(key, value)
        // apply() updates the in-memory values at once and writes them to disk in the background.
        editor.apply()
    }
}
