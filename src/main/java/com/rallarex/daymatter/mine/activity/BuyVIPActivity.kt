/*
 * Offers VIP price plans and pays for the chosen one through the WeChat Open SDK. initParams
 * registers a broadcast receiver, creates the IWXAPI, builds both lists and wires the clicks. The
 * presenter's getPTPPriceList result comes back in getPTPPriceListSuccess, which stores vipBean,
 * saves the server VIP type and preselects a price. Tapping a price row updates lastPosition,
 * orderType and the buy button. Tapping buy either asks the presenter for an order straight away
 * or first shows a coupon dialog, and getPayOrderDatasSuccess turns the returned order into a
 * PayReq. A "vipBuy" broadcast or a return to the screen reloads the prices.
 */
package com.rallarex.daymatter.mine.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.UserPreferences
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.GetCouponsActivity
import com.rallarex.daymatter.mine.adapter.BuyVipDescAdapter
import com.rallarex.daymatter.mine.adapter.BuyVipPriceAdapter
import com.rallarex.daymatter.mine.bean.BuyVipBean
import com.rallarex.daymatter.mine.bean.BuyVipDescBean
import com.rallarex.daymatter.mine.bean.PayOrderBean
import com.rallarex.daymatter.mine.contract.BuyVIPContract
import com.rallarex.daymatter.mine.dialog.CouponHintDialog
import com.rallarex.daymatter.mine.presenter.BuyVIPPresenter
import com.rallarex.daymatter.myview.HomeTitleLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_buyvip.*

class BuyVIPActivity : RxBaseActivity<BuyVIPPresenter>(), BuyVIPContract.IView {
    // The click listener and getPTPPriceListSuccess share this one adapter, so both read and
    // change the same data list.
    private val buyVipPriceAdapter: BuyVipPriceAdapter = BuyVipPriceAdapter()
    // Holds the latest price response; while it is null, a tap on the buy button does nothing.
    var vipBean: BuyVipBean? = null
    // Holds the type of the selected price item, which is passed to getPayOrderDatas; it stays
    // empty until a row is tapped or preselected.
    var orderType: String? = ""
    // Holds the index of the selected price row, or -1 before any selection. It clears the old
    // row's mark and indexes vipBean.list for the coupon dialog.
    var lastPosition = -1
    // initLists reads these three arrays in parallel and loops over titles.indices, so subTitles
    // and drawableResId need at least as many entries as titles.
    private val titles = arrayOf("\u652f\u6301\u4e91\u7aef\u6570\u636e\u540c\u6b65", "\u66f4\u591a\u7cbe\u7f8e\u80cc\u666f", "\u66f4\u591a\u65e5\u5b50\u521b\u5efa", "\u4e00\u952e\u6dfb\u52a0\u8282\u5047\u65e5", "\u66f4\u591a\u5206\u7ec4", "\u5c0f\u7ec4\u4ef6\u900f\u660e\u80cc\u666f", "\u66f4\u591a\u7cbe\u7f8e\u5c0f\u7ec4\u4ef6\u6837\u5f0f")
    private val subTitles = arrayOf(
        "1\u8d26\u53f7\u53ef\u540c\u65f6\u767b\u5f553\u53f0\u8bbe\u5907\uff0c\u5e76\u4fdd\u6301\u6570\u636e\u540c\u6b65",
        "\u4e0d\u5b9a\u671f\u66f4\u65b0\u7cbe\u7f8e\u80cc\u666f\uff0c\u652f\u6301\u76f8\u518c\u3001\u62cd\u7167\u4e0a\u4f20\u80cc\u666f",
        "\u65e5\u5b50\u521b\u5efa\u4ece10\u4e2a\u5230\u65e0\u9650\u5236\u4e2a\u6570",
        "\u591a\u79cd\u4e2d\u5916\u8282\u5047\u65e5\u6a21\u7248\uff0c\u4e00\u952e\u6dfb\u52a0\uff0c\u4e0d\u9519\u8fc7\u91cd\u8981\u65e5\u5b50",
        "\u5206\u7ec4\u521b\u5efa\u4ece3\u4e2a\u5230\u65e0\u9650\u5236\u4e2a\u6570",
        "\u5c0f\u7ec4\u4ef6\u900f\u660e\u80cc\u666f\uff0c\u4e0e\u60a8\u7684\u624b\u673a\u80cc\u666f\u5b8c\u7f8e\u878d\u5408",
        "7\u79cd\u7cbe\u7f8e\u684c\u9762\u5c0f\u7ec4\u4ef6\uff0c\u6ee1\u8db3\u4e0d\u540c\u573a\u666f\uff0c\u597d\u65e5\u5b50\u4e0d\u518d\u9519\u8fc7"
    )
    private val drawableResId = intArrayOf(R.drawable.ic_buyvip_desc_img0, R.drawable.ic_buyvip_desc_img1, R.drawable.ic_buyvip_desc_img2, R.drawable.ic_buyvip_desc_img3, R.drawable.ic_buyvip_desc_img4, R.drawable.ic_buyvip_desc_img5, R.drawable.ic_buyvip_desc_img6)

