/*
 * Lets the user type a redemption code and submit it through CdkeyPresenter, with the submit
 * button disabled and half transparent while the input field is empty. A successful redemption
 * comes back through usedCDkeySuccess, which clears the field and shows a toast. The other links
 * open the code list activity or close the page, and the list callbacks of the shared
 * CdkeyContract view are not used here.
 */
package com.rallarex.daymatter.mine.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.bean.MyCDkeyBean
import com.rallarex.daymatter.mine.contract.CdkeyContract
import com.rallarex.daymatter.mine.presenter.CdkeyPresenter
import com.rallarex.daymatter.myview.HomeTitleLayout

class CDkeyActivity : RxBaseActivity<CdkeyPresenter>(), CdkeyContract.IView {
    override fun setContentViewId(): Int {
        return R.layout.activity_cdkey
    }

    override fun initParams() {
        // The field starts empty, so the button starts disabled at 0.5 alpha; afterTextChanged
        // then keeps the enabled state and alpha in step with whether the text is empty.
        findViewById<TextView>(R.id.cdkey_btn_cdkey).isEnabled = false;
        findViewById<TextView>(R.id.cdkey_btn_cdkey).alpha = 0.5f;
        //输入监听
        findViewById<EditText>(R.id.cdkey_edt_cdkeycontent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    findViewById<TextView>(R.id.cdkey_btn_cdkey).isEnabled = true;
                    findViewById<TextView>(R.id.cdkey_btn_cdkey).alpha = 1f;
                } else {
                    findViewById<TextView>(R.id.cdkey_btn_cdkey).isEnabled = false;
                    findViewById<TextView>(R.id.cdkey_btn_cdkey).alpha = 0.5f;
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        //使用兑换码
        findViewById<TextView>(R.id.cdkey_btn_cdkey).setOnClickListener {
            // Checks the text again on click, so only non-empty text is ever passed to usedCDkey.
            if (findViewById<EditText>(R.id.cdkey_edt_cdkeycontent).getText().isNotEmpty()) {
                mPresenter?.usedCDkey(findViewById<EditText>(R.id.cdkey_edt_cdkeycontent).getText().toString())
            }
        }
        //查看兑换码
        findViewById<TextView>(R.id.cdkey_txt_mycdkey).setOnClickListener {
            val intent=Intent(this,MyCDkeyActivity::class.java)
            startActivity(intent);
        }
        //返回
        findViewById<HomeTitleLayout>(R.id.title_layout).goBackCallBack {
            finish()
        }
    }

    //兑换成功
    override fun usedCDkeySuccess() {
        // Clearing the text fires afterTextChanged with an empty Editable, which disables and dims
        // the button again until a new code is typed.
        findViewById<EditText>(R.id.cdkey_edt_cdkeycontent).setText("");
        ToastManager.shortShow(this,"兑换成功!")
    }

    /**
     * Only delegates to the inherited implementation, because this screen never requests list
     * data.
     */
    override fun getCDkeyListDataByTypeSuccess(cDkeysBeans: MutableList<MyCDkeyBean>?) {
        super.getCDkeyListDataByTypeSuccess(cDkeysBeans)
    }

    override fun getMyCDkeyTypeDataSuccess(cDkeyTypeBeans: MutableList<MyCDkeyBean>?) {
        super.getMyCDkeyTypeDataSuccess(cDkeyTypeBeans)
    }
}
