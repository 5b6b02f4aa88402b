// Stand-in for SmartSwipe's SimpleSwipeListener: a swipe callback with an empty body to override.
package listener;

import com.billy.android.swipe.SmartSwipeWrapper;

import swipe.SwipeConsumer;

public class SimpleSwipeListener {
    /** A row's menu has been opened; direction is the side of the menu. */
    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }
}
