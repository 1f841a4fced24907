// Replacement for the hw common library's utilities (not served by any registry).
package com.hw.common.utils.basicUtils;

import android.util.Log;

public class MLogUtil {
    private static final String TAG = "MLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
