/*
 * Shows a list of redemption codes fetched through CdkeyPresenter, choosing the request from
 * intent extras. If isCdkeyed is set it asks for type "1" with no filter; otherwise it asks for
 * type "0" filtered by the cdkeyType extra and shows the count label. Results arrive in
 * getCDkeyListDataByTypeSuccess, which either installs an empty view or fills MyCDkeyAdapter and
 * writes the item count. initParams attaches the adapter before it makes the request, and tapping
 * an item's copy button puts that item's code on the clipboard.
 */
package com.rallarex.daymatter.mine.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.adapter.MyCDkeyAdapter
import com.rallarex.daymatter.mine.bean.MyCDkeyBean
import com.rallarex.daymatter.mine.contract.CdkeyContract
import com.rallarex.daymatter.mine.presenter.CdkeyPresenter
import com.rallarex.daymatter.myview.HomeTitleLayout

class CDkeyListActivity : RxBaseActivity<CdkeyPresenter>(), CdkeyContract.IView {
    override fun setContentViewId(): Int {
        return R.layout.activity_mycdkey
    }

    /**
     * Read from the intent in initParams; true selects the type "1" request and false the type "0"
     * one.
     */
    var isCdkeyed = false; //兑换码是否已被使用
    var cdkeyAdapter: MyCDkeyAdapter = MyCDkeyAdapter(2)
    /**
     * Filter sent with the type "0" request; the init block and the null fallback in initParams
     * keep it non-null, with an empty string as the default.
     */
    var cdkeyType:String;

    init {
        cdkeyType="";
    }

    //兑换卡列表
    private fun initRecycelr() {
        findViewById<RecyclerView>(R.id.mycdkey_recycler).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.mycdkey_recycler).setAdapter(cdkeyAdapter)
        cdkeyAdapter.addChildClickViewIds(R.id.item_mycdkey_txt_copycode);
        cdkeyAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_mycdkey_txt_copycode -> {
                    // position indexes the list given to setList.
                    val item = cdkeyAdapter.data.get(position)
                    // The code goes through toString, so a null code would be copied as the text
                    // "null".
                    val code = item.code.toString()
                    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", code))
                    ToastManager.shortShow(this,"已复制到剪切板")
                }
            }
        })
    }

    //空页面样式
    private fun setEmptyView() {
        val emptyView = layoutInflater.inflate(R.layout.empty_layout, null)
        val img = emptyView.findViewById<ImageView>(R.id.empty_img)
        val content = emptyView.findViewById<TextView>(R.id.empty_content)
        img.setImageResource(R.drawable.ic_empty_mycdkey)
        content.text = "暂无兑换码"
        cdkeyAdapter.setEmptyView(emptyView)
    }
    //兑换卡列表
    override fun getCDkeyListDataByTypeSuccess(cDkeysBeans: MutableList<MyCDkeyBean>?) {
        // A null or empty result installs the empty view and returns before setList, so the
        // adapter and the count label keep whatever they showed before.
        if (cDkeysBeans == null || cDkeysBeans.isEmpty()) {
            setEmptyView()
            return;
        }
        // The label shows the size of this response, so three codes write "3"; in the type "1"
        // case the label is written but its visibility is not changed here.
        val cDkeyAllCount=cDkeysBeans.size
        cdkeyAdapter.setList(cDkeysBeans)
        findViewById<TextView>(R.id.cdkey_code_count).setText(cDkeyAllCount.toString())
    }

    override fun initParams() {
        isCdkeyed = intent.getBooleanExtra("isCdkeyed", false)
        val title = intent.getStringExtra("pageTitle")
        cdkeyType=intent.getStringExtra("cdkeyType")?:""
        val homeTitleLayout = findViewById<HomeTitleLayout>(R.id.title_layout)
        homeTitleLayout.setTitle(title)
        //初始化列表
        initRecycelr();
        //加载数据
        if (isCdkeyed) {
            //兑换码
            mPresenter.getCDkeyListDataByType("1", "");
        } else {//学院卡
            mPresenter.getCDkeyListDataByType("0",cdkeyType);
            findViewById<TextView>(R.id.cdkey_code_count).visibility=View.VISIBLE;
        }
        //返回
        homeTitleLayout.goBackCallBack {
            finish()
        }
    }
}
