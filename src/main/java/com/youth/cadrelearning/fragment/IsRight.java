/*
 * Single-method callback handing one boolean to getIsRight; package-private, so only this package
 * can use it.
 */
package com.youth.cadrelearning.fragment;

/**
 * 接口：获得当前是否选中正确选项
 */
interface IsRight {
    void getIsRight(boolean isRight);
}
