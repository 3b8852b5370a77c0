/*
 * Validates login input: area code, phone numbers, email and verification codes.
 */
package com.cyvarix.taoli.fx.common.util;

import android.text.TextUtils;

public class LegalUtils {
    public static boolean isOverseas(String areaCode) {
        // Any value other than exactly "+86", including null, counts as overseas.
        return !"+86".equals(areaCode);
    }

    public static boolean checkPhone(String phone) {
        // Exactly 11 digits, with a leading 1.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[0-9]\\d{9}$");
    }

    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    }

    public static boolean checkVerificationCode(String code) {
        // Only the length is checked; any four or more characters pass.
        return !TextUtils.isEmpty(code) && code.length() >= 4;
    }

    public static boolean checkOverseasPhone(String phone) {
        // Digits only, between 5 and 11 of them.
        return !TextUtils.isEmpty(phone) && phone.matches("^\\d{5,11}$");
    }
}
