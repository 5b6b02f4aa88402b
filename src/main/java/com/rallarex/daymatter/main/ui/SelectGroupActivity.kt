/*
 * Lets the user pick a day group from a list and returns its uuid and name to the caller through
 * onActivityResult. start opens the screen for REQUEST_CODE with the currently chosen uuid, which
 * the adapter receives as chooseGroupUuid. The presenter loads all groups and hands them back
 * through selectDayGroupDataSuccess. Tapping a group row returns RESULT_CODE with KEY_GROUP_UUID
 * and KEY_GROUP_NAME and closes the screen. The title's right button adds a new group through
 * GroupNameDialog.
 */
package com.rallarex.daymatter.main.ui

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.main.adapter.MainDayGroupAdapter
import com.rallarex.daymatter.main.contract.SelectGroupContract
import com.rallarex.daymatter.main.dialog.GroupNameDialog
import com.rallarex.daymatter.main.presenter.SelectGroupPresenter
import kotlinx.android.synthetic.main.activity_select_group.*

class SelectGroupActivity : RxBaseActivity<SelectGroupPresenter>(), SelectGroupContract.IView
{
    companion object
    {
        const val KEY_GROUP_UUID = "key_group_uuid"
        const val KEY_GROUP_NAME = "key_group_name"
        const val REQUEST_CODE = 32630
        const val RESULT_CODE = 33521

        // A null activity starts nothing, and by default an empty uuid is passed.
        fun start(activity: Activity?,groupUuid:String = "") {
            val intent = Intent(activity, SelectGroupActivity::class.java)
            intent.putExtra(KEY_GROUP_UUID,groupUuid)
            activity?.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    var selectDayGroupUuid = ""
    private val mainDayGroupAdapter: MainDayGroupAdapter = MainDayGroupAdapter()
    override fun setContentViewId() = R.layout.activity_select_group

    override fun initParams()
    {
        selectDayGroupUuid = intent.getStringExtra(KEY_GROUP_UUID)?:""
        home_title.goBackCallBack {
            finish()
        }
        home_title.onRight2ClickCallBack {
            val groupNameDialog = GroupNameDialog(this)
            groupNameDialog.show()
            // The name entered in the dialog is passed to the presenter's addDayGroup.
            groupNameDialog.onSureCallBack = {
                mPresenter?.addDayGroup(it)
            }
        }
        mainDayGroupAdapter.isMainSelect = false
        select_group_recycler.layoutManager = LinearLayoutManager(this)
        select_group_recycler.apply {
            mainDayGroupAdapter.addChildClickViewIds(R.id.item_day_group,R.id.item_day_group_edit,R.id.item_day_group_delete)
            mainDayGroupAdapter.setOnItemChildClickListener { adapter, view, position ->
                val daysGroupTb = mainDayGroupAdapter.data[position]
                if(view.id == R.id.item_day_group)
                {
                    val intent = Intent()
                    intent.putExtra(KEY_GROUP_UUID,daysGroupTb.group_uuid)
                    intent.putExtra(KEY_GROUP_NAME,daysGroupTb.group_name)
                    // Callers must check for RESULT_CODE rather than RESULT_OK to read the chosen
                    // group.
                    setResult(RESULT_CODE,intent)
                    finish()
                }
            }
            adapter = mainDayGroupAdapter
        }
        // Set before the data loads, so the list can mark the group the caller already chose once
        // it arrives.
        mainDayGroupAdapter.chooseGroupUuid = selectDayGroupUuid
        mPresenter.selectDayGroupData()
    }

    /**
     * 全部日子分组数据返回
     */
    override fun selectDayGroupDataSuccess(mutableList: List<DaysGroupTb?>?) {
        // Null entries are dropped before display; a null list is passed on as null.
        mainDayGroupAdapter.setList(mutableList?.filterNotNull())
    }
}
