// Replacement for the swipe menu list library's list (not served by any registry): each row
// gets the menu made by the creator at its right, hidden; swiping a row left shows it, a tap on
// menu item i calls the listener, which closes the menu by returning false.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator creator;
    private OnMenuItemClickListener menuListener;
    private float downX, downY;
    private int downPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(new android.widget.BaseAdapter() {
            {
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call builds a new row and passes null as the convert view, so rows are
                // never recycled in this stub, unlike the library's adapter, which reuses the
                // convert view.
                LinearLayout row = new LinearLayout(getContext());
                View content = adapter.getView(position, null, row);
                row.addView(content, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                row.addView(menuView(position), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT));
                return row;
            }
        });
    }

    private View menuView(final int position) {
        final LinearLayout menuView = new LinearLayout(getContext());
        menuView.setVisibility(GONE);
        final SwipeMenu menu = new SwipeMenu();
        if (creator != null) {
            creator.create(menu);
        }
        for (int i = 0; i < menu.items.size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.items.get(i);
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.title);
            tv.setTextColor(item.titleColor);
            tv.setTextSize(item.titleSize);
            tv.setBackground(item.background);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuListener == null || !menuListener.onMenuItemClick(position, menu, index)) {
                        menuView.setVisibility(GONE);
                    }
                }
            });
            menuView.addView(tv, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        return menuView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION) {
            float dx = ev.getX() - downX;
            // The menu opens or closes only when the finger lifts after a mostly horizontal move
            // of over 40 pixels; the row does not follow the finger as it does in the library.
            if (Math.abs(dx) > 40 && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                View row = getChildAt(downPosition - getFirstVisiblePosition());
                if (row instanceof ViewGroup) {
                    ((ViewGroup) row).getChildAt(1).setVisibility(dx < 0 ? VISIBLE : GONE);
                }
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(ev);
    }
}
