/*
 * Implements the loader with Glide: each call builds a request tied to the given context's
 * lifecycle, showing befor while loading and fail if loading fails.
 */
package com.youth.cadrelearning.interfaceentity.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.cadrelearning.interfaceentity.IImageLoader;

/**
 * Glide 加载图片框架
 */
public class GlideImageLoader implements IImageLoader {

    @Override
    public void loadImage(Context context, int id, int befor, int fail, ImageView imageView) {

        // Glide treats the int as a resource id.
        Glide.with(context).
                load(id).
                placeholder(befor).//设置占位图
                error(fail).//设置出错图
                into(imageView);
    }

    @Override
    public void loadImage(Context context, String id, int befor, int fail, ImageView imageView) {
        // A null or empty string returns before Glide runs, so the ImageView keeps its current
        // image and shows no placeholder.
        if(TextUtils.isEmpty(id)){
            return;
        }
        Glide.with(context).
                load(id).
                placeholder(befor).//设置占位图
                error(fail).//设置出错图
                into(imageView);
    }
}
