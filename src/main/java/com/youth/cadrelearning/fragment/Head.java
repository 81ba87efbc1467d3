/*
 * Provides a reusable title bar fragment: a status-bar spacer, left and right icon areas, a title,
 * side texts and a search box with a clear button. initView passes each bound view to an empty
 * protected hook such as setTitle or setRlLeft, so subclasses configure the bar by overriding
 * those hooks. initOther attaches the click and search listeners. onClick then sends each tap by
 * view id to an overridable onXClick method. The search box shows or hides its clear button as
 * text changes, and calls onKeyBoardSearchClick when the keyboard's search action is used with
 * non-blank text.
 */
package com.youth.cadrelearning.fragment;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.widget.BadgeView;

/**
 * One onClick method handles the three header regions and the right text view, telling them apart
 * by view id.
 */
public class Head extends BaseFragment implements View.OnClickListener {

    private Intent intent;

    @Bind(R.id.rl_headstatues)
    RelativeLayout mRlstatues;
    @Bind(R.id.rl_title_content)
    RelativeLayout mRlContent;
    @Bind(R.id.ll_title_search)
    LinearLayout mLlSearchContainer;
    @Bind(R.id.et_search)
    EditText mEtSearch;//搜索框

    //左一
    @Bind(R.id.rl_headed_left)
    RelativeLayout mRlLeftFirst;
    //右一
    @Bind(R.id.rl_headed_right_first)
    RelativeLayout mRlRightFirst;
    //右二
    @Bind(R.id.rl_headed_right_second)
    RelativeLayout mRlRightSecond;
    //左一
    @Bind(R.id.iv_head_left_first)
    public ImageView mIvLeftFirst;
    //右一
    @Bind(R.id.iv_head_right_first)
    ImageView mIvRightFirst;
    //右二
    @Bind(R.id.iv_head_right_second)
    ImageView mIvRightSecond;
    //右二的小圆点
    public BadgeView mBadgeView;
    //标题
    @Bind(R.id.show_lesson_title)
    TextView mTvTitle;
    //    标题后面的文字
    @Bind(R.id.tv_head_right_text)
    public TextView mTvRightText;
    /**
     * mTvLeftText is bound but never passed to a hook; it is public so outside code can set it
     * directly.
     */
    @Bind(R.id.tv_head_left_text)
    public TextView mTvLeftText;
    /**
     * This is the search box's clear button; the text watcher keeps it visible only while the
     * trimmed search text is non-empty.
     */
    @Bind(R.id.rl_clean_et)
    RelativeLayout mRlCleanEt;
    @Bind(R.id.tv_right)
    TextView mTvRight;

    /**
     * ButterKnife attaches this method to the clear button; it drops the view and calls the
     * no-argument hook.
     */
    @OnClick(R.id.rl_clean_et)
    void onRlCleanEtClick(View v) {
        onRlCleanEtClick();
    }

    /**
     * Every id bound above must exist in this layout, because the binder treats each one as
     * required.
     */
    @Override
    protected int setResource() {
        return R.layout.fragment_head;
    }

    /**
     * The clear button is missing from the listeners set here because the binder already attached
     * its click handler.
     */
    @Override
    protected void initOther() {
        super.initOther();


        /*设置事件*/
        mRlLeftFirst.setOnClickListener(this);
        // Every one of these views routes to onClick below, which picks the matching hook by id.
        mRlRightFirst.setOnClickListener(this);
        mRlRightSecond.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        initEditTextListener();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }



    /**
     * Sizes the status-bar spacer first, then hands the title row, images, regions, title, right
     * text and search container to their hooks in turn.
     */
    @Override
    protected void initView() {

        //判断如果是4.4以上的就添加上statusbar以适配状态栏
        initStatursBarHeight();

        initTitleLayout();

        initImageView();
        //头部区域的三个rl
        initRl();

        //titletv
        initTvTitle();
        //右边的文字
        initRightText();
        initSearchLayout();

    }

    private void initSearchLayout() {
        // The default hook does nothing; a subclass that wants a search bar sets it up here.
        setSearchLl(mLlSearchContainer);
    }


