package com.cyvarix.taoli.fx.common.util;

import android.text.TextUtils;

public class LegalUtils {
    public static boolean isOverseas(String str) {
        // Any code other than exactly "+86", including null, counts as overseas.
        return !"+86".equals(str);
    }

    public static boolean checkPhone(String str) {
        // Exactly 11 digits starting with 1.
        return !TextUtils.isEmpty(str) && str.matches("^1[0-9]\\d{9}$");
    }

    public static boolean checkEmail(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    }

    public static boolean checkVerificationCode(String str) {
        return !TextUtils.isEmpty(str) && str.length() >= 4;
    }

    public static boolean checkOverseasPhone(String str) {
        // Digits only, 5 to 11 of them, with no plus sign or separators.
        return !TextUtils.isEmpty(str) && str.matches("^\\d{5,11}$");
    }
}
