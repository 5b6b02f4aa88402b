/*
 * Runs the app's main screen. It fills a two-column grid with DaysTb event rows, fills a side
 * drawer with the user/VIP header, event groups and links, and shows a date-progress bar.
 * initParams wires the views and asks MainPresenter to load events and groups, sync data and, on
 * first creation only, check for updates and upload the time zone. Results come back through the
 * *Success callbacks, which fill the adapters and open dialogs. AppPrefs.chooseDayGroupId is the
 * shared selection state: the drawer writes it, selectDayGroupDataSuccess checks it against the
 * loaded groups, and it decides whether grid items can be dragged.
 */
package com.rallarex.daymatter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppPrefs
import app.AppUtils
import app.util.DebugLog
import app.util.UserPreferences
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.login.bean.H5ActivityModel
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.daymatter.days.DaysDetailActivity
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.main.adapter.MainDayGroupAdapter
import com.rallarex.daymatter.main.adapter.MainEventAdapter
import com.rallarex.daymatter.main.adapter.OtherAppAdapter
import com.rallarex.daymatter.main.bean.AppUpdateBean
import com.rallarex.daymatter.main.bean.AppUpdateModel
import com.rallarex.daymatter.main.bean.PullDataBean
import com.rallarex.daymatter.main.contract.MainContract
import com.rallarex.daymatter.main.dialog.AppUpdateDialog
import com.rallarex.daymatter.main.dialog.GroupNameDialog
import com.rallarex.daymatter.main.dialog.H5ActivityDialog
import com.rallarex.daymatter.main.dialog.NoticeDialog
import com.rallarex.daymatter.main.presenter.MainPresenter
import com.rallarex.daymatter.main.ui.CreateFestivalActivity
import com.rallarex.daymatter.main.ui.H5Activity
import com.rallarex.daymatter.main.ui.NewEventActivity
import com.rallarex.daymatter.mine.activity.AboutActivity
import com.rallarex.daymatter.mine.activity.BuyVIPActivity
import com.rallarex.daymatter.mine.activity.CDkeyActivity
import com.rallarex.daymatter.mine.activity.ContactUsActivity
import com.rallarex.daymatter.mine.activity.FeedActivity
import com.rallarex.daymatter.mine.activity.ThemeChangeActivity
import com.rallarex.daymatter.mine.activity.UserInfoActivity
import com.rallarex.daymatter.mine.activity.WidgetActivity
import com.rallarex.daymatter.mine.dialog.UnlockDialog
import com.rallarex.daymatter.tool.function.getDp
import com.rallarex.daymatter.tool.function.lunchActivity
import com.rallarex.daymatter.tool.function.toDateString
import com.tencent.bugly.crashreport.CrashReport
import com.chad.library.adapter.base.listener.OnItemDragListener
import sdk.SdkInitializer
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.Calendar

/**
 * Acts as the presenter's view and as the listener for its own drawer, so opening and closing the
 * drawer drives group and event reloads.
 */
class MainActivity : RxBaseActivity<MainPresenter>() , MainContract.IView, DrawerLayout.DrawerListener {

    /**
     * Single adapter for the event grid; the item click, drag-to-reorder and
     * selectDayEventDataSuccess all work on this same instance.
     */
    private val mainEventAdapter = MainEventAdapter()
    /**
     * Holds the drawer's group rows, and is kept with the synthetic "all" entry at index 0 so that
     * position 0 always means every group.
     */
    private val mainDayGroupAdapter = MainDayGroupAdapter()

    /**
     * True on a fresh launch; restored from the saved bundle on recreation and cleared in
     * initParams, so the update check and time-zone upload are not repeated after a configuration
     * change.
     */
    private var isFirstCreate = true
    /**
     * Empty means the gift icon does nothing when tapped; it is filled from the campaign data and
     * cleared again when the campaign is switched off.
     */
    private var h5ActivityUrl = ""

