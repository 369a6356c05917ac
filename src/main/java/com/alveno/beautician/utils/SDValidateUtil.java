/*
 * Static phone-number check; a null input returns false instead of throwing.
 */
package com.alveno.beautician.utils;

public class SDValidateUtil {

    /**
     * 是否为手机号：1开头的11位数字，第二位3-9
     */
    public static boolean isCellPhoneNumber(String phone) {
        // matches tests the whole string, so surrounding spaces or a country prefix make it fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
