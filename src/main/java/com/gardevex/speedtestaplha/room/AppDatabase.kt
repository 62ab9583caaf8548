/*
 * Keeps one database object per process, built lazily from the application context. Its SQLite
 * file, speedtest.db at version 1, holds one ResultModel table. Each call to resultDao returns a
 * new ResultDaoImpl over this database.
 */
package com.gardevex.speedtestaplha.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.result.ResultDaoImpl
import e.r.i_2

/** The database of saved test results: one per process. */
class AppDatabase private constructor(context: Context) : i_2(Helper(context)) {

    fun resultDao() = ResultDaoImpl(this)

    private class Helper(context: Context) : SQLiteOpenHelper(context, "speedtest.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // IF NOT EXISTS makes the statement harmless when the table is already there.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `ResultModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`type` TEXT, `date` INTEGER, `ping` TEXT, `download` TEXT, `upload` TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The first read skips the lock once the instance exists. Volatile makes a newly set
         * instance visible to other threads, and the second check under the lock stops two threads
         * from both building one. The application context is kept, so no activity is held.
         */
        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: AppDatabase(context.applicationContext).also { instance = it }
            }
    }
}