    override fun setContentViewBefore(savedInstanceState: Bundle?) {
        super.setContentViewBefore(savedInstanceState)
        // The bundle is null on a fresh start; otherwise this reads back the flag stored under the
        // same key in onSaveInstanceState.
        if (savedInstanceState != null) {
            isFirstCreate = savedInstanceState.getBoolean("isFirstCreate")
        }
    }

    override fun setContentViewId()= R.layout.activity_main

    @SuppressLint("SetTextI18n")
    private fun initUserInfo(){
        // Reads only cached preferences, so the header shows whatever the last getUserInformation
        // call stored; it runs again from every getUserInformationSuccess.
        val userImg = UserPreferences.getHeadImgUrl()
        val userName = UserPreferences.getNickname()
        findViewById<TextView>(R.id.tv_user_name).text = userName
        Glide.with(this)
            .load(userImg)
            .into(findViewById<ShapeableImageView>(R.id.iv_head))

        DebugLog.logWithCaller("LoginHelper.getUserVIPType()---="+ UserPreferences.getVipType())
        // Types 1, 2 and 3 each set the label, tip and badge; any other value leaves these views
        // as they were last set.
        when (UserPreferences.getVipType()) {
            1 -> {
                findViewById<TextView>(R.id.mine_vip_type).text = "普通用户"
                findViewById<TextView>(R.id.mine_vip_date).text = ""
                findViewById<AppCompatTextView>(R.id.mine_vip_tip).text = "开通终身会员，尽享专属特权"
                findViewById<ImageView>(R.id.mine_img_vip_state).visibility = View.GONE
            }
            2 -> {
                findViewById<TextView>(R.id.mine_vip_type).text = "终身会员"
                findViewById<TextView>(R.id.mine_vip_date).text = ""
                findViewById<AppCompatTextView>(R.id.mine_vip_tip).text = "开通专属云存储服务"
                findViewById<ImageView>(R.id.mine_img_vip_state).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.mine_img_vip_state).setImageResource(R.drawable.ic_mine_vip)
            }
            3 -> {
                findViewById<TextView>(R.id.mine_vip_type).text = "终身PLUS会员"
                findViewById<TextView>(R.id.mine_vip_date).text = ""
                findViewById<AppCompatTextView>(R.id.mine_vip_tip).text = "已享全部专属特权"
                findViewById<ImageView>(R.id.mine_img_vip_state).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.mine_img_vip_state).setImageResource(R.drawable.ic_mine_vip_life)
            }
        }


        // The date and lunar labels are taken at call time and only change when initUserInfo runs
        // again.
        val calendar: Calendar = Calendar.getInstance()
        findViewById<TextView>(R.id.main_date).text = calendar.toDateString("yyyy/MM/dd")
        val lunar = LunarCalendar.solar2Lunar(calendar)
        val year = lunar.lunarYear
        val month = lunar.lunarMonth
        val day = lunar.dayOfLunarMonth
        // Joins the traditional year name, the zodiac animal name, "年 " and the lunar month/day
        // text into one label.
        findViewById<TextView>(R.id.main_date_lunar).text =
            LunarCalendar.getTraditionalYearName(year) + LunarCalendar.getAnimalYearName(year) + "年 " + lunar.getLunar(true)

        // The style is persisted, so the progress view keeps the last style picked through
        // changeDateProgress.
        val dateProgressStyle = AppPrefs.progressStyle
        showDateProgress(dateProgressStyle)

    }

    override fun initParams() {
        // The SDK is started and the crash reporter is given the user id before any view setup.
        SdkInitializer.getInstance()?.init(MyApplication.mContext)
        CrashReport.setUserId(UserPreferences.getUserId())


        // Moves the avatar down by the status bar height plus 14.getDp(), so the header is not
        // drawn under the status bar.
        findViewById<ShapeableImageView>(R.id.iv_head).layoutParams = (findViewById<ShapeableImageView>(R.id.iv_head).layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(0, ImmersionBar.getStatusBarHeight(this@MainActivity) + 14.getDp(), 0, 0)
        }

        initUserInfo()
        initYearCount()

        // The other-apps list and the feedback entry are loaded and shown only when the audit flag
        // is set; otherwise they keep their layout visibility.
        if(UserPreferences.isAuditStatus()){
            mPresenter.getOtherAppData()
            findViewById<Group>(R.id.group_feedback).visibility = View.VISIBLE
        }

        // 刷新页面数据
        mPresenter.selectDayEventData()
        // 执行同步任务
        mPresenter.pullTodoDbDate()
        // Each post on this bus key runs the sync again; the observer is bound to this activity's
        // lifecycle.
        LiveEventBus.get<Any>("LIVE_EVENT_BUS_KEY_PULL_DATA").observe(this) { mPresenter.pullTodoDbDate() }

        // The flag is set to false before the calls, and onSaveInstanceState stores false, so a
        // recreated activity skips both calls.
        if (isFirstCreate) {
            isFirstCreate = false
            // 获取App更新内容
            mPresenter.getAppUpdate()
            // 上报用户时区
            mPresenter.uploadTimeZone()
        }

        // Registers this activity so that onDrawerOpened and onDrawerClosed below run.
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(this)
        // Closes any open drawer on touch-down. Returning false keeps the event flowing to the
        // normal touch handling.
        findViewById<DrawerLayout>(R.id.drawer_layout).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //按下时关闭侧滑菜单
                    findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
                }
            }

            false
        }

        findViewById<ImageView>(R.id.main_setting).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        }
        findViewById<ImageView>(R.id.main_gift).setOnClickListener {
            // Without a campaign URL the gift icon is inert.
            if(h5ActivityUrl.isNotEmpty()){
                H5Activity.start(this,h5ActivityUrl)
            }
        }

        findViewById<ImageView>(R.id.main_more).setOnClickListener {
            NewEventActivity.startForResult(this)
        }

        findViewById<AppCompatTextView>(R.id.tv_theme).setOnClickListener {
            lunchActivity(this, ThemeChangeActivity::class.java)
        }
        findViewById<AppCompatTextView>(R.id.tv_festival).setOnClickListener {
            lunchActivity(this, CreateFestivalActivity::class.java)
        }
        findViewById<AppCompatTextView>(R.id.tv_widget).setOnClickListener {
            lunchActivity(this, WidgetActivity::class.java)
        }
        findViewById<AppCompatTextView>(R.id.tv_exchange_code).setOnClickListener {
            lunchActivity(this, CDkeyActivity::class.java)
        }
        findViewById<AppCompatTextView>(R.id.tv_feedback).setOnClickListener {
            lunchActivity(this, FeedActivity::class.java)
        }
        findViewById<AppCompatTextView>(R.id.tv_contact_us).setOnClickListener {
            lunchActivity(this, ContactUsActivity::class.java)
        }
        findViewById<AppCompatTextView>(R.id.tv_about).setOnClickListener {
            lunchActivity(this, AboutActivity::class.java)
        }
        findViewById<ConstraintLayout>(R.id.cl_vip).setOnClickListener {
            lunchActivity(this, BuyVIPActivity::class.java)
        }

        findViewById<ShapeableImageView>(R.id.iv_head).setOnClickListener {
            lunchActivity(this, UserInfoActivity::class.java)
        }

        // Each tap moves the progress view to the next style, in the order year, month, week,
        // today.
        findViewById<ConstraintLayout>(R.id.date_view_group).setOnClickListener {
            this.changeDateProgress()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initYearCount() {
        findViewById<RecyclerView>(R.id.main_event_recycler).layoutManager = GridLayoutManager(this,2)
        findViewById<RecyclerView>(R.id.main_event_recycler).adapter = mainEventAdapter.also {
            // Opens the detail screen with the tapped DaysTb row, passed under the key "data".
            it.setOnItemClickListener { adapter, view, position ->
                lunchActivity(
                    this,
                    DaysDetailActivity::class.java,
                    mutableListOf(Pair("data", it.data[position]))
                )
            }
        }
        mainEventAdapter.setEmptyView(R.layout.empty_main_event)

        // Reordering is allowed only while the "all" group is shown; onDrawerClosed works this out
        // again because the selection can change only in the drawer.
        mainEventAdapter.draggableModule.isDragEnabled = AppPrefs.chooseDayGroupId == "all"
        mainEventAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener{
            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) { }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}

            // After a drop the adapter saves the new order of all events and the home-screen
            // widgets are told to refresh.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                mainEventAdapter.saveAllDayEventOrder()
                AppUtils.sendWidgetUpdate()
            }

        })

        val view= findViewById<ProgressBar>(R.id.main_day_progress_bar)
        view.clipToOutline = true
        // Clips the bar's drawing to the outline supplied by DayProgressOutlineProvider.
        view.outlineProvider = DayProgressOutlineProvider()

        // 侧边栏分组列表
        findViewById<RecyclerView>(R.id.rv_group).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_group).adapter = mainDayGroupAdapter.also {
            // The footer row acts as the "add group" button.
            val footView = LayoutInflater.from(this).inflate(R.layout.foot_view_day_group, null)
            if (footView != null) {
                it.addFooterView(footView)

                footView.setOnClickListener {
                    DebugLog.logWithCaller("vip:" + AppUtils.isLocalMode() + "," + mainDayGroupAdapter.data)
                    // Outside local mode the limit counts the "all" entry. Example: "all" plus 3
                    // groups gives size 4, so the unlock dialog opens; "all" plus 2 groups gives
                    // size 3, so the name dialog opens.
                    if (!AppUtils.isLocalMode()&&mainDayGroupAdapter.data.size > 3) {
                        UnlockDialog(
                            this ,
                            "解锁更多分组",
                            "分组创建从3个到无限制个数",
                            R.drawable.ic_create_group_limit_three
                        ).show()
                    } else {
                        val dialog = GroupNameDialog(this)
                        dialog.show()
                        // The callback is set after show(); this works because it is only called
                        // later, when the user confirms.
                        dialog.onSureCallBack = GroupNameSureCallback(this)
                    }
                }
            }
            // Seeds the "all" row so the drawer has an entry before the presenter's group list
            // arrives.
            it.addData(DaysGroupTb("all", "全部", "", ""))
            it.addChildClickViewIds(R.id.item_day_group, R.id.item_day_group_edit, R.id.item_day_group_delete)
            // Positions index the adapter data, where index 0 is the "all" row.
            it.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.item_day_group -> {
                        val groupDb = mainDayGroupAdapter.data[position]
                        // Updates the highlight and the persisted selection, then closes the
                        // drawer; onDrawerClosed then reloads the events for this group.
                        mainDayGroupAdapter.chooseGroupUuid = groupDb.group_uuid
                        AppPrefs.chooseDayGroupId = groupDb.group_uuid
                        AppPrefs.chooseDayGroupName = groupDb.group_name
                        mainDayGroupAdapter.notifyDataSetChanged()
                        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
                    }
                    R.id.item_day_group_delete -> {
                        val groupDb = mainDayGroupAdapter.data[position]
                        // Deletion goes through a confirmation dialog; NoticeSureCallback receives
                        // the group and the dialog.
                        val dialog = NoticeDialog(this)
                        dialog.title = "是否要删除该分组"
                        dialog.onSureCallBack = NoticeSureCallback(this, groupDb,dialog)
                        dialog.show()
                    }
                    R.id.item_day_group_edit -> {
                        val groupDb = mainDayGroupAdapter.data[position]
                        val dialog = GroupNameDialog(this)
                        dialog.show()
                        // The current name is filled in after show(); GroupRenameCallback receives
                        // the group being edited.
                        dialog.setGroupName(groupDb.group_name)
                        dialog.onSureCallBack = GroupRenameCallback(groupDb, this)
                    }
                }
            }
        }
        this.mPresenter?.selectDayGroupData()
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isOpen) {
            findViewById<DrawerLayout>(R.id.drawer_layout).close()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        // Unlocks the drawer again, reloads events for the selected group, recomputes whether
        // dragging is allowed and refreshes the widgets.
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        this.mPresenter?.selectDayEventData()
        mainEventAdapter.draggableModule.isDragEnabled = AppPrefs.chooseDayGroupId == "all"
        AppUtils.sendWidgetUpdate()
    }

    override fun onDrawerOpened(drawerView: View) {
        // 当滑动菜单显示时禁止滑动
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
        mPresenter.selectDayGroupData()
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerStateChanged(newState: Int) {

    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from another screen, such as the new-event or detail screen, reloads the
        // event grid.
        mPresenter.selectDayEventData()
    }

    override fun onResume() {
        super.onResume()
        // 刷新用户信息
        mPresenter.getUserInformation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFirstCreate", isFirstCreate)
    }

    override fun pullTodoDbDateSuccess(pullDatas: PullDataBean?) {

    }

    override fun selectDayEventDataSuccess(list: List<DaysTb>?) {
        mainEventAdapter.setList(list)
    }

    override fun selectDayGroupDataSuccess(list: List<DaysGroupTb>?) {
        // Checks the stored group id against the loaded groups. If no group matches, for example
        // because the group was deleted, the selection falls back to "all" with an empty name. A
        // stored "all" also ends up here and stays "all". A null list leaves the selection
        // unchanged.
        list?.let {
            val groupId = AppPrefs.chooseDayGroupId
            var selectGId = "all"
            var selectGName = ""
            it.forEach { groupData->
                if(groupId ==groupData.group_uuid){
                    selectGId = groupData.group_uuid
                    selectGName = groupData.group_name
                }
            }
            AppPrefs.chooseDayGroupId = selectGId
            AppPrefs.chooseDayGroupName = selectGName
            mainDayGroupAdapter.chooseGroupUuid = selectGId
        }

        mainDayGroupAdapter.setList(list)
        // setList replaces the data, so the "all" row has to be inserted at index 0 again.
        mainDayGroupAdapter.addData(0,DaysGroupTb("all", "全部", "", ""))
    }

    override fun getOtherAppDataSuccess(appUpdateModels: List<AppUpdateModel?>?) {
        findViewById<RecyclerView>(R.id.rv_other_app).layoutManager = LinearLayoutManager(this)
        // Null entries are dropped; each call installs a new layout manager and a new adapter.
        findViewById<RecyclerView>(R.id.rv_other_app).adapter = OtherAppAdapter().apply { setList(appUpdateModels?.filterNotNull()) }
    }

    override fun getAppUpdateSuccess(appUpdateBean: AppUpdateBean?) {
        appUpdateBean?.let {
            // A null or empty version means no update dialog. is_force "1" makes the dialog
            // impossible to dismiss and puts it in must-update mode.
            if(!it.version.isNullOrEmpty()){
                val dialog  = AppUpdateDialog(this,it.version?:"",it.download_url?:"")
                dialog.show()
                if(TextUtils.equals(it.is_force,"1")){
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setMustUpdate()
                }
            }
        }
    }

    override fun getUserInformationSuccess(loginModel: LoginModel?) {
        // Always redraws the header; with a null model the gift icon and URL stay as they were.
        this.initUserInfo()
        loginModel?.let {
            if(loginModel.userinfo.isCac_status){
                findViewById<ImageView>(R.id.main_gift).visibility = View.VISIBLE
                val data = loginModel.userinfo.cac_data
                createNoticeDialogByH5Activity(data)
            }else{
                h5ActivityUrl = ""
                findViewById<ImageView>(R.id.main_gift).visibility = View.GONE
            }
        }
    }

    /**
     * Stores the campaign URL and icon, then decides whether to open the pop-up. Rule 1 shows it
     * once per calendar day. Rule 2 does the same, but only for VIP type 1. Rule 3 shows it once
     * per campaign id. Other rule values show nothing. Rules 1 and 2 share the showActivityDialog
     * timestamp and also store the id, so a later rule-3 campaign with the same id stays silent.
     */
    private fun createNoticeDialogByH5Activity(data: H5ActivityModel) {

        h5ActivityUrl = data.h5_url
        Glide.with(getContext()).load(data.icon).into(findViewById<ImageView>(R.id.main_gift))

        // 更新h5活动弹窗状态
        when (data.pop_rule) {
            1 -> {
                AppPrefs.h5ActivityId = data.id
                val last = LocalDate(AppPrefs.showActivityDialog)
                val now = LocalDate()
                // Any date other than today counts. Example: last shown yesterday gives
                // daysBetween 1, so the dialog opens and today's date is stored. A second call
                // today gives 0 and is skipped.
                if (Days.daysBetween(last, now).getDays() != 0) {
                    H5ActivityDialog(getContext(), data.pop_url,data.h5_url).show()
                    AppPrefs.showActivityDialog = now.toDate().time
                }
            }
            2 -> {
                AppPrefs.h5ActivityId = data.id
                val last = LocalDate(AppPrefs.showActivityDialog)
                val now = LocalDate()
                if (Days.daysBetween(last, now).getDays() != 0 && UserPreferences.getVipType() == 1) {
                    H5ActivityDialog(getContext(), data.pop_url,data.h5_url).show()
                    AppPrefs.showActivityDialog = now.toDate().time
                }
            }
            3 -> {
                // Shows the dialog only when this campaign id differs from the stored one, and
                // stores the new id first.
                if (!TextUtils.equals(AppPrefs.h5ActivityId, data.id)) {
                    AppPrefs.h5ActivityId = data.id
                    H5ActivityDialog(getContext(), data.pop_url,data.h5_url).show()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun makeDateView(current: Int, total: Int): Int {
        findViewById<TextView>(R.id.main_day_rate).text ="$current/$total"
        findViewById<ProgressBar>(R.id.main_day_progress_bar).max = total
        findViewById<ProgressBar>(R.id.main_day_progress_bar).progress = current
        return (100.0 * (current / total.toDouble())).toInt()
    }
    
    @SuppressLint("SetTextI18n")
    private fun showDateProgress(style: String){
        val calendar = Calendar.getInstance()
        // A style string that matches none of the four cases updates nothing.
        when(style){
            "year"->{
                val year = calendar.get(Calendar.YEAR)
                val progress = this.makeDateView(calendar.get(Calendar.DAY_OF_YEAR),calendar.getActualMaximum(Calendar.DAY_OF_YEAR))
                findViewById<TextView>(R.id.main_count_date_rate).text = "${year}已过$progress%"
            }
            "month"->{
                // Calendar.MONTH starts at zero, so March (2) is shown as 3.
                val month = calendar.get(Calendar.MONTH)+1
                val progress = this.makeDateView(calendar.get(Calendar.DAY_OF_MONTH),calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                findViewById<TextView>(R.id.main_count_date_rate).text = "${month}月已过$progress%"
            }
            "week"->{
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so 1 is subtracted. Example: Wednesday is
                // 4, giving 3/7 and 42%.
                val progress = this.makeDateView(calendar.get(Calendar.DAY_OF_WEEK)-1,calendar.getActualMaximum(Calendar.DAY_OF_WEEK))
                findViewById<TextView>(R.id.main_count_date_rate).text = "本周已过$progress%"
            }
            "today"->{
                // Counts whole hours only. Example: 18:45 gives 18/24, which is 75%.
                val progress = this.makeDateView(calendar.get(Calendar.HOUR_OF_DAY),24)
                findViewById<TextView>(R.id.main_count_date_rate).text = "今天已过$progress%"
            }
        }
    }

    private fun changeDateProgress(){
        // Moves to the next style in the list. "today" is at index 3, and 3 + 1 is not below 4, so
        // it wraps to "year". An unknown style has index -1, so -1 + 1 = 0 and it also becomes
        // "year".
        val style = AppPrefs.progressStyle
        val indexList = arrayOf("year","month","week","today")
        var nextStyle = "year"
        if(indexList.indexOf(style)+1 <indexList.size){
            nextStyle = indexList[indexList.indexOf(style)+1]
        }

        // The new style is saved before drawing, so initUserInfo shows it again on the next
        // refresh.
        AppPrefs.progressStyle = nextStyle
        this.showDateProgress(nextStyle)
    }

}
