/*
 * Shows a feedback web page in a WebView and lets that page pick images from the device.
 * initParams reads the user's nickname, avatar URL and id from UserPreferences, sets up the
 * WebView and its two clients, and POSTs the profile as form data. When the page asks for a file,
 * the chrome client stores the page's callback in uploadMessage or uploadMessageAboveL and opens a
 * system image chooser. onActivityResult then answers whichever callback is set and clears it, so
 * the next request starts fresh.
 */
package com.rallarex.daymatter.mine.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.DebugLog
import app.util.UserPreferences
import com.rallarex.basecomponent.base.BaseActivity
import com.rallarex.daymatter.R
import kotlinx.android.synthetic.main.activity_feed.*
import java.net.URLEncoder

/*

    意见反馈

 */
class FeedActivity :BaseActivity(){

    override fun setContentViewId(): Int = R.layout.activity_feed

    override fun initParams() {


        val nickName = UserPreferences.getNickname()
        val headImgUrl = UserPreferences.getHeadImgUrl()
        val userId = UserPreferences.getUserId()

        // JavaScript and DOM storage are switched on before postUrl, so the first load already
        // runs with them.
        webview.getSettings().setJavaScriptEnabled(true)

        webview.getSettings().setDomStorageEnabled(true)

        webview.setWebViewClient(object :WebViewClient(){

            // URL of the page that most recently started loading, recorded in onPageStarted and
            // compared against redirect targets below.
            var startUrl:String? = null

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                startUrl= url
            }


            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                DebugLog.logWithCaller("重定向:" + url)

                // When the redirect target equals the URL that just started, the code loads it in
                // this same WebView and returns true, which skips the default handling. Any other
                // URL falls through to the default WebViewClient behaviour.
                if (TextUtils.equals(startUrl, url)) {
                    if (url != null) view?.loadUrl(url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

        })

        webview.setWebChromeClient(object :WebChromeClient(){
            // Returning true tells the WebView that the callback will be answered later, from
            // onActivityResult.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                this@FeedActivity.uploadMessageAboveL = filePathCallback
                openImageChooserActivity()
                return true
            }

            // Has no override modifier. Like the three-argument form, it only stores the
            // single-Uri callback and opens the chooser.
            fun openFileChooser(valueCallback: ValueCallback<Uri?>) {
                uploadMessage = valueCallback
                openImageChooserActivity()
            }

            override fun openFileChooser(
                valueCallback: ValueCallback<Uri?>,
                acceptType: String?,
                capture: String?
            ) {
                uploadMessage = valueCallback
                openImageChooserActivity()
            }



            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
            }

        })

        //腾讯
        val url = "nickname=${URLEncoder.encode(nickName, "UTF-8")}&avatar=${URLEncoder.encode(headImgUrl, "UTF-8")}&openid=$userId"
        // postUrl sends the string as a form-encoded POST body. Nickname and avatar are
        // URL-encoded in UTF-8 so that a space or '&' in them cannot split the fields; the user id
        // is inserted as is.
        webview.postUrl("https://support.qq.com/product/YOUR_PRODUCT_ID", url.toByteArray())

        iv_back.setOnClickListener {
            // Back first walks the WebView history and only closes the screen when there is no
            // earlier page. The close icon always finishes.
            if (webview.canGoBack()) {
                webview.goBack()
            } else {
                finish()
            }
        }
        iv_close.setOnClickListener{
            finish()
        }


    }

    /**
     * Limits the system chooser to openable image content; the answer arrives in onActivityResult
     * under FILE_CHOOSER_RESULT_CODE.
     */
    private fun openImageChooserActivity() {
        val i =
            Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.setType("image/*")
        startActivityForResult(
            Intent.createChooser(i, "Image Chooser"),
            FILE_CHOOSER_RESULT_CODE
        )
    }



    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // No callback is waiting for a file, so the result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return
            }
            // A cancelled pick or a missing intent gives null to the single-Uri callback.
            var result: Uri? = if (data == null || resultCode != RESULT_OK) null else data.data

            // When both callbacks are set, the array callback takes the result and is filled by
            // onActivityResultAboveL.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(result)
                // Cleared after answering so a later result is not delivered to a used callback.
                uploadMessage = null
            }
        }
    }

    private val FILE_CHOOSER_RESULT_CODE = 123
    var uploadMessage: ValueCallback<Uri?>? = null
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return
        // Starts empty, so a cancel or a missing intent still replies with a zero-length array.
        var results:Array<Uri> = arrayOf()
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) { i ->
                        val item = clipData.getItemAt(i)
                        item.uri
                    }
                }
                // dataString, when present, replaces the clipData list. For example, clipData with
                // 3 items plus a non-null dataString ends as a one-element array.
                if (dataString != null) results =
                    arrayOf(Uri.parse(dataString))
            }
        }
        uploadMessageAboveL?.onReceiveValue(results)
        // Cleared so the next onShowFileChooser call gets its own reply.
        uploadMessageAboveL = null
    }


}
