/*
 * Shows festival templates in a two-column grid and lets the user add one as a day event. A tap
 * does nothing if the item is already added, and opens an unlock dialog if need_vip is 1.
 * Otherwise the count of existing events is checked off the main thread, and either a limit dialog
 * or a confirm dialog is shown. Confirming calls the presenter's addFestival, while getFestival
 * fills the list through getFestivalDataSuccess.
 */
package com.rallarex.daymatter.main.ui

import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppUtils
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.main.adapter.FestivalAdapter
import com.rallarex.daymatter.main.contract.FestivalContract
import com.rallarex.daymatter.main.dialog.AddFestivalDialog
import com.rallarex.daymatter.main.presenter.FestivalPresenter
import com.rallarex.daymatter.mine.dialog.UnlockDialog
import com.rallarex.daymatter.myview.HomeTitleLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 节日添加页
 */
class CreateFestivalActivity : RxBaseActivity<FestivalPresenter>(), FestivalContract.IView {
    private lateinit var mListAdapter: FestivalAdapter
    override fun initParams() {
        val festivalRecycler = findViewById<RecyclerView>(R.id.festival_list)
        festivalRecycler.layoutManager = GridLayoutManager(this, 2)
        mListAdapter = FestivalAdapter()
        mListAdapter.addChildClickViewIds(R.id.add_festival)
        val activity = this
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val daysTb = mListAdapter.data[position]
            if (daysTb.isAdded) return@setOnItemClickListener
            if (daysTb.need_vip == 1) {
                UnlockDialog(this@CreateFestivalActivity, "解锁一键添加节假日", "多种中外节假日模版，一键添加，不错过重要日子",
                        R.drawable.ic_festival_dialog).show()
                return@setOnItemClickListener
            }
            // The map yields true when the limit dialog is needed: not in local mode and already
            // 10 or more events. For example, 10 events outside local mode shows the limit dialog,
            // while 9 lets the add go ahead. The query runs on the io scheduler and the dialogs on
            // the main thread.
            Observable.just("")
                    .map{
                        //本地模式或非本地模式但日子数低于10个则允许创建
                        !AppUtils.isLocalMode() && DbSelectTool.selectAllDayEventData().size >= 10}
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe{ showUnlock: Boolean->
                        if (showUnlock) {
                            UnlockDialog(activity, "解锁更多日子", "日子创建从10个到无限制个数", R.drawable.ic_create_days_limit_ten).show()
                        } else {
                            val addFestivalDialog = AddFestivalDialog(activity)
                            // The item is marked added and redrawn right after addFestival is
                            // called, without waiting for addFestivalSuccess, so a later tap on it
                            // returns early at the isAdded check.
                            addFestivalDialog.onSureCallBack = {
                                mPresenter.addFestival(daysTb)
                                daysTb.isAdded = true
                                mListAdapter.notifyItemChanged(position)
                            }
                            addFestivalDialog.show()
                        }
                    }
        }
        festivalRecycler.adapter = mListAdapter

        val homeTitleLayout = findViewById<HomeTitleLayout>(R.id.title_layout)
        homeTitleLayout.goBackCallBack { finish() }

        // Runs after the adapter is attached, so the results that reach getFestivalDataSuccess
        // have a list to fill.
        mPresenter.getFestival()
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_create_festival
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun getFestivalDataSuccess(daysTbList: List<DaysTb>?) {
        // A null result leaves the current items unchanged.
        if (null != daysTbList) {
            mListAdapter.setList(daysTbList)
            mListAdapter.notifyDataSetChanged()
        }
    }

    override fun addFestivalSuccess(festUuid: String?) {
        ToastManager.longshow(this@CreateFestivalActivity, "节日添加成功")
    }
}
