package com.rallarex.daymatter.mine.presenter

import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.mine.contract.WidgetContract

/**
 * The view type is Any, so mView exposes no contract methods.
 */
class WidgetPresenter  : BasePresenter<baseview.BaseView>(), WidgetContract.IPresenter {

    override fun selectDaysEvent() {

    }


}
