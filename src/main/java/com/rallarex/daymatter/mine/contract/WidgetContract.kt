/*
 * Presenter-only contract exposing one parameterless selectDaysEvent request.
 */
package com.rallarex.daymatter.mine.contract

interface WidgetContract { interface IPresenter {
        fun selectDaysEvent()
    }
}
