// Replacement for the hw common library's utilities (not served by any registry).
package com.hw.common.utils.basicUtils;

import android.content.Context;

public class ViewUtils {
    public static int getViewWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getViewHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
