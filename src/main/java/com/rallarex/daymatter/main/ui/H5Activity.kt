package com.rallarex.daymatter.main.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.rallarex.basecomponent.base.BaseActivity
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.basecomponent.view.CustomWebView
import com.rallarex.basecomponent.view.LoadingDialog
import com.rallarex.basecomponent.view.WebProgress
import com.rallarex.daymatter.R
import com.rallarex.daymatter.main.bean.ActivityPosterModel
import com.rallarex.daymatter.mine.bean.PayOrderBean
import com.rallarex.daymatter.tool.function.getDp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_h5.*
import qrcode.QrCodeTool
import org.joda.time.DateTime
import app.util.DebugLog
import app.util.UserPreferences
import java.lang.reflect.Type
import java.net.URL
import java.util.ArrayList
import share.ShareDialog

class H5Activity: BaseActivity() {
    companion object
    {
        // The URL travels in the "showUrl" extra, which initParams reads back.
        fun start(context: Context,h5Url:String){
            val intent = Intent(context, H5Activity::class.java)
            intent.putExtra("showUrl",h5Url)
            context.startActivity(intent)
        }
    }
    /**
     * Holds the loaded URL after initParams adds the timestamp, and its host decides which links
     * stay inside the WebView.
     */
    var showUrl = ""
    var shareDesc: String? = null
    var shareTitle: String? = null
    /**
     * Stays null until initParams creates it, so payInfo sends nothing before that.
     */
    private var api: IWXAPI? = null