    private fun initLists() {

        val gridLayoutManager: GridLayoutManager = GridLayoutManager(this, 100)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (0 == position) 43 else 57
            }
        }
        buyvip_recycler_price.setLayoutManager(LinearLayoutManager(this))
        buyvip_recycler_price.adapter = buyVipPriceAdapter
        // RecyclerView installs a DefaultItemAnimator by default, so the non-null assertion holds
        // unless the animator is removed.
        val itemAnimator = buyvip_recycler_price.getItemAnimator()!!
        // no change animation, so a refreshed item does not flicker
        itemAnimator.changeDuration = 0
        // Keeps a single selection. With row 0 chosen and row 1 tapped, row 0 is unmarked and
        // redrawn, row 1 is marked, and lastPosition becomes 1.
        buyVipPriceAdapter.setOnItemClickListener { adapter, view, position ->
            // deselect the previously chosen price
            if (lastPosition != -1 && lastPosition != position) {
                buyVipPriceAdapter.data.get(lastPosition).isChoosed = false
                buyVipPriceAdapter.notifyItemChanged(lastPosition)
            }
            orderType = buyVipPriceAdapter.data.get(position).type

            buyVipPriceAdapter.data.get(position).isChoosed = true
            buyVipPriceAdapter.notifyItemChanged(position)
            lastPosition = position


            // Builds the button label from money, a fixed suffix, title1 and title2; the tier
            // check below may replace this label.
            buyvip_txt_gobuy.text = buyVipPriceAdapter.data.get(position).money + "\u5143\u5f00\u901a" +
                    buyVipPriceAdapter.data.get(position).title1 + buyVipPriceAdapter.data.get(position).title2
            // Row 0 shows the description list and row 1 the plus description. The button is
            // enabled only while the stored VIP type is below 2 for row 0, or below 3 for row 1.
            // With type 2, row 0 is disabled with a fixed label and row 1 stays enabled. Other
            // positions leave the views as they were.
            when (position) {
                0 -> {
                    buyvip_recycler_desc.visibility = View.VISIBLE
                    buyvip_plus_describe.visibility = View.GONE
                    with(buyvip_txt_gobuy) {
                        UserPreferences.getVipType().let {
                            isEnabled = it < 2
                            if (it >= 2) buyvip_txt_gobuy.text = "\u5df2\u5f00\u901a"
                        }
                    }
                }
                1 -> {
                    buyvip_recycler_desc.visibility = View.GONE
                    buyvip_plus_describe.visibility = View.VISIBLE
                    with(buyvip_txt_gobuy) {
                        UserPreferences.getVipType().let {
                            isEnabled = it < 3
                            if (it >= 3) buyvip_txt_gobuy.text = "\u5df2\u5f00\u901a"
                        }
                    }
                }
                else -> {
                }
            }
        }
        // Starts the price request before the description list is filled; its result comes back
        // through getPTPPriceListSuccess.
        mPresenter?.getPTPPriceList()
        // Builds one description item per title, pairing it with the same index in subTitles and
        // drawableResId.
        val buyVipList: MutableList<BuyVipDescBean> = ArrayList()
        for (i in titles.indices) {
            buyVipList.add(BuyVipDescBean(drawableResId[i], titles[i], subTitles[i]))
        }
        buyvip_recycler_desc.setLayoutManager(LinearLayoutManager(this))
        buyvip_recycler_desc.setAdapter(BuyVipDescAdapter().apply {
            setList(buyVipList)
        })

    }


    override fun setContentViewId(): Int {
        return R.layout.activity_buyvip
    }


    // Runs for the "vipBuy" action registered in initBroadcastReceiver. It shows a toast, sets the
    // pay type back to 0 and reloads the prices, so the new VIP type and button state show up.
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ToastManager.shortShow(this@BuyVIPActivity, "\u8d2d\u4e70\u6210\u529f")
            UserPreferences.setPayType(0)
            // reload prices after a successful purchase
            mPresenter.getPTPPriceList()

        }
    }
    override fun initParams() {
        // Registered first and paired with unregisterReceiver in onDestroy.
        initBroadcastReceiver()

        // api must exist before getPayOrderDatasSuccess runs; while it is null, api?.sendReq sends
        // nothing.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api?.registerApp("YOUR_WECHAT_APP_ID")

        initLists()


        // When is_coupon is 1, an order is requested at once for orderType. Otherwise a
        // CouponHintDialog shows the coupon and the row's prices, and lets the user buy now or
        // open GetCouponsActivity.
        buyvip_txt_gobuy.setOnClickListener {
            vipBean?.let { it1 ->
                if (it1.is_coupon == 1) {
                    orderType?.let { it2 -> mPresenter?.getPayOrderDatas(it2) }
                } else {
                    // vipBean.list and the adapter data both come from the same it.list, so
                    // lastPosition indexes the same item in each.
                    val discount_money: String? = it1.list?.get(lastPosition)?.discount_money
                    val after_coupon_money: String? = it1.list?.get(lastPosition)?.after_coupon_money

                    CouponHintDialog(this).apply {
                        title = "\u60a8\u6709${it1.coupon_money}\u5143\u7acb\u51cf\u5377\u5f85\u9886\u53d6\n\u9650\u65f6\u4f18\u60e0\u4ef7\u00a5${discount_money}\uff0c\u9886\u5377\u540e\u00a5${after_coupon_money}"
                        couponMoneyText = "${it1.coupon_money}\u5143\u7acb\u51cf\u5377"
                        goBuyText = "${discount_money}\u5143\u8d2d\u4e70"
                        onGoBuyCallBack = {
                            orderType?.let { it2 -> mPresenter?.getPayOrderDatas(it2) }
                        }
                        onGetCouponCallBack = {
                            GetCouponsActivity.start(this@BuyVIPActivity, vipBean)
                        }
                    }.show()
                }
            }
        }
        buyvip_view_coupon.setOnClickListener {
            GetCouponsActivity.start(this, vipBean)
        }
        val titleLayout: HomeTitleLayout = findViewById(R.id.title_layout)
        titleLayout.goBackCallBack {
            finish()
        }
    }

    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
    private fun initBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("vipBuy")
        registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver);
    }

    // Reloads the prices each time the screen comes back into view, so the coupon status and VIP
    // state stay current.
    override fun onRestart() {
        super.onRestart()
        mPresenter.getPTPPriceList()
    }

    // Set in initParams; it stays null before that.
    private var api: IWXAPI? = null
    /**
     * CallBack
     */
    @SuppressLint("SetTextI18n")
    override fun getPTPPriceListSuccess(vipBean: BuyVipBean?) {
        // Stores the response so the buy click can read the coupon fields and list.
        this.vipBean = vipBean
        vipBean?.also {
            buyvip_txt_gobuy.visibility = View.VISIBLE
            // Reads the old VIP type before it is overwritten with it.vip_type, because the
            // preselection uses the old value: type 2 preselects row 1, and any other type
            // preselects row 0. The enabled checks below read the new value.
            val rawVipType: Int = UserPreferences.getVipType()
            UserPreferences.setVipType(it.vip_type)
            // Picks one of three status texts: is_coupon 1 with is_coupon_used 1, is_coupon 1
            // without it, or any other is_coupon.
            if (it.is_coupon == 1) {
                if (it.is_coupon_used == 1) {
                    buyvip_coupon_status.text = "\u9886\u53d6" + it.coupon_money + "\u5143\u7acb\u51cf\u5238  [\u5df2\u4f7f\u7528]"
                } else {
                    buyvip_coupon_status.text = "\u9886\u53d6" + it.coupon_money + "\u5143\u7acb\u51cf\u5238  [\u5df2\u9886\u53d6]"
                }
            } else {
                buyvip_coupon_status.text = "\u9886\u53d6" + it.coupon_money + "\u5143\u7acb\u51cf\u5238"
            }

            // setList replaces the adapter data; the preselection below runs only when the list is
            // non-empty.
            buyVipPriceAdapter.setList(it.list)
            if (!it.list.isNullOrEmpty()) {
                lastPosition = if (rawVipType == 2) 1 else 0
                buyvip_txt_gobuy.text = buyVipPriceAdapter.data.get(lastPosition).money + "\u5143\u5f00\u901a" +
                        buyVipPriceAdapter.data.get(lastPosition).title1 + buyVipPriceAdapter.data.get(lastPosition).title2
                when (lastPosition) {
                    0 -> {
                        buyvip_recycler_desc.visibility = View.VISIBLE
                        buyvip_plus_describe.visibility = View.GONE
                        with(buyvip_txt_gobuy) {
                            UserPreferences.getVipType().let {
                                isEnabled = it < 2
                                if (it >= 2) buyvip_txt_gobuy.text = "\u5df2\u5f00\u901a"
                            }
                        }
                    }
                    1 -> {
                        buyvip_recycler_desc.visibility = View.GONE
                        buyvip_plus_describe.visibility = View.VISIBLE
                        with(buyvip_txt_gobuy) {
                            UserPreferences.getVipType().let {
                                isEnabled = it < 3
                                if (it >= 3) buyvip_txt_gobuy.text = "\u5df2\u5f00\u901a"
                            }
                        }
                    }
                    else -> {
                    }
                }
                // Marks the preselected row and sets orderType, so buy works without a tap.
                // Because lastPosition points here, a later tap on another row unmarks this one.
                buyVipPriceAdapter.data[lastPosition].isChoosed = true
                orderType = buyVipPriceAdapter.data.get(lastPosition).type
            }
        }
    }

    override fun getPayOrderDatasSuccess(payOrderModel: PayOrderBean?) {
        payOrderModel?.also {
            // Sets the pay type to 1 before the payment request; the "vipBuy" receiver sets it
            // back to 0.
            UserPreferences.setPayType(1)
            val req: PayReq = PayReq();
            req.appId = "YOUR_WECHAT_APP_ID"
            req.appId = it.appid;
            req.partnerId = it.mch_id;
            req.prepayId = it.prepay_id;
            // Uses the fixed package value of WeChat app payment; the partner, prepay id, nonce,
            // timestamp and signature all come from the server order.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = it.nonce_str;
            req.timeStamp = it.timestamp;
            req.sign = it.sign;
            api?.sendReq(req);
        }
    }

    override fun finish() {
        super.finish()
    }
}
