/*
 * Holds one public, non-final static token string that any class can reassign.
 */
package com.youth.cadrelearning.constant;

public class TokenConstant {
    public static String TOKEN = "";
}
