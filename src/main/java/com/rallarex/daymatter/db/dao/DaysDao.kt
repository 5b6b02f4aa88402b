/*
 * Room queries over days_events: lookups by event or group uuid, the non-empty fest_uuid values,
 * and deletes and upserts of single rows or lists.
 */
package com.rallarex.daymatter.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.rallarex.daymatter.db.tb.DaysTb

@Dao
interface DaysDao {

    /**
     * Returns null when no row has this event_uuid.
     */
    @Query("select * from days_events where event_uuid=:eventUuid")
    fun selectDayEventById(eventUuid: String) : DaysTb?

    @Query("select * from days_events where group_uuid=:groupUuid")
    fun selectDaysEventByGroupUuid(groupUuid: String) : MutableList<DaysTb>

    @Query("select * from days_events")
    fun selectDaysEventAll() : MutableList<DaysTb>

    /**
     * Rows whose fest_uuid is empty or NULL are left out, since NULL != '' is not true in SQL.
     */
    @Query("select fest_uuid from days_events where fest_uuid !=''")
    fun selectAddFestivalIdList(): List<String>

    @Query("delete from days_events where event_uuid=:eventUuid")
    fun deleteDayEventById(eventUuid: String)

    @Query("delete from days_events where event_uuid in (:eventUuids)")
    fun deleteDayEventById(eventUuids: List<String>)

    /**
     * REPLACE overwrites a row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tb: DaysTb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tb: List<DaysTb>)

}