    //webView加载的Link
    var shareUrl = ""
    //接收支付结果并回传给H5
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Defaults to 3 when the broadcast has no code. Only 1 shows the success toast, but
            // every value is passed to the page as a quoted string, e.g. {status: '1'}.
            val payStatus = intent.getIntExtra("code", 3)
            findViewById<CustomWebView>(R.id.webview_cwv).loadUrl("javascript:payStatus({status: '$payStatus'})")
            if (payStatus == 1) {
                ToastManager.shortShow(this@H5Activity, "购买成功")
            }
            // Resets the pay type that payInfo set, whatever the result was.
            UserPreferences.setPayType(0)
        }
    }

    //分享弹窗的图片
    var shareBitmap: Bitmap? = null

    private val gson = Gson()

    //h5加载图片统一处理
    private fun getUrlBitmap(imageUrl: String): Bitmap? {
        var bm: Bitmap? = null
        try {
            // Returns null on any network or decode failure, so callers' lists may hold nulls; use
            // closes the stream. This blocks on the network, which is why shareToWx calls it from
            // the JavaScript bridge thread rather than the UI thread.
            bm = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bm
    }

    /***
     * 注册H5支付结果广播
     */
    private fun initBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("h5activityvipbuystatus")
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from inside the app.
        registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }


    //初始化分享数据
    private fun initposter(imgList: List<Bitmap?>, linkImgUrl: String) {
        val wxUrl = shareUrl
        val mlist: MutableList<ActivityPosterModel> = ArrayList()
        // Every poster shares one QR code built from shareUrl, so shareToWx must set shareUrl
        // before calling here.
        val qrCodesBitmap = QrCodeTool.createQRCode(wxUrl, 600)
        val size = imgList.size
        // Builds one poster per downloaded image, and a null bitmap leaves that cover empty. The
        // first poster starts selected, and an empty list gives the dialog no posters.
        for (i in 0 until size) {
            val viewPoster = layoutInflater.inflate(R.layout.layout_activity_shareposter, null)
            val imgeCover = viewPoster.findViewById<ImageView>(R.id.iv_img)
            val imgQrCode = viewPoster.findViewById<ImageView>(R.id.share_qrcode)
            imgeCover.setImageBitmap(imgList[i])
            imgQrCode.setImageBitmap(qrCodesBitmap)
            val bitmap = getBitmap(viewPoster)
            val activityPosterModel = ActivityPosterModel()
            activityPosterModel.bitmap = bitmap
            if (i == 0) {
                activityPosterModel.isChoose = true
            }
            mlist.add(activityPosterModel)
        }
        // Replaces any earlier dialog, so each share call shows freshly built posters.
        activityShareDialog = ShareDialog(this, mlist, shareTitle, shareDesc, shareBitmap, shareUrl, linkImgUrl)
    }

    var activityShareDialog: ShareDialog? = null

    fun getBitmap(v: View): Bitmap { //view转Bitmap
        val width = getDp(375)
        val height = getDp(812)
        // The view was inflated without a parent, so it must be measured and laid out here. It can
        // be no larger than 375 by 812 dp, converted to pixels by getDp, before it is drawn.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        // RGB_565 has no alpha channel, so transparent areas of the poster come out black.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    var loadingDialog: LoadingDialog? = null

    override fun setContentViewId() = R.layout.activity_h5

    override fun initParams() {
        initBroadcastReceiver()
        loadingDialog = LoadingDialog(this)
        showUrl = intent.getStringExtra("showUrl") ?: ""
        if (!TextUtils.isEmpty(showUrl)) {
            if (showUrl.indexOf("?", 0, false) != -1) {
                showUrl += "&t=" + DateTime.now().millis
            }
        }
        DebugLog.logWarning("showUrl--", showUrl)

        // Creates the WeChat handle that payInfo uses to send payment requests.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false) //注册微信支付
        api?.registerApp("YOUR_WX_APP_ID")

        //获取你当前系统的标识信息
        val ua = webview_cwv.settings.userAgentString
        DebugLog.logWarning("TAG", "User Agent:$ua")
        //设置userAgent的标识信息为ua加上“-device(andriod)”
        webview_cwv.settings.userAgentString = ua + "-device(andriod)"
        webview_cwv.loadUrl(showUrl)
        webview_cwv.addJavascriptInterface(this, "appSdk")
        webview_cwv.settings.mediaPlaybackRequiresUserGesture = false
        webview_progressbar.setColor("#FC3E35")
        webview_progressbar.show()
        webview_cwv.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress goes to the bar only while the layout still contains it.
                if (findViewById<View?>(R.id.webview_progressbar) != null) {
                    findViewById<WebProgress>(R.id.webview_progressbar).setProgress(newProgress)
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }
        webview_cwv.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                var url = request.url.toString()
                // The URL is decoded so that percent-encoded links still match the two scheme
                // strings. The host check below uses the undecoded request URL.
                url = Uri.decode(url)
                println("web------------$url")
                if (url.contains("re-openwx://?isGet")) {
                    // Returning true stops the WebView from loading this link, and nothing else
                    // happens.
                    return true
                } else if (url == "re-close://") {
                    finish()
                    return true
                } else if (!request.url.host.equals(Uri.parse(showUrl).host, true)) {
                    // Only the opened page's own host stays here with the appSdk bridge; other sites open outside.
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, request.url)) }
                    return true
                }
                // Same-host links fall through to the WebView's default handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initParams; unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(broadcastReceiver)
    }

    //H5传入支付参数，唤起微信支付
    @JavascriptInterface
    fun payInfo(value: String?) {
        // value is the page's JSON mapped onto PayOrderBean. Every request field comes from it
        // except packageValue, which is fixed.
        val wxBean = Gson().fromJson(value, PayOrderBean::class.java)
        val req = PayReq()
        req.appId = "YOUR_WX_APP_ID"
        req.appId = wxBean.appid
        req.partnerId = wxBean.mch_id //商户号
        req.prepayId = wxBean.prepay_id //预支付交易会话ID
        req.packageValue = "Sign=WXPay"
        req.nonceStr = wxBean.nonce_str //随机字符串
        req.timeStamp = wxBean.timestamp //时间戳
        req.sign = wxBean.sign
        api?.sendReq(req)
        // The broadcast receiver resets this to 0 once a result arrives.
        UserPreferences.setPayType(103) //设置支付类型
    }

    //微信分享
    @JavascriptInterface
    fun shareToWx(title: String, desc: String, imgurl: String, shareurl: String, jsonPoster: String?, shortImgUrl: String) {
        // Bridge calls run off the UI thread. The loading dialog shows on the UI thread while the
        // bitmaps download here, then poster building and the share dialog switch back to the UI
        // thread.
        runOnUiThread(Runnable { loadingDialog?.show() })
        val listType: Type = object : TypeToken<List<String?>?>() {
        }.type
        // jsonPoster is a JSON array of image URLs, and each one becomes a poster; for example,
        // ["u1","u2"] gives two posters, downloaded one after another.
        val imgList = gson.fromJson<List<String>>(jsonPoster, listType)
        shareTitle = title
        shareDesc = desc
        this.shareUrl = shareurl
        shareBitmap = getUrlBitmap(imgurl)
        val mimgList: MutableList<Bitmap?> = ArrayList()
        val size = imgList.size
        for (i in 0 until size) {
            mimgList.add(getUrlBitmap(imgList[i]))
        }
        runOnUiThread {
            initposter(mimgList, shortImgUrl)
            loadingDialog?.dismiss()
            activityShareDialog?.show()
        }
    }

    //沉浸式状态栏
    @JavascriptInterface
    fun changeStatusBar(isWhite:Boolean) {
        runOnUiThread {
            // isWhite true gives light status-bar text, and false gives dark text.
            ImmersionBar.with(this).statusBarDarkFont(!isWhite).init()
        }
    }
}
