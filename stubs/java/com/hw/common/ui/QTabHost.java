// Replacement for the hw common library's tab bar (not served by any registry): one head per
// tab from the adapter; a tap asks the listener and, when it agrees, checks that head. When the
// bar is first shown it reports its current tab (the first) to the listener, as a tap would.
package com.hw.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class QTabHost extends LinearLayout {

    public interface TabAdapter {
        int getCount();

        View getHead(int i);
    }

    public interface OnQTabChangeListener {
        boolean onQTabChange(int clickIndex);
    }

    private OnQTabChangeListener listener;
    private int current;
    private boolean shown;

    public QTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(TabAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            View head = adapter.getHead(i);
            OnClickListener tap = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentIndex(index);
                }
            };
            head.setOnClickListener(tap);
            CompoundButton button = button(head);
            if (button != null) {
                button.setOnClickListener(tap);
            }
            addView(head, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        check(0);
    }

    public void setOnQTabChangeListener(OnQTabChangeListener listener) {
        this.listener = listener;
    }

    /** Acts like a tap on head i. */
    public void setCurrentIndex(int index) {
        if (listener == null || listener.onQTabChange(index)) {
            current = index;
            check(index);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            setCurrentIndex(current);
        }
    }

    private void check(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            CompoundButton button = button(getChildAt(i));
            if (button != null) {
                button.setChecked(i == index);
            }
        }
    }

    private static CompoundButton button(View head) {
        if (head instanceof CompoundButton) {
            return (CompoundButton) head;
        }
        if (head instanceof ViewGroup && ((ViewGroup) head).getChildCount() > 0
                && ((ViewGroup) head).getChildAt(0) instanceof CompoundButton) {
            return (CompoundButton) ((ViewGroup) head).getChildAt(0);
        }
        return null;
    }
}
