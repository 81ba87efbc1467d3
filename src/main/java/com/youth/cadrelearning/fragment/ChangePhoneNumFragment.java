/*
 * Verifies a phone number with an SMS code in one of two modes, sent as the type parameter: 3
 * checks the currently bound number and 0 binds a new one. initView picks the mode from the cached
 * bind flag, and a first-login intent extra can then force mode 0. Sending posts the number and,
 * on error_code "0", starts a 60-second countdown that locks the button. Confirming posts number
 * and code; success in mode 3 switches the screen to mode 0, while success in mode 0 marks the
 * account bound and closes it.
 */
package com.youth.cadrelearning.fragment;

import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.IndexActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.JudgementUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.net.Api;

import okhttp3.Call;

/**
 * 更换手机号码
 */
public class ChangePhoneNumFragment extends BaseFragment {

    @Bind(R.id.tv_msg)
    TextView mTvMsg;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.tv_send_verify_code)
    TextView mTvSendVerfyCode;
    @Bind(R.id.et_phoneNum)
    EditText mEtPhoneNum;
    @Bind(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @Bind(R.id.til_phoneNum)
    TextInputLayout mTilPhoneNum;

    /**
     * Only 0 and 3 are ever assigned; it is posted as type, and moves from 3 to 0 once the old
     * number's code checks out.
     */
    private int mCurrentType = Constant.NUM_ZERO;//0绑定手机(第一次登录),3更换手机
    /**
     * Set from the IS_FIRST_LOGIN extra in initView; on a successful bind it decides whether
     * IndexActivity opens before the screen closes.
     */
    private boolean mIsFirstLogin = false;

    /**
     * Counts 60000 ms in 1000 ms steps; each tick shows whole seconds left, e.g. 42800 ms / 1000 =
     * 42 by integer division.
     */
    private CountDownTimer timer = new CountDownTimer(60000L, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            mTvSendVerfyCode.setText(millisUntilFinished / 1000L + "秒后可重发");
            mTvSendVerfyCode.setBackgroundResource(R.drawable.shape_round_bg_white_border_gray_r4);
            // Making the button unclickable on every tick blocks a second send, and so a second
            // timer.start, while the countdown runs; onFinish restores it.
            mTvSendVerfyCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            mTvSendVerfyCode.setEnabled(true);
            mTvSendVerfyCode.setText("获取验证码");
            mTvSendVerfyCode.setBackgroundResource(R.drawable.shape_round_bg_white_border_blue_r4);
            mTvSendVerfyCode.setClickable(true);
        }

    };

    @Override
    protected int setResource() {
        return R.layout.fragment_chang_phone_num;
    }

    @Override
    protected void initView() {
        super.initView();
        // A cached flag of 1 means a number is already bound, so the user must first verify that
        // number in mode 3.
        if (UserCountCacheUtil.getCachedIsBindMobile(getActivity()) == Constant.NUM_ONE) {
            mCurrentType = Constant.NUM_THREE;
            mTvMsg.setText("需要验证原手机号:");
            mTvConfirm.setText(R.string.next_step);
        } else {
            mCurrentType = Constant.NUM_ZERO;
            mTvMsg.setText("验证新手机号码");
            mTvConfirm.setText("完成");
        }

        // Checked after the cached flag so a first-login launch overrides it: even a bound account
        // is put in mode 0 with bind wording.
        if (getActivity().getIntent() != null) {
            mIsFirstLogin = getActivity().getIntent().getBooleanExtra(Constant.IS_FIRST_LOGIN, false);
            if (mIsFirstLogin) {
                mCurrentType = Constant.NUM_ZERO;
                mTvMsg.setText("第一次登录,请绑定手机号:");
                mTilPhoneNum.setHint("确认手机号码");
                mTvConfirm.setText(R.string.bind);
            }
        }
    }

    @OnClick(R.id.tv_confirm)
    void onTvConfirmClick(View v) {
        // Checks run in order: empty number, then format via JudgementUtil.isMobileNO, then empty
        // code; the first failure shows a toast and nothing is sent.
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            showToast("请输入手机号码");
        } else {
            boolean mobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
            if (!mobileNO) {
                showToast("请输入合法手机号码");
            } else if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
                showToast("请输入验证码");
            } else {
                // Both branches make the same call; an mCurrentType other than 0 or 3 would send
                // nothing.
                if (mCurrentType == Constant.NUM_ZERO) {
                    checkVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim(), mEtVerificationCode.getText().toString().trim());
                } else if (mCurrentType == Constant.NUM_THREE) {
                    checkVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim(), mEtVerificationCode.getText().toString().trim());
                }
            }
        }

    }


    @OnClick(R.id.tv_send_verify_code)
    void onTvSendVerfyCodeClick(View v) {
        // Same number checks as confirm but without the code, since the code is what this request
        // asks for.
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            showToast("请输入手机号码");
        } else {
            boolean mobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
            if (!mobileNO) {
                showToast("请输入合法手机号码");
            } else {
                if (mCurrentType == Constant.NUM_ZERO) {
                    sendVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim());
                } else if (mCurrentType == Constant.NUM_THREE) {
                    sendVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim());
                }
            }
        }

    }

    /**
     * Posts the cached user id (made a string by appending ""), the mode, the number and the code;
     * tag(this) lets onDestroyView cancel it.
     */
    private void checkVerifyCodeFromNet(final int type, final String mobile, final String code) {
        OkHttpUtils.post()//
                .url(Api.POST_USER_CHECK_VERIFYCODE)//
                .addParams(Constant.USERID, UserCountCacheUtil.getCachedUserId(getActivity()) + "")//
                .addParams(Constant.TYPE, type + "")//
                .addParams(Constant.MOBILE, mobile)//
                .addParams(Constant.CODE, code)//
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Only error_code "0" counts as success; the server's msg is toasted
                        // afterwards in every case.
                        if ("0".equals(response.getError_code())) {
                            // getActivity() returns null once the fragment is detached, which can
                            // happen before a slow response arrives.
                            if (getActivity() != null) {
                                UserCountCacheUtil.cachedPhoneNum(getActivity(), mobile);
                            }
                            if (type == Constant.NUM_ZERO) {//绑定
                                UserCountCacheUtil.cachedIsBindMobile(getActivity(), Constant.NUM_ONE);
                                // startActivity runs before finish so the index screen is launched
                                // before this one closes.
                                if (mIsFirstLogin) {//第一次登录,绑定手机号码以后直接进入首页
                                    startActivity(IndexActivity.class);
                                }
                                finish();
                            } else if (type == Constant.NUM_THREE) {//更换手机号码
                                // Clears both inputs and switches to mode 0, so the next confirm
                                // binds the new number; that success then overwrites the cached
                                // phone number saved here for the old one.
                                if (getActivity() != null) {
                                    mEtPhoneNum.setText("");
                                    mEtVerificationCode.setText("");
                                    mCurrentType = Constant.NUM_ZERO;
                                    mTvMsg.setText("验证新手机号码");
                                    mTvConfirm.setText("完成");
                                }
                            }
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    private void sendVerifyCodeFromNet(final int type, String mobile) {
        OkHttpUtils.post()//
                .url(Api.POST_USER_SEND_VERIFYCODE)//
                .addParams(Constant.USERID, UserCountCacheUtil.getCachedUserId(getActivity()) + "")//
                .addParams(Constant.TYPE, type + "")//
                .addParams(Constant.MOBILE, mobile)//
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if ("0".equals(response.getError_code())) {
                            // The countdown starts only after the server accepts the send, so a
                            // failed request leaves the button usable.
                            timer.start();
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Cancelling tagged requests and the timer before the views go keeps callbacks and ticks from
     * touching released views.
     */
    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag(this);
        timer.cancel();
        super.onDestroyView();
    }
}
