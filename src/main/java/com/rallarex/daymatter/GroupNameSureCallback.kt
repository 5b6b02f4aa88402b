package com.rallarex.daymatter

/**
 * GroupNameDialog's confirm on the home drawer: creates a group with the entered name.
 */
class GroupNameSureCallback(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(name: String) {
        activity.mPresenter.addDayGroup(name)
    }
}
