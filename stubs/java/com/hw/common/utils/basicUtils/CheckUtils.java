// Replacement for the hw common library's utilities (not served by any registry).
package com.hw.common.utils.basicUtils;

public class CheckUtils {
    /** A mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
