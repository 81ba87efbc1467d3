/*
 * Checks phone input; null or empty input is rejected before the regex runs.
 */
package com.youth.cadrelearning.util;

import android.text.TextUtils;

/**
 * 输入校验工具类
 */
public class JudgementUtil {

    /**
     * 是否为大陆手机号: 11位, 以13~19开头
     */
    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("1[3-9]\\d{9}");
    }
}
