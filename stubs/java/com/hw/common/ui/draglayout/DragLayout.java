// Replacement for the hw common library's drawer (not served by any registry): the first child
// is the left menu, the second the main view; a horizontal drag slides the main view right to
// open the menu and back to close it.
package com.hw.common.ui.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    private DragListener listener;
    private float downX, downY, startPercent, percent;
    private boolean dragging;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    public ViewGroup getVg_left() {
        return (ViewGroup) getChildAt(0);
    }

    public ViewGroup getVg_main() {
        return (ViewGroup) getChildAt(1);
    }

    private int range() {
        return Math.max(1, (int) (getWidth() * 0.6f));
    }

    public void open() {
        settle(1f);
    }

    private void settle(float target) {
        setPercent(target);
        if (listener != null) {
            if (target == 1f) {
                listener.onOpen();
            } else {
                listener.onClose();
            }
        }
    }

    private void setPercent(float p) {
        percent = Math.max(0f, Math.min(1f, p));
        getVg_main().setTranslationX(percent * range());
        if (listener != null) {
            listener.onDrag(percent);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startPercent = percent;
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // Only a drag that moves the drawer (right while closed, left while open), past a
            // slop larger than a ViewPager's paging slop (16dp), so sliders and rows keep theirs.
            dragging = Math.abs(dx) > 24 * getResources().getDisplayMetrics().density
                    && Math.abs(dx) > Math.abs(ev.getY() - downY) && (dx > 0 ? startPercent < 1f : startPercent > 0f);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startPercent = percent;
                return true;
            case MotionEvent.ACTION_MOVE:
                setPercent(startPercent + (ev.getX() - downX) / range());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(percent > 0.5f ? 1f : 0f);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
