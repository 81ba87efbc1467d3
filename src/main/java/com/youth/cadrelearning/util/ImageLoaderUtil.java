/*
 * Single shared image loader that forwards both loadImage calls to a GlideImageLoader created
 * along with the instance. getInstance builds that instance on its first call and returns the same
 * one afterwards.
 */
package com.youth.cadrelearning.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.youth.cadrelearning.interfaceentity.IImageLoader;
import com.youth.cadrelearning.interfaceentity.impl.GlideImageLoader;

public class ImageLoaderUtil implements IImageLoader {

    private IImageLoader iImageLoader;
    private static ImageLoaderUtil mInstance;
    private ImageLoaderUtil(){
        // In a new instance the field is always still null here, so the Glide loader is always
        // created.
        if(iImageLoader == null){
            iImageLoader = new GlideImageLoader();
        }
    }

    public static ImageLoaderUtil getInstance(){
        if( mInstance == null ){
            mInstance = new ImageLoaderUtil();
        }
        return mInstance;

    }
    @Override
    public void loadImage(Context context, int imgId, int defaultImgId, int errorImgId, ImageView imageView) {
        iImageLoader.loadImage(context,imgId,defaultImgId,errorImgId,imageView);
    }



    @Override
    public void loadImage(Context context, String imgUrl, int defaultImgId, int errorImgId, ImageView imageView) {
        // A null or empty URL returns without calling the loader, so the ImageView keeps what it
        // showed and neither placeholder image is applied.
        if(!TextUtils.isEmpty(imgUrl))
            iImageLoader.loadImage(context,imgUrl,defaultImgId,errorImgId,imageView);
    }

}
