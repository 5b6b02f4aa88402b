package com.rallarex.daymatter

import com.rallarex.daymatter.db.tb.DaysGroupTb

/**
 * GroupNameDialog's confirm when editing a drawer group: renames it and saves the group.
 */
class GroupRenameCallback(private val groupTb: DaysGroupTb, private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(name: String) {
        groupTb.group_name = name
        activity.mPresenter.updateDayGroup(groupTb)
    }
}
