// Replacement for the hw common library's utilities (not served by any registry).
package com.hw.common.utils.basicUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void saveSharedPreString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getSharedPreString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveSharedPreBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getSharedPreBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
