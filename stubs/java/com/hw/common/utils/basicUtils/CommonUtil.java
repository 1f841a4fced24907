// Replacement for the hw common library's utilities (not served by any registry).
package com.hw.common.utils.basicUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtil {
    /** ARGB blend of two colours (Integers) at fraction 0..1. */
    public static Object evaluate(float fraction, Object startValue, Object endValue) {
        int s = (Integer) startValue;
        int e = (Integer) endValue;
        int a = channel(s >>> 24, e >>> 24, fraction);
        int r = channel((s >> 16) & 0xff, (e >> 16) & 0xff, fraction);
        int g = channel((s >> 8) & 0xff, (e >> 8) & 0xff, fraction);
        int b = channel(s & 0xff, e & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(int from, int to, float fraction) {
        return (int) (from + fraction * (to - from));
    }

    /** Re-formats a date text; an empty or unparsable text gives "". */
    public static String stringDateToString(String fromPattern, String toPattern, String value) {
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA)
                    .format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(value));
        } catch (ParseException e) {
            return "";
        }
    }
}
