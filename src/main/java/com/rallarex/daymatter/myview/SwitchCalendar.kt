/*
 * A two-state toggle view that inflates a MotionLayout and keeps its animation in step with the
 * view's selected flag. Calling setSelected animates to the end or start state. When any
 * transition completes, the flag is recomputed from the resulting state and reported through the
 * callback.
 */
package com.rallarex.daymatter.myview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import com.rallarex.daymatter.R

class SwitchCalendar @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr){

    /**
     * Called with the new selected value after each completed transition, whether it was started
     * by touch or by setSelected
     */
    var selectedCallBack:((Boolean) -> Unit) ?= null

    private var motionLayout:MotionLayout ?= null

    init {
        // The inflated layout is attached to this FrameLayout; if the id is not found,
        // motionLayout stays null and every later use skips it
        motionLayout = LayoutInflater.from(context).inflate(R.layout.switch_calendar,this,true)
            .findViewById(R.id.motion_layout)
        motionLayout?.setTransitionListener(object : MotionLayout.TransitionListener{
            override fun onTransitionCompleted(view: MotionLayout?, stateId: Int) {
                // Any state other than the start state counts as selected, and this assignment
                // goes through the setSelected override below
                isSelected = view?.currentState != view?.startState
                selectedCallBack?.invoke(isSelected)
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {

            }

            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {

            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {

            }

        })
    }

    /**
     * Updates the flag first, then animates to match it: true goes to the end state and false to
     * the start state
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected){
            motionLayout?.transitionToEnd()
        }else{
            motionLayout?.transitionToStart()
        }
    }

}
