// Stand-in for SmartSwipe's SwipeConsumer base: a wrapper's swipe handler with its listeners and exclusive group.
package com.billy.android.swipe;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import com.billy.android.swipe.listener.SimpleSwipeListener;

public class SwipeConsumer {
    /** The side whose menu a swipe to the left reveals. */
    public static final int DIRECTION_RIGHT = 1 << 1;

    protected SmartSwipeWrapper wrapper;
    private final List<SimpleSwipeListener> listeners = new ArrayList<>();
    private SwipeConsumerExclusiveGroup group;

    public SwipeConsumer addListener(SimpleSwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Joins a group in which opening this consumer closes the one open before. */
    public SwipeConsumer addToExclusiveGroup(SwipeConsumerExclusiveGroup group) {
        this.group = group;
        return this;
    }

    public void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void onDetachFromWrapper() {
        close();
        wrapper = null;
    }

    public void onWrapperLayout() {
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void open() {
    }

    public void close() {
    }

    protected void notifyOpened() {
        if (group != null) {
            group.markOpened(this);
        }
        for (SimpleSwipeListener listener : listeners) {
            listener.onSwipeOpened(wrapper, this, DIRECTION_RIGHT);
        }
    }

    protected void notifyClosed() {
        if (group != null) {
            group.markClosed(this);
        }
    }
}
