/*
 * Gives the large single-event widget its own layout while keeping all SingleEventWidget behavior.
 */
package com.rallarex.daymatter.main.widget

import android.annotation.SuppressLint

import com.rallarex.daymatter.R

@SuppressLint("RemoteViewLayout")
class BigSingleEventWidget : SingleEventWidget() {
    override fun getLayout(): Int {
        return R.layout.big_widget_single_event
    }
}
