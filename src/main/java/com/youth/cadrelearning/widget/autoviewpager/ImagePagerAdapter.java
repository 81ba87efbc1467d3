/*
 * Gives a ViewPager a newly created ImageView for each page, showing a placeholder until the image
 * loader fills in that banner's URL. The view is removed when the pager destroys the page. In loop
 * mode, getCount reports Integer.MAX_VALUE for a non-empty list and each page maps back to a list
 * index by modulo, so the pager can keep moving forward. A click hands that list index to the
 * EventClick listener.
 */
package com.youth.cadrelearning.widget.autoviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.bean.model.IndexImagesBean;
import com.youth.cadrelearning.interfaceentity.EventClick;
import com.youth.cadrelearning.util.ImageLoaderUtil;

import java.util.List;

/**
 * 轮播图适配器: one ImageView per banner image. With the infinite loop on, the pager gets a very
 * large count and page p shows image p % size; a click reports that real position.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<IndexImagesBean> mImageList;
    private EventClick mEventClick;
    private boolean mIsInfiniteLoop = false;

    public ImagePagerAdapter(Context context, List<IndexImagesBean> imageList, EventClick eventClick) {
        mContext = context;
        mImageList = imageList;
        mEventClick = eventClick;
    }

    /**
     * Returns this, so the call can be chained right after the constructor.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        mIsInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private int getRealPosition(int position) {
        // With 4 images, page 10 maps to 10 % 4 = 2. An empty or null list would divide by zero
        // here, but getCount reports 0 pages in that case, so no page is ever requested.
        return position % ListUtils.getSize(mImageList);
    }

    @Override
    public int getCount() {
        int size = ListUtils.getSize(mImageList);
        return mIsInfiniteLoop && size > 0 ? Integer.MAX_VALUE : size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = getRealPosition(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.img_none);
        ImageLoaderUtil.getInstance().loadImage(mContext, mImageList.get(realPosition).getImg_url(),
                R.mipmap.img_none, R.mipmap.img_none, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventClick != null) {
                    // Reports the list index rather than the pager page, so the listener can index
                    // the same image list.
                    mEventClick.eventClick(realPosition);
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }
}
