package com.rallarex.daymatter.mine.presenter

import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.mine.contract.WidgetContract

/**
 * The view type is baseview.BaseView (WidgetContract has no view), so mView exposes no contract methods.
 */
class WidgetPresenter  : BasePresenter<baseview.BaseView>(), WidgetContract.IPresenter {

    override fun selectDaysEvent() {

    }


}
