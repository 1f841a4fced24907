// Replacement for the slider library's page dots (not served by any registry).
package com.hw.common.ui.marquee.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class PagerIndicator extends LinearLayout {
    private int selectedColor = 0xffffffff;
    private int unselectedColor = 0x80ffffff;
    private int selected;

    PagerIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setDefaultIndicatorColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        update(getChildCount(), selected);
    }

    void update(int count, int current) {
        selected = current;
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        while (getChildCount() < count) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            addView(new View(getContext()), lp);
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? selectedColor : unselectedColor);
            getChildAt(i).setBackground(dot);
        }
    }
}
