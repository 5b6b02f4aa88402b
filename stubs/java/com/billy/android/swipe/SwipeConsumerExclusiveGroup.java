// Stand-in for SmartSwipe's SwipeConsumerExclusiveGroup: of its consumers at most one stays open.
package com.billy.android.swipe;

public class SwipeConsumerExclusiveGroup {
    /** Asked for a smooth close; the stand-in's menus move without animation. */
    private final boolean smooth;
    private SwipeConsumer opened;

    public SwipeConsumerExclusiveGroup(boolean smooth) {
        this.smooth = smooth;
    }

    void markOpened(SwipeConsumer consumer) {
        if (opened != null && opened != consumer) {
            opened.close();
        }
        opened = consumer;
    }

    void markClosed(SwipeConsumer consumer) {
        if (opened == consumer) {
            opened = null;
        }
    }
}
