/*
 * sortDays reorders the list in place: the uuids named in the comma-separated saved order come
 * first, in that order, and the rest follow in their original order.
 */
package com.rallarex.daymatter.tool

import com.rallarex.daymatter.db.tb.DaysTb
import org.junit.Assert.assertEquals
import org.junit.Test

class SortToolTest {

    @Test
    fun savedOrderFirstTheRestAfterInTheirOrder() {
        val list = mutableListOf(DaysTb("a"), DaysTb("b"), DaysTb("c"), DaysTb("d"))
        SortTool.sortDays(list, "c,a")
        assertEquals(listOf("c", "a", "b", "d"), list.map { it.event_uuid })
    }
}
