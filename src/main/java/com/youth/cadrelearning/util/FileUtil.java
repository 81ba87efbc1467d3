/*
 * Small file-system helpers: checking that external storage is mounted, preparing the parent
 * folders of a file path, and testing whether a path exists. mkdir only creates folders. It
 * returns a File for the full path without creating the file itself.
 */
package com.youth.cadrelearning.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtil
{
    /**
     * 判断sdcard是否存在
     *
     */
    public static boolean existSDCard()
    {
        return android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
    }


    /**
     * 创建目录
     *
     * @param filePath 包含文件名的全路径
     */
    public static File mkdir(String filePath)
    {
        File file = null;
        String dirPath = null;
        if (TextUtils.isEmpty(filePath))
        {
            // A null or empty path returns null and touches nothing on disk.
            file = null;
        } else
        {
            // Everything before the last separator is the folder part, e.g. "/sdcard/app/a.mp4"
            // gives "/sdcard/app". A path without a separator, or "/a.mp4" whose only separator
            // comes first, has no folder to create.
            int last = filePath.lastIndexOf(File.separator);
            if (last != -1)
            {
                dirPath = filePath.substring(0, last);
            }

            if (!TextUtils.isEmpty(dirPath))
            {
                File dir = new File(dirPath);
                // Only missing folders are created. If mkdirs fails, the failure is logged and a
                // File is still returned, so callers cannot assume the folder exists.
                if (!dir.exists() && !dir.isDirectory())
                {
                    boolean flag = dir.mkdirs();
                    if (flag)
                    {
                        LogUtil.i("httpFrame " + " threadName:" + Thread.currentThread().getName() + " 创建文件夹成功：" + dir.getPath());
                    } else
                    {
                        LogUtil.e("httpFrame " + " threadName:" + Thread.currentThread().getName() + " 创建文件夹失败：" + dir.getPath());
                    }
                }
            }
            file = new File(filePath);
        }
        return file;
    }



    /**
     * 文件是否存在
     *
     * @param filePath
     * @return true存在 false不存在
     */
    public static Boolean isFileExists(String filePath)
    {
        // new File(null) throws NullPointerException, so filePath must be non-null.
        File file = new File(filePath);
        return file.exists();
    }



}
