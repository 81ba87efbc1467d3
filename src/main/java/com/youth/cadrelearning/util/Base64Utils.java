/*
 * Encodes strings to Base64 and decodes them back with Android's DEFAULT flags, passing null
 * through as null.
 */
package com.youth.cadrelearning.util;

import android.util.Base64;

public class Base64Utils {
    /**
     * Base64编码
     */
    public static String getBASE64(String s) {
        if (s == null) return null;
        // DEFAULT breaks the encoded output into lines, so the result can contain newline
        // characters.
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
    }
    /**
     * Base64解码
     */
    public static String getFromBASE64(String s) {
        if (s == null) return null;
        return new String(Base64.decode(s, Base64.DEFAULT));
    }
}
