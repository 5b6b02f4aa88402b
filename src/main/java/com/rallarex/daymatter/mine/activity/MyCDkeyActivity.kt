/*
 * Lists the user's CDkey groups by type and shows their combined count. initParams attaches
 * MyCDkeyAdapter to the RecyclerView, wires the title bar and the redeemed link, and then asks the
 * presenter for data. The presenter answers through getMyCDkeyTypeDataSuccess, which either fills
 * the adapter and the total or installs an empty view. Tapping a row and tapping the redeemed link
 * both open CDkeyListActivity; the isCdkeyed extra tells the two apart.
 */
package com.rallarex.daymatter.mine.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.adapter.MyCDkeyAdapter
import com.rallarex.daymatter.mine.bean.MyCDkeyBean
import com.rallarex.daymatter.mine.contract.CdkeyContract
import com.rallarex.daymatter.mine.presenter.CdkeyPresenter
import kotlinx.android.synthetic.main.activity_mycdkey.*

/*

    我的兑换码

 */
class MyCDkeyActivity :RxBaseActivity<CdkeyPresenter>(),CdkeyContract.IView{

    override fun setContentViewId(): Int = R.layout.activity_mycdkey

    override fun initParams() {

        (cdkey_code_count).visibility = View.VISIBLE

        // The adapter is attached before the presenter call at the end, because the presenter's
        // reply fills cdkeyAdapter.
        initRecycelr()

        (mycdkey_txt_cdkeyed).visibility = View.VISIBLE
        // 跳转已兑换页
        mycdkey_txt_cdkeyed.setOnClickListener {
            val intent = Intent(this, CDkeyListActivity::class.java)
            // isCdkeyed is true and only a title is sent; this path passes no cdkeyType extra.
            intent.putExtra("isCdkeyed", true)
            intent.putExtra("pageTitle", "已兑换")
            startActivity(intent)
        }

        title_layout.goBackCallBack {
            finish()
        }

        // mPresenter is nullable here, so no request is made when it is absent.
        mPresenter?.getMyCDkeyTypeData()


    }

    var cdkeyAdapter = MyCDkeyAdapter(1)
    private fun initRecycelr(){
        mycdkey_recycler.layoutManager = LinearLayoutManager(this)
        mycdkey_recycler.adapter = cdkeyAdapter
        cdkeyAdapter.addChildClickViewIds(R.id.iv_arrow_right)
        cdkeyAdapter.setOnItemClickListener { adapter, view, position ->

            val itemdata = cdkeyAdapter.data[position]

            // 跳转列表
            val intent = Intent(this, CDkeyListActivity::class.java)
            intent.putExtra("isCdkeyed", false)
            intent.putExtra("pageTitle", itemdata.type_name)
            // The row's type goes through a string template, so it is passed as a String whatever
            // its declared type.
            intent.putExtra("cdkeyType", "${itemdata.type}")
            startActivity(intent)
        }
    }

    override fun getMyCDkeyTypeDataSuccess(cDkeyModelList: MutableList<MyCDkeyBean>?) {

        // A null list and an empty list both show the empty view and leave cdkey_code_count
        // unchanged.
        if (cDkeyModelList == null || cDkeyModelList.isEmpty()) {
            setEmptyView()
            return
        }
        cdkeyAdapter.setList(cDkeyModelList)

        var totalCount = 0 // 兑换码总数
        cDkeyModelList.forEach {
            // A null total counts as 0. For example, totals "3", null and "5" give 8.
            val count = it.total ?: "0"
            totalCount += Integer.parseInt(count)
        }
        cdkey_code_count.text = "$totalCount"

    }
    private fun setEmptyView() {
        // Built by hand and handed to the adapter, which shows it in place of rows.
        val emptyView = layoutInflater.inflate(R.layout.empty_layout, null)
        val emptyImg = emptyView.findViewById<ImageView>(R.id.empty_img)
        val emptyContent = emptyView.findViewById<TextView>(R.id.empty_content)
        emptyImg.setImageResource(R.drawable.ic_empty_mycdkey)
        emptyContent.text = "暂无兑换码"

        cdkeyAdapter.setEmptyView(emptyView)
    }
}
