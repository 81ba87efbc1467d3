/*
 * Single-method callback handing one boolean to getIsInitRight; package-private, so only this
 * package can use it.
 */
package com.youth.cadrelearning.fragment;

/**
 * 接口：获得当前是否是初始的正确选项
 */
interface IsInitRight {
    void getIsInitRight(boolean isInitRight);

}
