// Stand-in for SmartSwipe's wrapper view: a FrameLayout whose child with layout_gravity end (or right) is a menu a swipe reveals.
package com.billy.android.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a row's content and its menu; the consumer added last handles the row's swipes.
 */
public class SmartSwipeWrapper extends FrameLayout {
    private SwipeConsumer consumer;

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public SmartSwipeWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartSwipeWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the consumer in charge of this wrapper, in place of any earlier one (a rebound row). */
    public SwipeConsumer addConsumer(SwipeConsumer consumer) {
        if (this.consumer != null) {
            this.consumer.onDetachFromWrapper();
        }
        this.consumer = consumer;
        consumer.onAttachToWrapper(this);
        return consumer;
    }

    /** The child with layout_gravity end or right, or null. */
    public View getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            int gravity = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY
                    && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The first child that is not the menu. */
    public View getContentView() {
        View menu = getMenuView();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != menu) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (consumer != null) {
            consumer.onWrapperLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return consumer != null && consumer.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return consumer != null ? consumer.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
