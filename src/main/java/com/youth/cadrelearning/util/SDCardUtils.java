/*
 * Checks the external storage state and reports its free space.
 */
package com.youth.cadrelearning.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * SD卡工具类
 */
public class SDCardUtils {

    /**
     * 判断SD卡是否可用
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡可用空间, 单位byte; SD卡不可用时为0
     */
    public static long getSDCardAllSize() {
        if (!isSDCardEnable()) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks times block size, e.g. 1000 free blocks of 4096 bytes give 4096000
        // bytes. The long getters avoid int overflow on large storage.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
