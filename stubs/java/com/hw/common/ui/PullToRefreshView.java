// Replacement for the hw common library's pull-to-refresh frame (not served by any registry): it
// holds one list; a pull down while the list is at its top asks the header listener, a pull up
// while it is at its bottom asks the footer listener.
package com.hw.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private final TextView header;
    private float downX, downY;
    private final int threshold;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (40 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setVisibility(GONE);
        addView(header);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > threshold && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                View list = getChildAt(getChildCount() - 1);
                if (dy > 0 && !list.canScrollVertically(-1) && headerListener != null) {
                    header.setText("正在刷新...");
                    header.setVisibility(VISIBLE);
                    headerListener.onHeaderRefresh(this);
                } else if (dy < 0 && !list.canScrollVertically(1) && footerListener != null) {
                    footerListener.onFooterRefresh(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onHeaderRefreshComplete(String lastUpdated) {
        header.setText(lastUpdated);
        header.setVisibility(GONE);
    }

    public void onHeaderRefreshComplete() {
        header.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
    }
}
