// Stand-in for SmartSwipe's SimpleSwipeListener: a swipe callback with an empty body to override.
package com.billy.android.swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;

import com.billy.android.swipe.SwipeConsumer;

public class SimpleSwipeListener {
    /** A row's menu has been opened; direction is the side of the menu. */
    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }
}
