/*
 * A title bar that inflates a fixed child layout into itself, styles those children from XML
 * attributes, and passes their clicks to a single listener. The constructor reads every attribute
 * into fields first and only then inflates and applies them, so the fields hold construction-time
 * values. Later setters mostly act on the child views directly and leave those fields alone.
 * Clicks go through onClick to OnHomeTitleClickListener, gated on the clicked child being visible.
 * The callback-style methods swap that routing for one child by installing their own click
 * handler.
 */
package com.rallarex.daymatter.myview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.rallarex.daymatter.R

class HomeTitleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * This is the only receiver for onClick; while it is null, every click routed through onClick
     * is ignored.
     */
    var listener: OnHomeTitleClickListener? = null

    /**
     * The left icon and the left text both map to onLeftClick, and the right text and the second
     * right icon both map to onRight2Click.
     */
    interface OnHomeTitleClickListener {

        fun onLeftClick()

        /**
         * Receives the same left2 image view that was clicked.
         */
        fun onLeft2Click(tLeft2Iv: ImageView?)

        fun onActivityClick()

        fun onRight0Click()

        fun onRight1Click()

        fun onRight2Click()

        fun onRight3Click()

    }

    private var tLeftIv: ImageView? = null

    private var tLeftTv: TextView? = null

    private var tLeft2Iv: ImageView? = null

    private var rActivityIv: ImageView? = null

    private var rZeroIv:ImageView? = null

    private var rOneIv:ImageView? = null

     /**
      * Public so callers can reach the view directly; onClick reads this field for its visibility
      * check.
      */
     var rTwoIv:ImageView? = null

    var rThreeIv:ImageView? = null

    private var tContentTv: TextView? = null
    private var rightTv: TextView? = null
    private var leftSrc: Drawable? = null
    private var leftText: String? = null
    private var leftTextColor: Int = 0
    private var left2Src: Drawable? = null
    private var titleContent: String? = null
    private var contentColor: Int = 0
    private var activitySrc:Drawable? = null
    private var right0Src:Drawable? = null
    private var right1Src:Drawable? = null
    private var right2Src:Drawable? = null
    private var rightText:String? = null
    private var rightTextColor:Int = 0
    private var bg:Drawable? = null
    /**
     * 0 makes the left icon INVISIBLE, which keeps its space; any other value makes it VISIBLE.
     * The default is 1.
     */
    private var leftIsVisible = 1
    /**
     * 0 (the default) hides the divider with GONE; any other value shows it.
     */
    private var visibleLine = 0
    private var drawableStart: Drawable? = null

    /**
     * Attributes must be read before initView, because initView applies those fields to the
     * freshly inflated children.
     */
    init {
        initTypeArray(context, attrs)
        initView(context)
    }

    private fun initTypeArray(context: Context, attrs: AttributeSet?) {
        // When attrs is null, as in code construction, every getter below returns its default
        // value.
        val array = context.obtainStyledAttributes(attrs, R.styleable.HomeTitleLayout)

        leftSrc = array.getDrawable(R.styleable.HomeTitleLayout_titleLeftSrc)
        leftText = array.getString(R.styleable.HomeTitleLayout_titleLeftText)
        // Unset colours fall back to white for the left text, the text_primary colour for the
        // title, and white for the right text.
        leftTextColor = array.getColor(R.styleable.HomeTitleLayout_titleLeftTextColor,Color.WHITE)

        left2Src = array.getDrawable(R.styleable.HomeTitleLayout_titleLeft2Src)
        titleContent = array.getString(R.styleable.HomeTitleLayout_titleContent)
        contentColor = array.getColor(R.styleable.HomeTitleLayout_titleContentColor, ContextCompat.getColor(context,R.color.text_primary))

        activitySrc = array.getDrawable(R.styleable.HomeTitleLayout_activitySrc)
        right0Src = array.getDrawable(R.styleable.HomeTitleLayout_titleRight0Src)
        right1Src = array.getDrawable(R.styleable.HomeTitleLayout_titleRight1Src)
        right2Src = array.getDrawable(R.styleable.HomeTitleLayout_titleRight2Src)
        rightText = array.getString(R.styleable.HomeTitleLayout_titleRightText)
        rightTextColor = array.getColor(R.styleable.HomeTitleLayout_titleRightTextColor,ContextCompat.getColor(context,android.R.color.white))

        bg = array.getDrawable(R.styleable.HomeTitleLayout_titleBackground)

        leftIsVisible = array.getInt(R.styleable.HomeTitleLayout_titleLeftSrcVisible, 1)
        visibleLine = array.getInt(R.styleable.HomeTitleLayout_titleLineVisible, 0)

        drawableStart = array.getDrawable(R.styleable.HomeTitleLayout_titleContentDrawableStart)

        // Recycle only after the last read, since the array cannot be used after this.
        array.recycle()

    }

    private fun initView(context: Context) {
        // Inflating with this as root attaches the children directly, so findViewById below
        // searches them. An id missing from the layout leaves its field null, and every later ?.
        // call simply skips it.
        LayoutInflater.from(context).inflate(R.layout.title_home_layout, this)

        tLeftIv = findViewById(R.id.title_left_iv)
        tLeftTv = findViewById(R.id.title_left_tv)
        tLeft2Iv = findViewById(R.id.title_left2_iv)
        tContentTv = findViewById(R.id.title_content_tv)
        rActivityIv = findViewById(R.id.title_right_activity_iv)
        rZeroIv = findViewById(R.id.title_right_zero_iv)
        rOneIv = findViewById(R.id.title_right_one_iv)
        rTwoIv = findViewById(R.id.title_right_two_iv)
        rThreeIv = findViewById(R.id.title_right_three_iv)
        rightTv = findViewById(R.id.title_right_tv)
        val titleLine = findViewById<View>(R.id.title_line)
        titleLine?.visibility = if (visibleLine==0)  View.GONE else View.VISIBLE

        tLeftIv?.setImageDrawable(leftSrc)
        // For example, titleLeftSrcVisible=0 gives INVISIBLE and titleLeftSrcVisible=2 gives
        // VISIBLE.
        tLeftIv?.visibility = if (leftIsVisible==0)  View.INVISIBLE  else View.VISIBLE
        // A null or empty left text hides the text view with GONE.
        tLeftTv?.visibility = if (TextUtils.isEmpty(leftText)) View.GONE else View.VISIBLE
        tLeftTv?.text = leftText
        tLeftTv?.setTextColor(leftTextColor)
        // Without the attribute, the layout's own image stays, and visibility is never changed
        // here.
        if(left2Src!=null) {
            tLeft2Iv?.setImageDrawable(left2Src)
        }
        tContentTv?.text = titleContent
        tContentTv?.setTextColor(contentColor)
        // A null drawableStart clears any start drawable that the layout gave the title.
        tContentTv?.setCompoundDrawablesWithIntrinsicBounds(drawableStart,null,null,null)
        // Each right-side icon becomes VISIBLE only when its drawable is supplied; otherwise it
        // keeps the layout's visibility. The third icon has no attribute and is shown only by
        // setRight3Src.
        if(activitySrc!=null) {
            rActivityIv?.visibility = View.VISIBLE
            rActivityIv?.setImageDrawable(activitySrc)
        }
        if(right0Src!=null) {
            rZeroIv?.visibility = View.VISIBLE
            rZeroIv?.setImageDrawable(right0Src)
        }
        if(right1Src!=null) {
            rOneIv?.visibility = View.VISIBLE
            rOneIv?.setImageDrawable(right1Src)
        }
        if(right2Src!=null) {
            rTwoIv?.visibility = View.VISIBLE
            rTwoIv?.setImageDrawable(right2Src)
        }
        // The right text colour is applied only in this branch, so an empty right text leaves the
        // colour unset.
        if(!TextUtils.isEmpty(rightText)) {
            rightTv?.visibility = View.VISIBLE
            rightTv?.text = rightText
            rightTv?.setTextColor(rightTextColor)
        }
        //重新设置当前背景
        background = bg ?: background

        // All nine children share this handler. The callback-style methods below replace it per
        // view, and nothing in this class installs it again.
        tLeftIv?.setOnClickListener(this)
        tLeftTv?.setOnClickListener(this)
        tLeft2Iv?.setOnClickListener(this)
        rActivityIv?.setOnClickListener(this)
        rZeroIv?.setOnClickListener(this)
        rOneIv?.setOnClickListener(this)
        rTwoIv?.setOnClickListener(this)
        rThreeIv?.setOnClickListener(this)
        rightTv?.setOnClickListener(this)
    }

    /**
     * 返回去的点击事件回调
     */
    fun goBackCallBack(callBack:()->Unit){
        // Replaces onClick routing for the left text and left icon, so onLeftClick no longer fires
        // for them, and the callback runs without the visibility check.
        findViewById<TextView>(R.id.title_left_tv).run {
            setOnClickListener { callBack() }
        }
        findViewById<ImageView>(R.id.title_left_iv).run {
            setOnClickListener { callBack() }
        }
    }

    /**
     * 默认实现点击事件的回调
     * @param v View
     */
    override fun onClick(v: View) {
        // Each branch dispatches only when the clicked child is VISIBLE and a listener is set.
        when (v.id) {

            R.id.title_left_iv ->{
                if (tLeftIv?.visibility == View.VISIBLE
                    && listener != null) {
                    listener?.onLeftClick()
                }
            }
            R.id.title_left_tv -> {
                if (tLeftTv?.visibility == View.VISIBLE&& listener != null) {
                    listener?.onLeftClick()
                }
            }
            R.id.title_left2_iv -> {
                if (tLeft2Iv?.visibility == View.VISIBLE&& listener != null) {
                    listener?.onLeft2Click(tLeft2Iv)
                }
            }
            R.id.title_right_activity_iv -> {
                if (rActivityIv?.visibility == View.VISIBLE&& listener != null) {
                    listener?.onActivityClick()
                }
            }
            R.id.title_right_zero_iv -> {
                if (rZeroIv?.visibility == View.VISIBLE&& listener != null) {
                    listener?.onRight0Click()
                }
            }
            R.id.title_right_one_iv -> {
                if (rOneIv?.visibility == View.VISIBLE&& listener != null) {
                    listener?.onRight1Click()
                }
            }
            // Fires if either view is visible. For example, with rightTv VISIBLE and rTwoIv GONE,
            // a click on the text still calls onRight2Click.
            R.id.title_right_two_iv, R.id.title_right_tv -> {
                if ((rTwoIv?.visibility == View.VISIBLE || rightTv?.visibility == View.VISIBLE)
                    && listener != null) {
                    listener?.onRight2Click()
                }
            }
            R.id.title_right_three_iv -> {
                if (rThreeIv?.visibility == View.VISIBLE&& listener != null) {
                    listener?.onRight3Click()
                }
            }
        }
    }

    /**
     * Stores the drawable in the field as well, but does not change visibility, so a hidden icon
     * stays hidden.
     */
    fun setRight2Src(right2Src: Drawable?) {
        this.right2Src = right2Src
        rTwoIv?.setImageDrawable(right2Src)
    }

    /**
     * The only method that both shows the third icon and sets its image.
     */
    fun setRight3Src(imgid: Int) {
        rThreeIv?.visibility = View.VISIBLE
        rThreeIv?.setImageResource(imgid)
    }

    /**
     * Forces the text VISIBLE even for null or empty text, unlike the initial setup, which hides
     * it in that case.
     */
    fun setRightText(text: String?) {
        rightTv?.visibility = View.VISIBLE
        rightTv?.text = text
    }

    /**
     * The resource id is resolved to a colour through ContextCompat. The view is also made
     * VISIBLE.
     */
    fun setRightTextColor(@ColorRes colorRes:Int){
        rightTv?.visibility = View.VISIBLE
        val color = ContextCompat.getColor(context, colorRes)
        rightTv?.setTextColor(color)
    }

    /**
     * Returns early when the visibility is already the same; otherwise it has the same effect as
     * setVisibleRight1Iv.
     */
    fun setVisibleROneIv(visibility: Int){
        if (rOneIv?.visibility == visibility) return
        rOneIv?.visibility = visibility
    }

    fun setVisibleRightIv(visibility: Int){
        rOneIv?.visibility = visibility
        rTwoIv?.visibility = visibility
    }

    /**
     * Unlike the Drawable overload, this leaves the right2Src field untouched.
     */
    fun setRight2Src(imgid: Int) {
        rTwoIv?.setImageResource(imgid)
    }

    /**
     * Like every method of this kind below, it bypasses the listener interface and the visibility
     * check for that one view.
     */
    fun onLeft2ClickCallBack(callBack: () -> Unit){
        tLeft2Iv?.setOnClickListener {
            callBack()
        }
    }

    fun onLeftClickCallBack(callBack: () -> Unit){
        tLeftIv?.setOnClickListener {
            callBack()
        }
    }

    fun onRight0ClickCallBack(callBack: () -> Unit){
        rZeroIv?.setOnClickListener {
            callBack()
        }
    }

    fun onRight1ClickCallBack(callBack: () -> Unit){
        rOneIv?.setOnClickListener {
            callBack()
        }
    }

    fun onRight2ClickCallBack(callBack: () -> Unit){
        rTwoIv?.setOnClickListener {
            callBack()
        }
    }

    /**
     * The second right icon keeps using onClick unless onRight2ClickCallBack is also called.
     */
    fun onRightTextViewClickCallBack(callBack: () -> Unit){
        rightTv?.setOnClickListener { callBack() }
    }


    val rightTextView:TextView? get() {
        return rightTv
    }
    /**
     * Calling toString on a nullable text yields "null" when rightTv is absent.
     */
    fun getRightText():String {
        return rightTv?.text.toString()
    }

    /**
     * For the same reason, this returns "null" rather than null when the title view is absent.
     */
    fun getTitle():String? {
        return tContentTv?.text.toString()
    }

    fun gettLeft2Iv(): ImageView? {
        return tLeft2Iv
    }

    fun gettLeftIv(): ImageView? {
        return tLeftIv
    }

    fun setTitle(title: String?) {
        tContentTv?.text = title
    }

    /**
     * Checks only this child's own visibility flag, not whether this bar itself is shown.
     */
    fun isRightTextShow():Boolean {
        return rightTv != null && rightTv?.visibility == View.VISIBLE
    }

    /**
     * 右边图标是否显示
     * @return Boolean
     */
    fun isShowROneIv(): Boolean {
        return rOneIv!=null && rOneIv?.visibility == View.VISIBLE
    }

    /**
     * 判断第二个图标是否显示
     * @return Boolean
     */
    fun isShowRTwoIv(): Boolean {
        return rTwoIv !=null && rTwoIv?.visibility == View.VISIBLE
    }

    fun setActivityIvImg(drawableId: Int){
        rActivityIv?.setImageResource(drawableId)
    }

    /**
     * Setting isSelected switches any state-list drawable on the icon to its selected state.
     */
    fun setLeft2SrcSelected(isSelect:Boolean){
        tLeft2Iv?.isSelected = isSelect
    }

    fun setLeftIv(drawableId: Int){
        tLeftIv?.setImageResource(drawableId)
    }

    /**
     * Equivalent to assigning listener directly.
     */
    fun setOnHomeTitleClickListener(listener:OnHomeTitleClickListener?) {
        this.listener = listener
    }

    fun setR1SrcSelected(isSelect:Boolean){
        rOneIv?.isSelected = isSelect
    }

    fun setR2SrcSelected(isSelect:Boolean){
        rTwoIv?.isSelected = isSelect
    }

    /**
     * Replaces all four compound drawables, including the start drawable from XML, so pass that
     * drawable again to keep it.
     */
    fun setTitleDrawable(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        tContentTv?.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * Each visibility setter passes the value straight through, so it must be View.VISIBLE,
     * INVISIBLE or GONE.
     */
    fun setVisible0Iv(visibility: Int){
        rZeroIv?.visibility = visibility
    }

    fun setVisibleActivityIv(visibility: Int){
        rActivityIv?.visibility = visibility
    }

    fun setVisibleLeft2Iv(visibility: Int){
        tLeft2Iv?.visibility = visibility
    }

    fun setVisibleLeftIv(visibility: Int){
        tLeftIv?.visibility = visibility
    }

    fun setVisibleRight1Iv(visibility: Int){
        rOneIv?.visibility = visibility
    }

    fun setVisibleRight2Iv(visibility: Int){
        rTwoIv?.visibility = visibility
    }

    fun setVisibleRightTv(visibility: Int){
        rightTv?.visibility = visibility
    }
}
