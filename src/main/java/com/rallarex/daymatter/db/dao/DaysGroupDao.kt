/*
 * Room queries over days_group, mirroring the event DAO: read all rows or one by group_uuid,
 * delete by one uuid or a list, and insert with replacement.
 */
package com.rallarex.daymatter.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.rallarex.daymatter.db.tb.DaysGroupTb

@Dao
interface DaysGroupDao {

    @Query("select * from days_group")
    fun selectDaysGroupAll() : MutableList<DaysGroupTb>

    @Query("select * from days_group where group_uuid=:groupUuid")
    fun selectGroupByUuid(groupUuid: String) : DaysGroupTb

    @Query("delete from days_group where group_uuid=:groupUuid")
    fun deleteDayGroupById(groupUuid: String)

    /**
     * An empty list matches no rows, so nothing is deleted.
     */
    @Query("delete from days_group where group_uuid in (:groupUuids)")
    fun deleteDayGroupById(groupUuids: List<String>)

    /**
     * An existing row with the same primary key is replaced rather than raising a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tb: DaysGroupTb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tb: List<DaysGroupTb>)
}
