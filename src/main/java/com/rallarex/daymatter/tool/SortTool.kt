/*
 * Sorts DaysTb records in place to follow a comma-separated list of event_uuid values, placing
 * unlisted uuids after listed ones. An empty order or a null list does nothing.
 */
package com.rallarex.daymatter.tool

import android.text.TextUtils

import com.rallarex.daymatter.db.tb.DaysTb

import java.util.Collections

object SortTool {

    private fun getIndexFromArrayByValue(array: Array<String>?,value:String?): Int {
        if (array == null) return 0
        val length = array.size
        for (index in 0 until length){
            val sortId = array[index]
            if (TextUtils.equals(sortId,value)) return index
        }
        // Unlisted values rank last; MAX_VALUE minus any index stays within Int, so the
        // comparator's subtraction cannot overflow.
        return Integer.MAX_VALUE
    }


    fun sortDays(listBeans:List<DaysTb>?,orderBy:String){
        if (TextUtils.isEmpty(orderBy)) return
        listBeans?: return
        val array = orderBy.split(",".toRegex()).toTypedArray()

        Collections.sort(listBeans,Comparator<DaysTb> { o1, o2 -> getIndexFromArrayByValue(array,o1.event_uuid)-getIndexFromArrayByValue(array,o2.event_uuid) })

    }

}
