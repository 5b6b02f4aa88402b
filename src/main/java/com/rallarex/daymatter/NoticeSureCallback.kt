package com.rallarex.daymatter

import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.main.dialog.NoticeDialog

/**
 * NoticeDialog's confirm on a drawer group: deletes the group, then closes the dialog.
 */
class NoticeSureCallback(
    private val activity: MainActivity,
    private val groupTb: DaysGroupTb,
    private val dialog: NoticeDialog
) : () -> Unit {
    override fun invoke() {
        activity.mPresenter.deleteDayGroup(groupTb.group_uuid)
        dialog.dismiss()
    }
}
