// Replacement for the hw common library's utilities (not served by any registry).
package com.hw.common.utils.basicUtils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
