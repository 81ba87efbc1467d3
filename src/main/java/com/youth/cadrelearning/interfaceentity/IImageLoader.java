/*
 * Loads an image, given as an int or a String, into an ImageView, with two int image arguments
 * befor and fail.
 */
package com.youth.cadrelearning.interfaceentity;

import android.content.Context;
import android.widget.ImageView;

//图片加载
public interface IImageLoader {
    void loadImage(Context context, int id, int befor, int fail, ImageView imageView);

    void loadImage(Context context, String id, int befor, int fail, ImageView imageView);
}
