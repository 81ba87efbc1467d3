/*
 * Shows the exercise challenge screen: a transparent header with a back button, a circular menu of
 * three entries, and the logged-in student's name fetched from the server. initView styles the
 * header, sizes the status bar spacer and fills the menu. initOther attaches the menu listener and
 * starts the request. The request is tagged with this fragment so that onDestroyView can cancel
 * it, and onResponse still checks for a detached fragment before touching views.
 */
package com.youth.cadrelearning.fragment;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.parsebean.AnswerChallengeParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.widget.CircleMenuLayout;
import com.youth.cadrelearning.net.Api;

import okhttp3.Call;

public class ExerciseChallengeFragment extends BaseFragment {

    @Bind(R.id.rl_headstatues)
    RelativeLayout mRlStatues;
    @Bind(R.id.rl_title_content)
    RelativeLayout mRlContent;
    @Bind(R.id.show_lesson_title)
    TextView        mTvTitle;
    @Bind(R.id.rl_headed_left)
    RelativeLayout  mRlBack;
    @Bind(R.id.cml)
    CircleMenuLayout mCircleMenueLayout;
    @Bind(R.id.tv_name)
    TextView         mTvName;

    /**
     * Labels and icons are paired by index when handed to the menu, so both arrays must keep the
     * same length and order.
     */
    private String[] mItemTexts = new String[]{
            "我要攻擂", "答题闯关", "人机对战"
    };
    private int[] mItemImgs = new int[]{
            R.mipmap.img_i_am_gonging_fight, R.mipmap.img_answer_challenge,
            R.mipmap.img_fight_with_computer
    };

    @Override protected int setResource() {
        return R.layout.fragment_exercise_challenge;
    }

    @Override protected void initView() {
        super.initView();
        mRlBack.setVisibility(View.VISIBLE);
        // Both header layers are made transparent so the header sits over the fragment's own
        // background instead of a solid bar.
        mRlStatues.setBackgroundColor(getResources().getColor(R.color.transparent));
        mRlContent.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTvTitle.setText(R.string.exercise_challenge);
        // Reads mRlStatues' layout params, so it must run after the views are bound.
        initStatuesBarHeight();

        mCircleMenueLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);
    }

    @Override protected void initOther() {
        super.initOther();
        initListener();
        getDataFromNet();
    }

    private void initListener() {
        mCircleMenueLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
            @Override public void itemClick(View view, int pos) {

            }

            @Override public void itemCenterClick(View view) {

            }
        });
    }

    private void getDataFromNet() {
        // Sends the cached student id as the Constant.STUDENTID parameter; tag(this) is what lets
        // onDestroyView cancel this call later.
        OkHttpUtils.get().url(Api.GET_ANSWER_CHALLENGE).addParams(Constant.STUDENTID,
                UserCountCacheUtil.getCachedStudentId(getActivity())).tag(this).build().execute(
                new GenericsCallback<AnswerChallengeParseBean>(new JsonGenericsSerializator()) {

                    @Override public void onError(Call call, Exception e) {

                    }

                    @Override public void onResponse(AnswerChallengeParseBean response) {
                        // The response can arrive after the fragment has left its activity;
                        // returning early keeps it from touching views then.
                        if (getActivity() == null) {
                            return;
                        }
                        // Only data and loginStudent are null-checked before the chain; the name
                        // is framed by dashes, so a name N shows as "— N —".
                        if (response.getData() != null && response.getData().getLoginStudent() != null) {
                            mTvName.setText(
                                    "— " + response.getData().getLoginStudent().getStudent().getName() + " —");
                        }
                    }
                });
    }

    private void initStatuesBarHeight() {
        // The spacer is resized only on KitKat (API 19) and newer, where translucent status bars
        // exist; on older versions it keeps its layout size and visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires mRlStatues to sit inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlStatues.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mRlStatues.setLayoutParams(layoutParams);
            mRlStatues.setVisibility(View.VISIBLE);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks the system dimension up by name in the android package; if it is not found the id
        // is 0, the result stays 0 and the spacer collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @OnClick(R.id.rl_headed_left)
    void onBackClick(View view) {
        finish();
    }

    @Override public void onDestroyView() {
        // Cancels the request started by getDataFromNet, found by its tag, before the views are
        // released.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
