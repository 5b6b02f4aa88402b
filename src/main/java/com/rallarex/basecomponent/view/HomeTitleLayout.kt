/*
 * A custom title bar that inflates a fixed layout into this ConstraintLayout and reads its styled
 * XML attributes once, at construction. It then applies them to a left icon and text, a second
 * left icon, a title text, an activity icon, right icons and a right text. Construction has a set
 * order: attributes are read into fields first, then the layout is inflated and those fields are
 * pushed into the child views. Clicks on the children go through onClick to an optional
 * OnHomeTitleClickListener, but only while the clicked view is VISIBLE. The callback-style methods
 * take over a single view by installing their own click listener in place of that routing.
 */
package com.rallarex.basecomponent.view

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
import com.rallarex.basecomponent.R
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class HomeTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), View.OnClickListener {
    /**
     * Child view references filled by initView through findViewById; they are null before that, so
     * every access uses safe calls.
     */
    private var tLeftIv: ImageView? = null
    private var tLeftTv: TextView? = null
    private var tLeft2Iv: ImageView? = null
    private var tContentTv: TextView? = null
    private var rActivityIv: ImageView? = null
    private  var rZeroIv: ImageView? = null
    private var rOneIv: ImageView? = null
    /**
     * Unlike the other child references, rTwoIv and rThreeIv are public and mutable, so callers
     * can read them or reassign them.
     */
    var rTwoIv: ImageView? = null
    var rThreeIv: ImageView? = null
    private var rightTv: TextView? = null
    /**
     * Attribute values captured by initTypeArray; they reach the views only during initView, so
     * later changes to these fields alone do not update anything on screen.
     */
    private var leftSrc: Drawable? = null
    private var leftText: String? = null
    private var leftTextColor: Int = 0
    private var left2Src: Drawable? = null
    private var titleContent: String? = null
    private var contentColor: Int = 0
    private var activitySrc: Drawable? = null
    private var right0Src: Drawable? = null
    private var right1Src: Drawable? = null
    private var right2Src: Drawable? = null
    private var rightText: String? = null
    private var rightTextColor: Int = 0
    private var bg: Drawable? = null
    /**
     * A value of 0 makes the left icon INVISIBLE, which keeps its space in the layout; any other
     * value, including the default 1, shows it.
     */
    private var leftIsVisible: Int = 1
    /**
     * The default 0 hides the divider with GONE; any other value shows it.
     */
    private var visibleLine: Int = 0
    private var drawableStart: Drawable? = null


    /**
     * Receives the clicks routed by onClick; while it is null, routed clicks are ignored.
     */
    var listener: OnHomeTitleClickListener? = null

    /**
     * initTypeArray must run before initView, because initView reads the fields that it fills.
     */
    init {
        initTypeArray(context, attrs)
        initView(context)
    }

    private fun initTypeArray(context: Context, attrs: AttributeSet?) {
        // When attrs is null, as for a view built in code, every lookup below falls back to its
        // default: null drawables and strings, the given colors, and 1 and 0 for the integers.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HomeTitleLayout)
        leftSrc = ta.getDrawable(R.styleable.HomeTitleLayout_titleLeftSrc)
        leftText = ta.getString(R.styleable.HomeTitleLayout_titleLeftText)
        // The left text defaults to opaque white.
        leftTextColor = ta.getColor(R.styleable.HomeTitleLayout_titleLeftTextColor, Color.WHITE)
        left2Src = ta.getDrawable(R.styleable.HomeTitleLayout_titleLeft2Src)
        titleContent = ta.getString(R.styleable.HomeTitleLayout_titleContent)
        // The title color defaults to the R.color.black resource, resolved through this context.
        contentColor = ta.getColor(R.styleable.HomeTitleLayout_titleContentColor,
            ContextCompat.getColor(context, R.color.black))
        activitySrc = ta.getDrawable(R.styleable.HomeTitleLayout_activitySrc)
        right0Src = ta.getDrawable(R.styleable.HomeTitleLayout_titleRight0Src)
        right1Src = ta.getDrawable(R.styleable.HomeTitleLayout_titleRight1Src)
        right2Src = ta.getDrawable(R.styleable.HomeTitleLayout_titleRight2Src)
        rightText = ta.getString(R.styleable.HomeTitleLayout_titleRightText)
        rightTextColor = ta.getColor(R.styleable.HomeTitleLayout_titleRightTextColor, ContextCompat.getColor(context, android.R.color.white))
        bg = ta.getDrawable(R.styleable.HomeTitleLayout_titleBackground)
        leftIsVisible = ta.getInt(R.styleable.HomeTitleLayout_titleLeftSrcVisible, 1)
        visibleLine = ta.getInt(R.styleable.HomeTitleLayout_titleLineVisible, 0)

        drawableStart = ta.getDrawable(R.styleable.HomeTitleLayout_titleContentDrawableStart)
        // Releases the TypedArray, so every read must come before this call.
        ta.recycle()
    }

    private fun initView(context: Context) {
        // Inflating with this view as root attaches the layout's children directly under it, so
        // the findViewById calls below search them.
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
        findViewById<View?>(R.id.title_line)?.visibility = if (visibleLine == 0) View.GONE else View.VISIBLE

        tLeftIv?.setImageDrawable(leftSrc)
        tLeftIv?.visibility = if (leftIsVisible == 0) View.INVISIBLE else View.VISIBLE
        // A null or empty left text hides the text view with GONE.
        tLeftTv?.visibility = if (TextUtils.isEmpty(leftText)) View.GONE else View.VISIBLE
        tLeftTv?.text = leftText
        tLeftTv?.setTextColor(leftTextColor)
        // Without a titleLeft2Src attribute, the image view keeps whatever the layout gives it.
        if (left2Src != null) {
            tLeft2Iv?.setImageDrawable(left2Src)
        }
        tContentTv?.text = titleContent
        tContentTv?.setTextColor(contentColor)

        // Puts the optional drawableStart on the left of the title; a null value clears that side.
        tContentTv?.setCompoundDrawablesWithIntrinsicBounds(drawableStart,null,null,null)

        // Each right-side view is made VISIBLE only when its attribute was given; otherwise it
        // keeps the visibility that the inflated layout declares.
        if (activitySrc != null) {
            rActivityIv?.visibility = View.VISIBLE
            rActivityIv?.setImageDrawable(activitySrc)
        }
        if (right0Src != null) {
            rZeroIv?.visibility = View.VISIBLE
            rZeroIv?.setImageDrawable(right0Src)
        }
        if (right1Src != null) {
            rOneIv?.visibility = View.VISIBLE
            rOneIv?.setImageDrawable(right1Src)
        }
        if (right2Src != null) {
            rTwoIv?.visibility = View.VISIBLE
            rTwoIv?.setImageDrawable(right2Src)
        }
        // The right text color is applied only together with non-empty text.
        if (!TextUtils.isEmpty(rightText)) {
            rightTv?.visibility = View.VISIBLE
            rightTv?.text = rightText
            rightTv?.setTextColor(rightTextColor)
        }
        // Replaces the background only when titleBackground was set; otherwise the current
        // background is reassigned unchanged.
        background = bg ?: background;


        // All nine clickable children share this view as their listener; goBackCallBack and the
        // on…CallBack methods replace it on individual views.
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
     * Replaces the routing for the left text and left icon, so listener.onLeftClick no longer
     * fires for them, and the callback runs without any visibility check.
     */
    fun goBackCallBack(callBack: () -> Unit) {
        findViewById<TextView>(R.id.title_left_tv).setOnClickListener { callBack.invoke() }
        findViewById<ImageView>(R.id.title_left_iv).setOnClickListener { callBack.invoke() }
    }

    /**
     * Each branch notifies the listener only if the clicked view is currently VISIBLE, so a click
     * reached through performClick on an INVISIBLE or GONE view is dropped.
     */
    override fun onClick(v: View) {
        when {
            v.id == R.id.title_left_tv -> {
                if (tLeftTv != null && tLeftTv?.visibility == View.VISIBLE) {
                    if (null != listener) {
                        listener?.onLeftClick()
                    }
                }
            }
            v.id == R.id.title_left_iv -> {
                if (tLeftIv != null && tLeftIv?.visibility == View.VISIBLE) {
                    if (null != listener) {
                        listener?.onLeftClick()
                    }
                }
            }
            v.id == R.id.title_left2_iv -> {
                if (tLeft2Iv != null && tLeft2Iv?.visibility == View.VISIBLE) {
                    if (null != listener) {
                        listener?.onLeft2Click(tLeft2Iv)
                    }
                }
            }
            v.id == R.id.title_right_activity_iv -> {
                if (rActivityIv != null && rActivityIv?.visibility == View.VISIBLE) {
                    if (null != listener) {
                        listener?.onActivityClick()
                    }
                }
            }
            v.id == R.id.title_right_zero_iv -> {
                if (rZeroIv != null && rZeroIv?.visibility == View.VISIBLE) {
                    if (null != listener) {
                        listener?.onRight0Click()
                    }
                }
            }
            v.id == R.id.title_right_one_iv -> {
                if (rOneIv != null && rOneIv?.visibility == View.VISIBLE) {
                    if (null != listener) {
                        listener?.onRight1Click()
                    }
                }
            }
            // The right text and the second right icon both report onRight2Click, and the check
            // passes if either one is visible. For example, a click on the visible right text
            // fires even while rTwoIv is GONE.
            v.id == R.id.title_right_tv || v.id == R.id.title_right_two_iv -> {
                if ((rTwoIv != null && rTwoIv?.visibility == View.VISIBLE) || (rightTv != null && rightTv?.visibility == View.VISIBLE)) {
                    if (null != listener) {
                        listener!!.onRight2Click()
                    }
                }
            }
            v.id == R.id.title_right_three_iv -> {
                if (rThreeIv != null && rThreeIv?.visibility == View.VISIBLE) {
                    if (null != listener) {
                        listener?.onRight3Click()
                    }
                }
            }
        }
    }

    /**
     * Updates both the stored drawable and the icon, but leaves the icon's visibility unchanged.
     */
    fun setRight2Src(right2Src: Drawable?) {
        this.right2Src = right2Src
        rTwoIv?.setImageDrawable(right2Src)
    }



    /**
     * Unlike the setRight2Src overloads, this one also makes its icon VISIBLE.
     */
    fun setRight3Src(imgid: Int) {
        rThreeIv?.visibility = View.VISIBLE
        rThreeIv?.setImageResource(imgid)
    }

    /**
     * Forces the right text to be visible even when text is null or empty.
     */
    fun setRightText(text: String?) {
        rightTv?.visibility = View.VISIBLE
        rightTv?.text = text
    }

    /**
     * colorRes is a resource id, resolved against this view's context; the call also makes the
     * right text visible.
     */
    fun setRightTextColor(@ColorRes colorRes: Int) {
        rightTv?.visibility = View.VISIBLE
        val color = ContextCompat.getColor(context, colorRes)
        rightTv?.setTextColor(color)
    }

    /**
     * Returns early when rOneIv already has that visibility; otherwise it does the same as
     * setVisibleRight1Iv.
     */
    fun setVisibleROneIv(visibility: Int) {
        if (rOneIv != null && rOneIv?.visibility == visibility) {
            return
        }
        rOneIv?.visibility = visibility
    }

    /**
     * Applies the same visibility to both the first and second right icons.
     */
    fun setVisibleRightIv(visibility: Int) {
        rOneIv?.visibility = visibility
        rTwoIv?.visibility = visibility
    }

    /**
     * This overload takes a resource id and does not update the stored right2Src field.
     */
    fun setRight2Src(imgid: Int) {
        rTwoIv?.setImageResource(imgid)
    }

    /**
     * onLeftClick is shared by the left text and the left icon, and onRight2Click by the right
     * text and the second right icon; onLeft2Click receives the second left icon itself.
     */
    interface OnHomeTitleClickListener{
        fun onActivityClick()
        fun onLeft2Click(tLeft2Iv: ImageView?)
        fun onRight3Click()
        fun onLeftClick()
        fun onRight0Click()
        fun onRight1Click()
        fun onRight2Click()
    }

    /**
     * Yields the string "null" when rightTv is absent, because toString runs on the nullable text.
     */
    fun getRightText(): String {
        return rightTv?.text.toString()
    }

    val rightTextView: TextView?
        get() = rightTv

    /**
     * Declared nullable but never null: a missing title view gives the string "null".
     */
    val title: String?
        get() = tContentTv?.text.toString()

    fun gettLeft2Iv(): ImageView? {
        return tLeft2Iv
    }

    fun gettLeftIv(): ImageView? {
        return tLeftIv
    }

    /**
     * Only View.VISIBLE counts as shown here; INVISIBLE and GONE both count as hidden.
     */
    val isRightTextShow: Boolean
        get() = rightTv != null && rightTv?.visibility == View.VISIBLE

    val isShowROneIv: Boolean
        get() = rOneIv != null && rOneIv?.visibility == View.VISIBLE

    val isShowRTwoIv: Boolean
        get() = rTwoIv != null && rTwoIv?.visibility == View.VISIBLE

    /**
     * Each of these replaces the click listener set in initView for one view, so onClick, its
     * visibility check and listener no longer apply to that view.
     */
    fun onLeft2ClickCallBack(callBack: () -> Unit) {
        tLeft2Iv?.setOnClickListener { callBack.invoke() }
    }
    /**
     * Covers only the left icon, unlike goBackCallBack, which also covers the left text.
     */
    fun onLeftClickCallBack(callBack: () -> Unit) {
        tLeftIv?.setOnClickListener { callBack.invoke() }
    }
    fun onRight0ClickCallBack(callBack: () -> Unit) {
        rZeroIv?.setOnClickListener { callBack.invoke() }
    }
    fun onRight1ClickCallBack(callBack: () -> Unit) {
        rOneIv?.setOnClickListener { callBack.invoke() }
    }
    fun onRight2ClickCallBack(callBack: () -> Unit) {
        rTwoIv?.setOnClickListener { callBack.invoke() }
    }
    fun onRightTextViewClickCallBack(callBack: () -> Unit) {
        rightTv?.setOnClickListener { callBack.invoke() }
    }
    fun setActivityIvImg(drawableId: Int) {
        rActivityIv?.setImageResource(drawableId)
    }
    /**
     * isSelected changes the view's drawable state, so a state-list image can switch its look.
     */
    fun setLeft2SrcSelected(isSelect: Boolean) {
        tLeft2Iv?.isSelected = isSelect
    }
    fun setLeftIv(drawableId: Int) {
        tLeftIv?.setImageResource(drawableId)
    }

    /**
     * Same as assigning listener directly; passing null stops routed clicks from being delivered.
     */
    fun setOnHomeTitleClickListener(listener: OnHomeTitleClickListener?) {
        this.listener = listener
    }
    fun setR1SrcSelected(isSelect: Boolean) {
        rOneIv?.isSelected = isSelect
    }
    fun setR2SrcSelected(isSelect: Boolean) {
        rTwoIv?.isSelected = isSelect
    }
    fun setTitle(title: String?) {
        tContentTv?.text = title
    }
    /**
     * Unlike initView, which sets only the left drawable, this sets all four sides; a null clears
     * that side.
     */
    fun setTitleDrawable(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        tContentTv?.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }
    /**
     * These setters expect View.VISIBLE, View.INVISIBLE or View.GONE and pass the value straight
     * to the view.
     */
    fun setVisible0Iv(visibility: Int) {
        rZeroIv?.visibility = visibility
    }
    fun setVisibleActivityIv(visibility: Int) {
        rActivityIv?.visibility = visibility
    }
    fun setVisibleLeft2Iv(visibility: Int) {
        tLeft2Iv?.visibility = visibility
    }
    fun setVisibleLeftIv(visibility: Int) {
        tLeftIv?.visibility = visibility
    }
    fun setVisibleRight1Iv(visibility: Int) {
        rOneIv?.visibility = visibility
    }
    fun setVisibleRight2Iv(visibility: Int) {
        rTwoIv?.visibility = visibility
    }
    fun setVisibleRightTv(visibility: Int) {
        rightTv?.visibility = visibility
    }

}
