/*
 * Shows the personal tab, with the user's head image, real name and one row per personal screen.
 * initOther reads the image location and the name from UserCountCacheUtil and puts them into mCiv
 * and mTvUserName. Those two fields are filled by the generated ViewBinder, so they must be bound
 * before initOther dereferences them. Each click handler is reached only through that binder, and
 * it opens one activity through BaseFragment's startActivity(Class).
 */
package com.youth.cadrelearning.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.DownloadedActivity;
import com.youth.cadrelearning.activity.LearningDataActivity;
import com.youth.cadrelearning.activity.MyCollectionActivity;
import com.youth.cadrelearning.activity.MyCommentActivity;
import com.youth.cadrelearning.activity.MyCourseActivity;
import com.youth.cadrelearning.activity.MyExamActivity;
import com.youth.cadrelearning.activity.UserInfoActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.util.UserCountCacheUtil;

public class IndexMineFragment extends BaseFragment {
    @Bind(R.id.civ)                    ImageView mCiv;//头像
    @Bind(R.id.tv_user_name)           TextView mTvUserName;//用户名

    @Override
    protected int setResource() {
        return R.layout.fragment_index_mine;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initOther() {
        super.initOther();
        // Disk and memory caching are off, so a changed head image is fetched again instead of being
        // served stale from Glide's caches. img_none shows while loading and when the load fails.
        Glide.with(getActivity()).load(UserCountCacheUtil.getCachedUserHeadImg(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.img_none)
                .error(R.mipmap.img_none)
                .into(mCiv);
        // The name is read from the cache only here, so a change made elsewhere shows up only the
        // next time initOther runs.
        mTvUserName.setText(UserCountCacheUtil.getCachedUserRealName(getActivity()));
    }

    @OnClick({R.id.ll_my_download})
    void onLlMyDownloadClick(View view) {
        startActivity(DownloadedActivity.class);
    }

    @OnClick({R.id.ll_my_course})
    void onLlMyCoureClick(View view) {
        startActivity(MyCourseActivity.class);
    }

    @OnClick({R.id.ll_my_collection})
    void onLlMyCollectionClick(View view) {
        startActivity(MyCollectionActivity.class);
    }

    @OnClick({R.id.civ})
    void onClvClick(View view) {
        startActivity(UserInfoActivity.class);
    }

    @OnClick({R.id.ll_my_comment})
    void onLlMyCommentClick(View view) {
        startActivity(MyCommentActivity.class);
    }

    @OnClick({R.id.ll_my_exam})
    void onLlMyExamClick(View view) {
        startActivity(MyExamActivity.class);
    }
    @OnClick({R.id.ll_learning_data})
    void onLlLearningDataClick(View view) {
        startActivity(LearningDataActivity.class);
    }
}
