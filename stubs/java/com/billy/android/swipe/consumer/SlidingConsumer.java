// Stand-in for SmartSwipe's SlidingConsumer: a sideways swipe slides the wrapper's content to the left and shows its menu.
package com.billy.android.swipe.consumer;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

/**
 * Released past half the menu's width the menu stays open, else it closes; a tap on the shifted
 * content closes it. The menu follows the content by the relative move factor (0 still, 1 alongside).
 */
public class SlidingConsumer extends SwipeConsumer {
    private float relativeMoveFactor = 0.5f;
    /** how far the content is moved to the left, 0 to the menu's width */
    private int offset;
    private boolean opened;
    private float downX;
    private float downY;
    private int downOffset;
    private boolean dragging;
    private boolean tapToClose;

    public SlidingConsumer setRelativeMoveFactor(float relativeMoveFactor) {
        this.relativeMoveFactor = relativeMoveFactor;
        moveTo(offset);
        return this;
    }

    @Override
    public void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        super.onAttachToWrapper(wrapper);
        moveTo(0);
    }

    @Override
    public void onWrapperLayout() {
        moveTo(Math.min(offset, menuWidth()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return tapToClose;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(event)) {
                    moveTo(Math.max(0, Math.min(menuWidth(), downOffset - Math.round(event.getX() - downX))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && offset * 2 > menuWidth()) {
                    open();
                } else if (dragging || tapToClose) {
                    close();
                }
                dragging = false;
                tapToClose = false;
                return true;
            default:
                return true;
        }
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
        tapToClose = offset > 0 && ev.getX() < wrapper.getWidth() - offset;
    }

    private boolean startDrag(MotionEvent ev) {
        if (!dragging) {
            float dx = Math.abs(ev.getX() - downX);
            dragging = dx > ViewConfiguration.get(wrapper.getContext()).getScaledTouchSlop() && dx > Math.abs(ev.getY() - downY);
            if (dragging && wrapper.getParent() != null) {
                wrapper.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public void open() {
        moveTo(menuWidth());
        if (!opened && offset > 0) {
            opened = true;
            notifyOpened();
        }
    }

    @Override
    public void close() {
        moveTo(0);
        if (opened) {
            opened = false;
            notifyClosed();
        }
    }

    private int menuWidth() {
        View menu = wrapper == null ? null : wrapper.getMenuView();
        return menu == null ? 0 : menu.getWidth();
    }

    /**
     * Only a menu on the wrapper's right is handled, by shifting the translationX of the content
     * and the menu. SmartSwipe's SlidingConsumer also takes drawers on the left, top and bottom.
     */
    private void moveTo(int offset) {
        this.offset = offset;
        if (wrapper == null) {
            return;
        }
        View content = wrapper.getContentView();
        View menu = wrapper.getMenuView();
        if (content != null) {
            content.setTranslationX(-offset);
        }
        if (menu != null) {
            menu.setTranslationX((menu.getWidth() - offset) * relativeMoveFactor);
            menu.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
