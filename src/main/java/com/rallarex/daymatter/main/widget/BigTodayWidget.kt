/*
 * Keeps TodayWidget behavior but supplies the larger today layout as its content.
 */
package com.rallarex.daymatter.main.widget

import com.rallarex.daymatter.R

class BigTodayWidget : TodayWidget() {

    override fun getContentId(): Int {
        return R.layout.widget_big_today
    }

}
