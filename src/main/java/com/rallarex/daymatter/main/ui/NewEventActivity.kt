/*
 * Lets the user create or edit one DaysTb event and preview it before saving. initParams builds
 * the date picker first, then fills the form from prefs and the intent, then wires the listeners.
 * That order matters because bindDaysTb calls the lateinit picker builder. Every control writes
 * straight into the shared daysTb. The calendar field holds the chosen date for both the picker
 * and the date label. Save hands daysTb to the presenter as an add or an update, depending on
 * isAdd, and the presenter reports back through the IView callbacks, which set a result code and
 * close the screen.
 */
package com.rallarex.daymatter.main.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.AppPrefs
import app.AppUtils
import com.google.android.material.button.MaterialButton
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.tool.DateTool
import com.rallarex.basecomponent.tool.LunarCalendar
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.main.bean.EventBgBean
import com.rallarex.daymatter.main.contract.NewEventContract
import com.rallarex.daymatter.main.dialog.ListDialog
import com.rallarex.daymatter.main.dialog.NoticeDialog
import com.rallarex.daymatter.main.presenter.NewEventPresenter
import com.rallarex.daymatter.mine.dialog.UnlockDialog
import com.rallarex.daymatter.myview.EventBgPreviewView
import com.rallarex.daymatter.myview.HomeTitleLayout
import com.rallarex.daymatter.myview.SwitchCalendar
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale

class NewEventActivity : RxBaseActivity<NewEventPresenter>(), NewEventContract.IView {

    /**
     * Builder kept for the whole activity; a fresh TimePickerView is built from it on each tap of
     * the date row, so the lunar mode and date set on it carry over between openings.
     */
    private lateinit var pvCustomLunar: TimePickerBuilder
    /**
     * The chosen date. It stays null until a date is bound or picked, and save does nothing while
     * it is null.
     */
    private var calendar: Calendar? = null
    /**
     * The last built picker dialog. It is assigned in the date row click, before its OK and cancel
     * buttons can be tapped.
     */
    private lateinit var pickerView: TimePickerView

    /**
     * The record being edited. Every control writes into it, and it is what gets saved, returned
     * or deleted.
     */
    var daysTb = DaysTb()

    /**
     * Becomes false once an existing record arrives in the intent. It switches the title, the
     * delete button, the presenter call and the failure text.
     */
    var isAdd = true

    /**
     * Count of existing events from the presenter. It is -1 until the count arrives, so the
     * 10-event limit cannot trigger before then.
     */
    var daysSize = -1

    override fun setContentViewId(): Int = R.layout.activity_new_event

    /**
     * The picker must exist before bindDaysTb, which sets its lunar mode and date.
     */
    override fun initParams() {
        initLunarPicker()
        bindGroup()
        bindDaysTb()
        initListener()
    }

    private fun bindGroup() {
        // Taken from prefs for a new event; when editing, bindDaysTb replaces daysTb wholesale, so
        // the record's own group applies then.
        daysTb.group_uuid = AppPrefs.getChooseDayGroupId()
        setGroupName(AppPrefs.getChooseDayGroupName())
    }