    //搜索相关组件的监听
    private void initEditTextListener() {
        // Only onTextChanged does anything; the before and after callbacks are empty.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reads the box's current text rather than s and trims it, so a box holding
                // only spaces, such as "  ", counts as empty.
                if (mEtSearch.getText().toString().trim().length() != 0) {
                    mRlCleanEt.setVisibility(View.VISIBLE);
                } else {
                    mRlCleanEt.setVisibility(View.GONE);

                    // Emptying the box by typing has the same effect as pressing clear, because
                    // the clear hook runs on every change that leaves the text blank.
                    onRlCleanEtClick();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //加非空判断否则在没有绑定activity的时候就会出现空指针异常
                if (getActivity() != null && mLlSearchContainer != null) {
                    if (hasFocus) {

                    } else {

                    }
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    LogUtil.i("点击了搜索按钮..");
                    // A blank query shows a toast and returns true, which consumes the action
                    // without calling the search hook.
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        showToast("请输入内容");
                        return true;
                    }
                    // A non-blank query calls the hook and then returns false, so the editor's
                    // default handling of the action still runs.
                    onKeyBoardSearchClick();
                    return false;
                }
                return false;
            }
        });

    }

    //小圆点
    private void initBadgeView() {

    }

    /*头部一排*/
    private void initTitleLayout() {
        // The default hook leaves the spacer and the title row as they are.
        setTitleRl(mRlstatues, mRlContent);
    }

    //右边的文字
    private void initRightText() {
        setRightText(mTvRightText);
    }

    //头部标题
    private void initTvTitle() {
        setTitle(mTvTitle);
    }

    //左中右头部区域
    private void initRl() {
        // The three header regions go to their hooks; note that the hook for the first right
        // region is spelled setRlRightFrist.
        setRlRightSecond(mRlRightSecond);
        setRlRightFrist(mRlRightFirst);
        setRlLeft(mRlLeftFirst);
    }

    //头部左中右图片的显示
    private void initImageView() {
        setLeftFirstImg(mIvLeftFirst);
        setRightFirstImg(mIvRightFirst);
        setRightSecondImg(mIvRightSecond);
    }

    //如果是4.4以上的就添加上statusbar以适配状态栏
    private void initStatursBarHeight() {
        // The spacer is only resized and shown on KITKAT (API 19) and later; on older devices it
        // keeps its layout from the XML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires mRlstatues's parent to be a RelativeLayout; any other parent would
            // throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlstatues.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mRlstatues.setLayoutParams(layoutParams);
            mRlstatues.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the platform for its status_bar_height dimension and returns its size in pixels.
     * getIdentifier returns 0 when there is no such resource, so the result then stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId =
                this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil.e("******", "" + result);
        return result;
    }



    /**
     * These view hooks are all empty by default; a subclass overrides only the parts of the bar it
     * uses.
     */
    protected void setRightText(TextView mTvRightText) { }

    protected void setTitle(TextView mTvTitle) { }

    protected void setSearchLl(LinearLayout mLlSearchContainer) {

    }


    protected void setTitleRl(RelativeLayout mRlstatues, RelativeLayout mRlContent) {

    }

    protected void setLeftFirstImg(ImageView mIvLeftFirst) {

    }

    protected void setRightFirstImg(ImageView mIvRightFirst) {

    }

    protected void setRightSecondImg(ImageView mIvRightSecond) {

    }

    protected void setRlRightSecond(RelativeLayout mRlRightSecond) {

    }

    protected void setRlRightFrist(RelativeLayout mRlRightFrist) {

    }

    protected void setRlLeft(RelativeLayout mRlLeft) {

    }

    /**
     * Hides the given badge. Head never calls it itself, and a null argument would throw.
     */
    protected void setBadgeView(BadgeView mBadgeView) {
        mBadgeView.setVisibility(View.GONE);
    }

    /**
     * By default the left button closes the host activity; this needs the fragment to be attached,
     * because getActivity would otherwise return null.
     */
    public void onLeftClick() {
        getActivity().finish();
    }



    /**
     * Called only for a non-blank keyboard search; it does nothing by default.
     */
    public void onKeyBoardSearchClick() {
    }

    public void onRightFirstClick() {

    }

    /**
     * The default only shows a toast; subclasses override it to act on the tap.
     */
    public void onRightSecondClick() {
        showToast("点击了购物车左边的搜索");

    }

    public void onRlCleanEtClick() {
    }


    public void onTvRightClick() {

    }
    /**
     * An id that matches no case is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_headed_left:
                LogUtil.i("head", "left1");
                onLeftClick();
                break;
            case R.id.rl_headed_right_first:
                LogUtil.i("head", "right1");
                onRightFirstClick();
                break;
            case R.id.rl_headed_right_second:
                LogUtil.i("head", "right2");
                onRightSecondClick();
                break;

            case R.id.tv_right:
                onTvRightClick();
                break;
        }
    }


    /**
     * These accessors replace only the fields; they do not change what is in the inflated layout.
     */
    public RelativeLayout getmRlstatues() {
        return mRlstatues;
    }

    public void setmRlstatues(RelativeLayout mRlstatues) {
        this.mRlstatues = mRlstatues;
    }

    public RelativeLayout getmRlContent() {
        return mRlContent;
    }

    public void setmRlContent(RelativeLayout mRlContent) {
        this.mRlContent = mRlContent;
    }

    /**
     * mBadgeView has no binding, so it stays null unless setmBadgeView is called.
     */
    public BadgeView getmBadgeView() {
        return mBadgeView;
    }

    public void setmBadgeView(BadgeView mBadgeView) {
        this.mBadgeView = mBadgeView;
    }


}
