package com.rallarex.basecomponent.tool

import org.junit.Assert.assertEquals
import org.junit.Test

class DateToolTest {
    @Test
    fun differCountsWholeDaysEitherWay() {
        assertEquals(3, DateTool.differ("2024-03-01", "2024-03-04"))
        assertEquals(-365, DateTool.differ("2025-03-01", "2024-03-01"))
    }

    @Test
    fun addingAMonthClampsToTheMonthsLastDay() {
        assertEquals("2023-02-28", DateTool.getAddMonthDate("2023-01-31", 1))
    }
}
