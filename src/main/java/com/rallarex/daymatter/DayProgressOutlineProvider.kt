package com.rallarex.daymatter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips the home screen's day progress bar to a capsule: corners of half the view's height.
 */
class DayProgressOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
    }
}
