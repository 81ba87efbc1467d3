package com.youth.cadrelearning.constant;

import android.os.Environment;

/**
 * 默认配置
 */
public class Configuration {


    //RecyclerView 默认的加载动画
    public static final int DEFAULT_RECYCLERVIEW_ANIMATION = 1;
    // 文件下载默认目录
    public static final String DEFAULT_FILE_DOWNLOAD_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/crazyartexamination";
    // 图片下载默认目录
    public static final String DEFAULT_IMG_DIR = DEFAULT_FILE_DOWNLOAD_DIR + "/images/";

    // 文件下载默认目录
    public static final String DEFAULT_FILE_DIR = DEFAULT_FILE_DOWNLOAD_DIR + "/files/";

    //数据库数据是否与用户关联
    public static final Boolean DEFAULT_DATABASE_IS_RELATED_WITH_USER = true;

    //默认分页加载大小
    public static final int DEFAULT_PAGE_SIZE = 15;

    //默认首次页加载
    public static final int DEFAULT_PAGE_NUM = 1;

    //默认搜索大小
    public static final int DEFAULT_SEARCH_SIZE = 6;

}
