/*
 * Shows a dialog anchored to the bottom of the screen, spanning the full width and 70% of the
 * height, with a vertical list of country codes. onCreate inflates the given or default layout,
 * then sizes the window, then builds the list; initView must run after setContentView because it
 * looks up select_recycler in that content. Tapping a row flips its isChecked flag, flips back the
 * previously tapped row, reports the row's phoneCode through OnPrefixCallback and dismisses. A
 * callback must be registered before any tap, because the click handler dereferences it with !!.
 */
package com.rallarex.basecomponent.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallarex.basecomponent.R
import com.rallarex.basecomponent.login.bean.CountryCodeModel

class SelectPhonePrefixDialog : Dialog {
    private val mContext: Context
    private val listDatas: List<CountryCodeModel>
    private var callback: OnPrefixCallback? = null
    private val dialogLayoutId: Int?
    private val itemLayoutId: Int?

    constructor(mContext: Context, listDatas: List<CountryCodeModel>, dialogLayoutId: Int? = null, itemLayoutId: Int? = null) : super(mContext) {
        this.mContext = mContext
        this.listDatas = listDatas
        this.dialogLayoutId = dialogLayoutId
        this.itemLayoutId = itemLayoutId
    }

    interface OnPrefixCallback {
        fun onPrefixCallback(prefix: String)
    }

    fun setOnPrefixCallback(callback: OnPrefixCallback?) {
        this.callback = callback
    }

    private var selectAdapter: SelectCountryCodeAdapter? = null
    /**
     * Position of the last tapped row, or -1 before the first tap; it lives as long as the dialog,
     * so it persists when the same instance is shown again.
     */
    private var lastClickPostion = -1

    /**
     * 初始化view
     */
    private fun initView() {
        setCanceledOnTouchOutside(true)
        val recyclerView = findViewById<RecyclerView>(R.id.select_recycler)
        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        // The adapter is created and attached only once; setList below reloads listDatas on every
        // pass.
        if (null == selectAdapter) {
            selectAdapter = SelectCountryCodeAdapter(listDatas, itemLayoutId)
            recyclerView.adapter = selectAdapter
        }
        selectAdapter!!.setList(listDatas)
        selectAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (lastClickPostion != -1) {
                // Undo the previous mark; if the same row is tapped twice, say position 3, it
                // flips off here and back on below, so it stays checked.
                val lastClicked = adapter.data[lastClickPostion] as CountryCodeModel
                lastClicked.isChecked = !lastClicked.isChecked
                adapter.notifyItemChanged(lastClickPostion)
            }
            val clicked = adapter.data[position] as CountryCodeModel
            val code = clicked.phoneCode
            clicked.isChecked = !clicked.isChecked
            adapter.notifyItemChanged(position)
            lastClickPostion = position
            // Throws if setOnPrefixCallback was never given a non-null callback.
            callback!!.onPrefixCallback(code)
            dismiss()
        }
    }

    /**
     * 初始化窗口属性
     */
    private fun initWindow() {
        val point = Point()
        val window = window
        if (null != window) {
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val defaultDisplay = window.windowManager.defaultDisplay
            //使用Window对象获得WindowManager.LayoutParams
            val attributes = window.attributes
            defaultDisplay.getSize(point)
            attributes.width = point.x
            // Height is 70% of the display height, truncated; a 2000 px display gives 1400 px.
            attributes.height = (point.y * 0.7).toInt()
            window.attributes = attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialogLayoutId?:R.layout.dialog_select_phoneprefix_layout)
        initWindow()
        initView()
    }
}