    private fun bindDaysTb() {
        // A record in the intent means edit mode: it replaces daysTb, and its lunar flag is pushed
        // into the picker.
        val status = intent.getParcelableExtra<DaysTb>(KEY_DAYS_TB)
        if (null != status) {
            this.daysTb = status
            // A format passed alongside the record overrides the stored one; -1 means none was
            // passed.
            val format = intent.getIntExtra(KEY_DATE_FORMAT, -1)
            if (format != -1) {
                this.daysTb.date_format = format
            }
            pvCustomLunar.setLunarCalendar(status.is_lunar == 1)
            this.isAdd = false
        }
        // Save is enabled only when both a title and a date exist, so a new empty event opens with
        // save disabled and greyed.
        findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.isEnabled = daysTb.title != ""
                && daysTb.belong_date != ""
        val isEnable = daysTb.title != ""
                && daysTb.belong_date != ""
        findViewById<HomeTitleLayout>(R.id.home_title).setRightTextColor(if (isEnable) R.color.primary else R.color.text_info)
        findViewById<HomeTitleLayout>(R.id.home_title).setTitle(getString(if (isAdd) R.string.create_event else R.string.edit_event))
        findViewById<MaterialButton>(R.id.bt_delete).visibility = if (isAdd) View.GONE else View.VISIBLE
        // Posted so the selection is also applied after the view is laid out, in addition to the
        // direct set further down.
        findViewById<SwitchCalendar>(R.id.switch_calendar).post {
            findViewById<SwitchCalendar>(R.id.switch_calendar).isSelected = daysTb.is_lunar == 1
        }
        // A result of 0 leaves the date label untouched and opens the picker on the current time
        // instead.
        val date = DateTool.formatDate(daysTb.belong_date, "yyyy-MM-dd")
        initSetSelectDateText(date)
        val dCalendar = Calendar.getInstance()
        dCalendar.timeInMillis = if (date == 0L) System.currentTimeMillis() else date
        this.calendar = dCalendar
        pvCustomLunar.setDate(calendar)

        val eventBg = findViewById<EventBgPreviewView>(R.id.event_bg)
        // The preview and the background button appear only once a date exists.
        eventBg.visibility = if (daysTb.belong_date != "") View.VISIBLE else View.GONE
        eventBg.eventName = daysTb.title
        // The whole record goes to the preview; the same call refreshes it after every later
        // change below.
        eventBg.setDaysDb(daysTb)
        findViewById<MaterialButton>(R.id.bt_change_bg).visibility = if (daysTb.belong_date != "") View.VISIBLE else View.GONE
        findViewById<AppCompatEditText>(R.id.et_day_name).setText(daysTb.title)

        findViewById<SwitchCalendar>(R.id.switch_calendar).isSelected = daysTb.is_lunar == 1
        //重复设置
        val repeatArray = resources.getStringArray(R.array.array_repeat)
        // recurrence_rule is a direct index into the repeat labels; index 1 is the only value that
        // shows the special display row.
        findViewById<TextView>(R.id.tv_repeat).text = repeatArray[daysTb.recurrence_rule]
        findViewById<ConstraintLayout>(R.id.cl_special_display).visibility = if (daysTb.recurrence_rule == 1) View.VISIBLE else View.GONE
        //日期提醒设置
        val remindArray = resources.getStringArray(R.array.array_remind_alarm)
        val remindLabelArray = resources.getStringArray(R.array.array_remind)
        // Linear search: index is bumped before comparing, so index - 1 is the matching position
        // in the parallel label array. With no match the label keeps its layout text.
        var index = 0
        remindArray.forEach {
            index++
            if (it == daysTb.alarms) {
                findViewById<TextView>(R.id.tv_remind).text = remindLabelArray[index - 1]
            }
        }

        //展示规则
        val specialTypeArray = resources.getStringArray(R.array.array_special_display)
        // special_type indexes the same array that the special display dialog offers.
        findViewById<TextView>(R.id.tv_special_display).text = specialTypeArray[daysTb.special_type]

        //日期风格设置
        val dateStyleArray = resources.getStringArray(R.array.array_date_style)
        // date_format is stored 1-based, so format 1 shows the first style label; it must be at
        // least 1 here.
        findViewById<TextView>(R.id.tv_date_style).text = dateStyleArray[daysTb.date_format - 1]
        //备注
        findViewById<AppCompatEditText>(R.id.et_remarks).setText(daysTb.remark)

        //查询当前分组信息
        mPresenter.selectGroupByUuid(daysTb.group_uuid)

        //判断是否是节日,如果是节日则不能修改

        if (daysTb.fest_uuid.isNotEmpty()) {
            // A record tied to a festival hides the name, date, repeat and special display rows,
            // so those fields cannot be changed.
            findViewById<AppCompatEditText>(R.id.et_day_name).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_select_date).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_repeat).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_special_display).visibility = View.GONE


        }

    }


    /**
     * Configures the builder with year, month and day wheels ranging from 1900-01-01 to December
     * 31 of the current year plus 70. Picking a date runs switchCalendar with its millis. The
     * custom layout's OK button triggers that callback through returnData, then syncs the picker,
     * preview and save button.
     */
    @SuppressLint("SetTextI18n")
    private fun initLunarPicker() {//时间选择器

        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        startDate.set(1900, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(endDate.get(Calendar.YEAR) + 70, 11, 31)

        //时间选择器
        pvCustomLunar = TimePickerBuilder(this) { date, v ->

            switchCalendar(date.time)
        }
            .f(Calendar.DAY_OF_MONTH)
            .setDate(selectedDate)
            .setContentTextSize(16)
            .setRangDate(startDate, endDate)
            .setLunarCalendar(daysTb.is_lunar == 1)
            .setLineSpacingMultiplier(2.5f)
            .setTextColorOut(context.getColor(R.color.text_secondary))
            .setTextColorCenter(context.getColor(R.color.text_primary))
            .setLayoutRes(R.layout.dialog_select_date) { v ->
                val tvSubmit = v.findViewById<TextView>(R.id.tv_ok)

                // returnData fires the builder callback, so daysTb and calendar are already
                // updated when the following lines run. The builder's date is then reset to
                // calendar so the next opening starts on the chosen day.
                tvSubmit.setOnClickListener {
                    pickerView.returnData()
                    pickerView.dismiss()

                    pvCustomLunar.setDate(calendar)
                    val eventBg = findViewById<EventBgPreviewView>(R.id.event_bg)
                    eventBg.visibility = View.VISIBLE
                    eventBg.setDaysDb(daysTb)
                    findViewById<MaterialButton>(R.id.bt_change_bg).visibility = View.VISIBLE

                    // A date is known to exist here, so save enablement depends only on
                    // tv_event_name having text.
                    findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.isEnabled =
                        findViewById<TextView>(R.id.tv_event_name).text != ""

                    findViewById<HomeTitleLayout>(R.id.home_title).setRightTextColor(
                        if (findViewById<TextView>(R.id.tv_event_name).text != "") R.color.primary else R.color.text_info
                    )


                }
                // Cancel dismisses without returnData, leaving daysTb and the label unchanged.
                v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    pickerView.dismiss()


                }

            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setDividerColor(context.getColor(R.color.border_button))
            .setDate(calendar)
    }

    /**
     * 初始化设置选择日期内容 ，不发送数据
     */
    private fun initSetSelectDateText(it: Long) {
        // 0 means no date; calendar and the label are left as they are.
        if (it == 0L) {
            return
        }
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }
        calendar!!.timeInMillis = it
        // Chooses lunar or solar text from daysTb.is_lunar, whereas setSelectDateText reads the
        // switch.
        if (daysTb.is_lunar == 1) {
            //农历
            val lunarCalendar = LunarCalendar(calendar)
            // Lunar text joins the lunar year string, the LunarCalendar's lunarYear in brackets,
            // and the lunar month and day.
            findViewById<TextView>(R.id.tv_select_date).text = "${LunarCalendar.getLunarYear(it)} (${lunarCalendar.lunarYear}) ${LunarCalendar.getLunarMonthAndDay(
                it
            )}"
        } else {

            // Calendar.MONTH is 0-based, hence + 1: 2023-03-05 shows as 2023年3月5日.
            findViewById<TextView>(R.id.tv_select_date).text = "${calendar!!.get(Calendar.YEAR)}年${calendar!!.get(Calendar.MONTH) + 1}月${calendar!!.get(Calendar.DAY_OF_MONTH)}日"
        }

    }


    @SuppressLint("SetTextI18n")
    private fun setSelectDateText(it: Long) {
        if (it == 0L) {
            return
        }
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }
        calendar!!.timeInMillis = it
        // Reads the switch state directly, so the label follows whatever mode is currently
        // selected.
        if (findViewById<SwitchCalendar>(R.id.switch_calendar).isSelected) {
            //农历
            val lunarCalendar = LunarCalendar(calendar)
            findViewById<TextView>(R.id.tv_select_date).text = "${LunarCalendar.getLunarYear(it)} (${lunarCalendar.lunarYear}) ${LunarCalendar.getLunarMonthAndDay(
                it
            )}"
        } else {

            findViewById<TextView>(R.id.tv_select_date).text = "${calendar!!.get(Calendar.YEAR)}年${calendar!!.get(Calendar.MONTH) + 1}月${calendar!!.get(Calendar.DAY_OF_MONTH)}日"
        }

    }

    /**
     * Sets the first wheel's layout weight to year and every later wheel's to month. The
     * timepicker's children must carry LinearLayout params or the cast throws.
     */
    private fun setTimePickerChildWeight(view: View, year: Float, month: Float) {
        val wheelView = view.findViewById<ViewGroup>(R.id.timepicker)
        wheelView.background = null
        val yearView = wheelView.getChildAt(0)
        val yearLp = yearView.layoutParams as LinearLayout.LayoutParams
        yearLp.weight = year
        yearView.layoutParams = yearLp
        var i = 1
        val size = wheelView.childCount
        while (i < size) {
            val itemView = wheelView.getChildAt(i)
            val lp = itemView.layoutParams as LinearLayout.LayoutParams
            lp.weight = month
            itemView.layoutParams = lp
            i++
        }
    }

    private fun initListener() {

        // Back closes without saving anything.
        findViewById<HomeTitleLayout>(R.id.home_title).goBackCallBack {
            finish()
        }
        // Requests the event count that getDayEventDataSuccess stores in daysSize for the save
        // limit.
        mPresenter.getDayEventData()

        findViewById<AppCompatEditText>(R.id.et_day_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Save needs both a non-empty name and a non-empty date label.
                val isOK = findViewById<AppCompatEditText>(R.id.et_day_name).text.toString() != ""
                        && findViewById<TextView>(R.id.tv_select_date).text.toString() != ""
                findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.isEnabled = isOK
                findViewById<HomeTitleLayout>(R.id.home_title).setRightTextColor(if (isOK) R.color.primary else R.color.text_info)

                // Every edit writes the title into daysTb and into the preview.
                daysTb.title = findViewById<AppCompatEditText>(R.id.et_day_name).text.toString()
                findViewById<EventBgPreviewView>(R.id.event_bg).eventName = findViewById<AppCompatEditText>(R.id.et_day_name).text.toString()


            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        //农历
        findViewById<SwitchCalendar>(R.id.switch_calendar).selectedCallBack = { select ->
            pvCustomLunar.setLunarCalendar(select)
            if (findViewById<TextView>(R.id.tv_select_date).text.toString() != "") {
                // Re-applies the current date under the new mode, so is_lunar, the label and
                // belong_date change together. Nothing in daysTb changes until a date has been
                // chosen.
                calendar?.timeInMillis?.let { switchCalendar(it) }
                findViewById<EventBgPreviewView>(R.id.event_bg).setDaysDb(daysTb)
            }
        }
        //重复
        val repeatList = context.resources.getStringArray(R.array.array_repeat).toMutableList()
        findViewById<ConstraintLayout>(R.id.cl_repeat).setOnClickListener {
            val dialog = ListDialog(this, repeatList)
            dialog.show()
            // The chosen index becomes recurrence_rule; index 1 reveals the special display row
            // and any other index hides it.
            dialog.onItemCallBack = { index, content ->
                findViewById<ConstraintLayout>(R.id.cl_special_display).visibility = if (index == 1) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tv_repeat).text = content
                daysTb.recurrence_rule = index
                findViewById<EventBgPreviewView>(R.id.event_bg).setDaysDb(daysTb)
            }

        }

        //日期提醒
        val remindLabelArray = context.resources.getStringArray(R.array.array_remind).toMutableList()

        findViewById<ConstraintLayout>(R.id.cl_remind).setOnClickListener {
            ListDialog(this, remindLabelArray).apply {
                show()
                // Label and alarm arrays are parallel: the label at index is shown, and the alarm
                // string at the same index is stored.
                onItemCallBack = { index, content ->
                    this@NewEventActivity.findViewById<TextView>(R.id.tv_remind).text = content
                    daysTb.alarms = this@NewEventActivity.resources.getStringArray(R.array.array_remind_alarm)[index]
                }
            }


        }
        //日期风格
        val dateStyleArray = context.resources.getStringArray(R.array.array_date_style).toMutableList()

        findViewById<ConstraintLayout>(R.id.cl_date_style).setOnClickListener {
            ListDialog(this, dateStyleArray).apply {
                show()
                // Stored as index + 1 to match the 1-based date_format read in bindDaysTb; picking
                // the first style stores 1.
                onItemCallBack = { index, content ->
                    this@NewEventActivity.findViewById<TextView>(R.id.tv_date_style).text = content
                    daysTb.date_format = index + 1
                    this@NewEventActivity.findViewById<EventBgPreviewView>(R.id.event_bg).setDaysDb(daysTb)

                }
            }


        }
        //分组
        findViewById<ConstraintLayout>(R.id.cl_group).setOnClickListener {
            // The chosen group comes back through onActivityResult under
            // SelectGroupActivity.REQUEST_CODE.
            SelectGroupActivity.start(this@NewEventActivity, daysTb.group_uuid)

        }
        //特殊展示
        val specialArray = context.resources.getStringArray(R.array.array_special_display).toMutableList()

        findViewById<ConstraintLayout>(R.id.cl_special_display).setOnClickListener {
            ListDialog(this, specialArray).apply {
                show()
                // index goes straight into special_type, which bindDaysTb uses to index the same
                // array.
                onItemCallBack = { index, content ->
                    this@NewEventActivity.findViewById<TextView>(R.id.tv_special_display).text = content
                    daysTb.special_type = index
                    this@NewEventActivity.findViewById<EventBgPreviewView>(R.id.event_bg).setDaysDb(daysTb)
                }
            }


        }
        findViewById<ConstraintLayout>(R.id.cl_select_date).setOnClickListener {
            // A new dialog is built on each tap, and storing it in pickerView is what lets the OK
            // and cancel listeners reach it.
            val pvTime = pvCustomLunar.build()
            pvTime.show()
            //隐藏软键盘
            AppUtils.hideKeyboard(this)
            pickerView = pvTime

            val rvBottomDialogContainer = pickerView.findViewById(R.id.cl_select_date_dialog)
            // The empty listener makes the sheet clickable, so taps on it are consumed.
            rvBottomDialogContainer.setOnClickListener { }

            val selectDateDialog = pickerView.findViewById(R.id.cl_select_date_dialog)
            // Lunar mode gives the year wheel 0.8 and the others 1; solar mode gives the year 1
            // and the others 1.1. The switch is read at opening time.
            setTimePickerChildWeight(
                selectDateDialog,
                if (findViewById<SwitchCalendar>(R.id.switch_calendar).isSelected) 0.8f else 1f,
                if (!findViewById<SwitchCalendar>(R.id.switch_calendar).isSelected) 1.1f else 1f
            )
        }

        findViewById<MaterialButton>(R.id.bt_change_bg).setOnClickListener {
            // Passes the current background; the pick comes back through onActivityResult under
            // SelectBackgroundActivity.REQUEST_CODE.
            SelectBackgroundActivity.start(this@NewEventActivity, daysTb.bg_value, daysTb.bg_type)
        }

        findViewById<AppCompatEditText>(R.id.et_remarks).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                daysTb.remark = s.toString()
            }

            override fun beforeTextChanged(text: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //保存
        findViewById<HomeTitleLayout>(R.id.home_title).onRightTextViewClickCallBack {
            // Outside local mode, once 10 events exist the unlock dialog is shown instead of
            // saving. This check runs before the add/update choice.
            if (!AppUtils.isLocalMode() && daysSize >= 10) {
                UnlockDialog(this@NewEventActivity,
                    "解锁更多日子",
                    "日子创建从10个到无限制个数",
                    R.drawable.ic_create_days_limit_ten).show()
                return@onRightTextViewClickCallBack
            }
            // Without a calendar the tap is ignored silently.
            if (calendar == null) return@onRightTextViewClickCallBack
            if (daysTb.belong_date == "") {
                ToastManager.shortShow(this@NewEventActivity, "请选择日期!")
                return@onRightTextViewClickCallBack
            }
            // isAdd picks between the presenter's add and update calls on the same daysTb.
            if (isAdd) {
                //添加事件
                mPresenter.addEvent(daysTb)
            } else {
                //修改事件
                mPresenter.updateEvent(daysTb)
            }

        }

        //删除
        findViewById<MaterialButton>(R.id.bt_delete).setOnClickListener {
            val delDialog = NoticeDialog(this@NewEventActivity)
            // Deletion runs only after the user confirms in the dialog, which is then dismissed.
            delDialog.onSureCallBack = {
                mPresenter.deleteDays(daysTb)
                delDialog.dismiss()
            }
            delDialog.show()


        }


    }

    /**
     * 切换日期和阴历阳历
     */
    private fun switchCalendar(it: Long) {
        // Order: is_lunar is taken from the switch first, then the label is redrawn, then
        // belong_date is stored as a yyyy-MM-dd string of the millis.
        this.daysTb.is_lunar = if (findViewById<SwitchCalendar>(R.id.switch_calendar).isSelected) 1 else 0
        setSelectDateText(it)
        daysTb.belong_date = DateTool.formatDate(it, "yyyy-MM-dd")
    }

    /**
     * 切换日期和阴历阳历
     */
    private fun switchCalendarChange(it: Long) {
        if (it == 0L) {
            return
        }
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }
        calendar!!.timeInMillis = it
        if (daysTb.is_lunar == 1) {
            //农历
            val lunarCalendar = LunarCalendar(calendar)
            findViewById<TextView>(R.id.tv_select_date).text = "${LunarCalendar.getLunarYear(it)} (${lunarCalendar.lunarYear}) ${LunarCalendar.getLunarMonthAndDay(
                it
            )}"
        } else {

            findViewById<TextView>(R.id.tv_select_date).text = "${calendar!!.get(Calendar.YEAR)}年${calendar!!.get(Calendar.MONTH) + 1}月${calendar!!.get(Calendar.DAY_OF_MONTH)}日"
        }

        daysTb.belong_date = DateTool.formatDate(it, "yyyy-MM-dd")
        this.daysTb.is_lunar = if (findViewById<SwitchCalendar>(R.id.switch_calendar).isSelected) 1 else 0

    }

    override fun addEventSuccess() {
        //添加事件
        val intent = Intent()
        intent.putExtra(KEY_DAYS_TB, daysTb)
        setResult(RESULT_CODE, intent)
        AppUtils.sendWidgetUpdate()
        finish()
    }


    override fun setGroupName(groupName: String?) {
        // An empty name or 全部 shows 无; any other value, including null, goes to the TextView
        // unchanged.
        findViewById<TextView>(R.id.tv_group).text = if (groupName == "" || groupName == "全部") {
            "无"
        } else {
            groupName
        }
    }


    override fun addEventFailure() {
        // The message depends on whether this screen was adding or editing.
        if (isAdd) {
            ToastManager.shortShow(this, "新建事件失败!")
        } else {
            ToastManager.shortShow(this, "修改事件失败!")
        }

    }

    override fun deleteEventSuccess() {
        // No data comes back with the delete result; the caller gets only RESULT_CODE_DELETE.
        setResult(RESULT_CODE_DELETE)
        finish()
        AppUtils.sendWidgetUpdate()

    }

    override fun deleteEventFailure() {
        ToastManager.shortShow(this, "修改事件失败!")
    }

    override fun getDayEventDataSuccess(size: Int) {
        this.daysSize = size
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SelectBackgroundActivity.REQUEST_CODE -> {

                // Any result code is accepted here. Only a non-null bean changes the background,
                // and the preview is refreshed either way.
                val bean = data?.getParcelableExtra<EventBgBean>(SelectBackgroundActivity.KEY_EVENT_BG_BEAN)
                if (null != bean) {
                    daysTb.bg_type = bean.bgType
                    // Types 2 and 3 store the picture name; 0, 1, -1 and any other type store the
                    // colour resource as a #RRGGBB string.
                    daysTb.bg_value = when (bean.bgType) {

                        0, 1, -1 -> {
                            getHexColorString(this, bean.color)
                        }
                        2 -> bean.picName
                        3 -> bean.picName
                        else -> {
                            getHexColorString(this, bean.color)
                        }
                    }
                }

                findViewById<EventBgPreviewView>(R.id.event_bg).setDaysDb(daysTb)
            }
            SelectGroupActivity.REQUEST_CODE -> {
                if (resultCode == SelectGroupActivity.RESULT_CODE) {
                    if (null != data) {
                        // group_uuid changes only for a non-null id, but the name label is set
                        // even when data or the name is null.
                        val groupId = data.getStringExtra(SelectGroupActivity.KEY_GROUP_UUID)
                        if (null != groupId) {
                            daysTb.group_uuid = groupId
                        }
                    }
                    setGroupName(data?.getStringExtra(SelectGroupActivity.KEY_GROUP_NAME))
                }
            }
        }
    }

    private fun getHexColorString(context: Context, resIdColor: Int): String {
        // Drops alpha and left-pads to six hex digits: 0xFF00A0FF masks to 0x00A0FF, toHexString
        // gives a0ff, padding makes 00a0ff, and the result is #00A0FF.
        val color: Int = context.getColor(resIdColor) and 0x00FFFFFF
        var colorStr: String = Integer.toHexString(color)
        val len = 6 - colorStr.length
        for (i in 0 until len) {
            colorStr = "0$colorStr"
        }
        return "#$colorStr".uppercase(Locale.ROOT)
    }


    companion object {
        const val KEY_DAYS_TB = "key_days_tb"  //传递的事件实例

        const val KEY_DATE_FORMAT = "key_date_format" //传递的事件日期风格

        /**
         * Request code used by startForResult.
         */
        const val REQUEST_CODE = 0x235 //跳转code

        /**
         * Sent by addEventSuccess together with the saved record.
         */
        const val RESULT_CODE = 554 //返回code

        /**
         * Sent by deleteEventSuccess with no data.
         */
        const val RESULT_CODE_DELETE = 35 //删除后返回的code

        /**
         * 决策并跳转活动
         * @param daysTb 天事件,如果为null表示新增，不为空表示修改
         */
        fun startForResult(activity: Activity, daysTb: DaysTb? = null, dateFormat: Int? = null) {
            // 在后台线程统计已有事件数，回到主线程决定提示解锁还是跳转
            Observable.just("").map {
                // Short-circuiting means the database is queried only for a new event outside
                // local mode. With 10 or more events, the unlock dialog is shown instead of
                // opening the screen.
                daysTb == null && !AppUtils.isLocalMode() && DbSelectTool.selectAllDayEventData()
                    .size >= 10
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { showUnlock ->
                if (showUnlock) {
                    UnlockDialog(activity, "解锁更多日子", "日子创建从10个到无限制个数", R.drawable.ic_create_days_limit_ten).show()
                } else {
                    // daysTb may be null here, which makes the new screen run in add mode.
                    val intent = Intent(activity, NewEventActivity::class.java)
                    intent.putExtra(KEY_DAYS_TB, daysTb)
                    intent.putExtra(KEY_DATE_FORMAT, dateFormat)
                    activity.startActivityForResult(intent, REQUEST_CODE)
                }
            }
        }


        /**
         * 跳转新增事件页面
         */
        @JvmStatic
        fun start(context: Context, daysTb: DaysTb? = null) {
            // Starts without a result and without the 10-event check. FLAG_ACTIVITY_NEW_TASK lets
            // a non-activity context launch it.
            val intent = Intent(context, NewEventActivity::class.java)
            intent.putExtra(KEY_DAYS_TB, daysTb)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        }
    }
}
