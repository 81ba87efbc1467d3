/*
 * Drives the bottom tab bar of IndexActivity. initOther registers this fragment as the
 * RadioGroup's listener and reads the shared header and current content from the activity, so it
 * must run before any tab is checked. Each check change fetches the cached tab fragment from
 * FragmentFactory and swaps it into the base_body container. It then restyles the shared header
 * through setHeadStatues and records the tab index in the activity. onActivityResult can select a
 * tab from code, and the inner receiver restarts IndexActivity.
 */
package com.youth.cadrelearning.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.IndexActivity;
import com.youth.cadrelearning.activity.SearchActivity;
import com.youth.cadrelearning.activity.SettingActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.util.LogUtil;

public class Foot extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rg_tab)
    RadioGroup mRadioGroup;
    @Bind(R.id.rb_first)
    RadioButton mRbFirst;
    private Intent intent;
    private BaseFragment mFragment;
    private Head mHead;
    private BaseFragment mContent;
    private IndexActivity mActivity;
    private Ridirect2HomeBroardCastReceiver mRidirect2HomeReceiver;
    private Boolean mIsCommit = true;

    @Override
    protected int setResource() {
        return R.layout.fragment_foot;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initOther() {
        super.initOther();
        // mHead is read once here, and setHeadStatues writes into that same header instance, so
        // IndexActivity must already hold a non-null header when initOther runs.
        mRadioGroup.setOnCheckedChangeListener(this);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // IndexActivity.
        mActivity = (IndexActivity) getActivity();
        mHead = mActivity.getmHead();
        mContent = mActivity.getmContent();

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One transaction per check change. Each of the four known ids replaces whatever is in
        // base_body, while an unknown id leaves the transaction empty and mFragment keeps the
        // previous tab. For example, checking rb_third gets tab fragment 2, shows the train title
        // and stores position 2 in the activity.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_first:
                mFragment = FragmentFactory.getHomeTabFragment(FragmentFactory.FRAGMENT_TAB0);
                fragmentTransaction.replace(R.id.base_body, mFragment);
                setHeadStatues(0);
                mActivity.setmCurrentPositon(0);
                break;
            case R.id.rb_secound:
                mFragment = FragmentFactory.getHomeTabFragment(FragmentFactory.FRAGMENT_TAB1);
                fragmentTransaction.replace(R.id.base_body, mFragment);
                setHeadStatues(1);
                mActivity.setmCurrentPositon(1);
                break;
            case R.id.rb_third:
                mFragment = FragmentFactory.getHomeTabFragment(FragmentFactory.FRAGMENT_TAB2);
                fragmentTransaction.replace(R.id.base_body, mFragment);
                setHeadStatues(2);
                mActivity.setmCurrentPositon(2);
                break;
            case R.id.rb_four:
                mFragment = FragmentFactory.getHomeTabFragment(FragmentFactory.FRAGMENT_TAB3);
                fragmentTransaction.replace(R.id.base_body, mFragment);
                setHeadStatues(3);
                mActivity.setmCurrentPositon(3);
                break;
        }
        // After a commit, mContent tracks the fragment now shown. FragmentFactory hands back the
        // same instance per tab, so a replace re-attaches a cached fragment rather than creating a
        // new one.
        if (mIsCommit) {
            fragmentTransaction.commit();
            mContent = mFragment;
        }
    }

    /**
     * Reconfigures the shared header for positions 0 to 3; any other value changes nothing. Tabs 0
     * to 2 differ only in title: a search icon on the left opens SearchActivity, the right button
     * is hidden, and the base blue is used on the status strip and the content bar. Tab 3 clears
     * the title, shows a ring icon whose click does nothing, shows a settings button that opens
     * SettingActivity, and uses the other blue.
     */
    private void setHeadStatues(int position) {
        switch (position) {
            case 0:
                mHead.mTvTitle.setText(R.string.indexpage);
                mHead.mIvLeftFirst.setImageResource(R.mipmap.img_search);
                // A new listener is set on every call, replacing the previous tab's, so leaving
                // tab 3 brings the search action back.
                mHead.mRlLeftFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SearchActivity.class);
                    }
                });
                mHead.mRlRightFirst.setVisibility(View.GONE);
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(
                        R.color.base_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(
                        R.color.base_color_blue));
                break;
            case 1:
                mHead.mTvTitle.setText(R.string.course);
                mHead.mIvLeftFirst.setImageResource(R.mipmap.img_search);
                mHead.mRlLeftFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SearchActivity.class);
                    }
                });
                mHead.mRlRightFirst.setVisibility(View.GONE);
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(
                        R.color.base_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(
                        R.color.base_color_blue));
                break;
            case 2:
                mHead.mTvTitle.setText(R.string.train);
                mHead.mIvLeftFirst.setImageResource(R.mipmap.img_search);
                mHead.mRlLeftFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SearchActivity.class);
                    }
                });
                mHead.mRlRightFirst.setVisibility(View.GONE);
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(
                        R.color.base_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(
                        R.color.base_color_blue));
                break;
            case 3:
                mHead.mTvTitle.setText("");
                mHead.mIvLeftFirst.setImageResource(R.mipmap.img_ring);
                // An empty listener is installed so the search action from another tab does not
                // stay on the ring icon.
                mHead.mRlLeftFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Only tab 3 shows the right button and gives it a listener; tabs 0 to 2 set it to
                // GONE, so its old listener cannot be reached.
                mHead.mRlRightFirst.setVisibility(View.VISIBLE);
                mHead.mIvRightFirst.setImageResource(R.mipmap.img_setting);
                mHead.mRlRightFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SettingActivity.class);
                    }
                });
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(
                        R.color.comment_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(
                        R.color.comment_color_blue));

                break;
        }
    }

    /**
     * Shows the badge only when its count is nonzero; it never hides it, so an already visible
     * badge stays visible at count zero.
     */
    private void initBadgeView() {
        if (mHead.mBadgeView.getBadgeCount() != 0) {
            mHead.mBadgeView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //unregisterReceiver
        if (null != mRidirect2HomeReceiver) {
            getActivity().unregisterReceiver(mRidirect2HomeReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Commits are re-enabled before the programmatic check below so that the resulting tab
        // switch is committed.
        mIsCommit = true;
        if (resultCode == 1) {
            // Result code 1 checks the radio button at child index 4. setChecked fires
            // onCheckedChanged through the listener set in initOther when that button was not
            // already checked.
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(4);
            rb.setChecked(true);
        }
    }

    /**
     * On any broadcast it logs, calls the base class finish() and starts IndexActivity;
     * onDestroyView unregisters it.
     */
    class Ridirect2HomeBroardCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("接受到了重定向广播");
            finish();
            startActivity(IndexActivity.class);
        }
    }
}
