/*
 * Room database holding the event and group tables, kept as one shared instance. Its file name is
 * the current user id followed by daysdb, so each user id gets its own database file.
 */
package com.rallarex.daymatter.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.util.UserPreferences
import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.db.dao.DaysDao
import com.rallarex.daymatter.db.dao.DaysGroupDao
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tb.DaysTb

@Database(entities = [DaysTb::class, DaysGroupTb::class], version = 1, exportSchema = false)
abstract class DaysDataBase : RoomDatabase() {
    abstract fun daysDao(): DaysDao
    abstract fun daysGroupDao(): DaysGroupDao

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see an instance that another thread
         * has published.
         */
        @Volatile
        private var INSTANCE: DaysDataBase? = null

        @JvmStatic
        fun getInstance(): DaysDataBase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one database.
                INSTANCE ?: Room.databaseBuilder(
                    MyApplication.mContext, DaysDataBase::class.java, UserPreferences.getUserId() + "daysdb"
                ).addMigrations().build().also { INSTANCE = it }
            }
        }
    }

    /**
     * Closes this database; the next getInstance() then opens the file for the current user id.
     */
    open fun clearDataBase() {
        close()
        INSTANCE = null
    }
}
