/*
 * Runs the forgot-password form. The send-code button checks username and phone, then posts a
 * send-verify-code request; when the server answers error_code "0", it starts a countdown that
 * blocks resending. The confirm button checks all fields, posts phone, code, new password and
 * username to the check-verify-code endpoint, and clears most fields on success. Both requests are
 * tagged with this fragment, and onDestroyView cancels them together with the timer.
 */
package com.youth.cadrelearning.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.youth.cadrelearning.R;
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

public class GetBackPasswordFragment extends BaseFragment {
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.tv_send_verify_code)
    TextView mTvSendVerfyCode;
    @Bind(R.id.et_phoneNum)
    EditText mEtPhoneNum;
    @Bind(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @Bind(R.id.et_set_new_pwd)
    EditText mEtSetNewPwd;
    @Bind(R.id.et_confirm_new_pwd)
    EditText mEtConfirmNewPwd;
    @Bind(R.id.et_username)
    EditText mEtUsername;

    /**
     * Sent as the type parameter of both requests, and checked again in checkVerifyCodeFromNet
     * before any field is cleared.
     */
    private int mCurrentType = LoginFragment.TYPE_FORGET_PWD;

    @Override
    protected int setResource() {
        return R.layout.fragment_get_back_password;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: username, phone present,
     * phone valid per JudgementUtil, code, new password, then both password fields equal after
     * trimming. An empty confirm field with a filled new password fails as a mismatch.
     */
    @OnClick(R.id.tv_confirm)
    void onTvConfirmClick(View v) {

        if (TextUtils.isEmpty(mEtUsername.getText().toString().trim())) {
            showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            showToast("请输入手机号码");
            return;
        }
        boolean mobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
        if (!mobileNO) {
            showToast("请输入合法手机号码");
            return;
        }
        if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(mEtSetNewPwd.getText().toString().trim())) {
            showToast("请输入新密码");
            return;
        }
        if (!mEtConfirmNewPwd.getText().toString().trim().equals(mEtSetNewPwd.getText().toString().trim())) {
            showToast("密码不一致");
            return;
        }
        checkVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim(), mEtVerificationCode.getText().toString().trim());

    }

    /**
     * Only the first three checks of onTvConfirmClick apply, so a code can be requested before any
     * password is typed.
     */
    @OnClick(R.id.tv_send_verify_code)
    void onTvSendVerfyCodeClick(View v) {

        if (TextUtils.isEmpty(mEtUsername.getText().toString().trim())) {
            showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            showToast("请输入手机号码");
            return;
        }
        boolean mobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
        if (!mobileNO) {
            showToast("请输入合法手机号码");
            return;
        }
        sendVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim());

    }

    /**
     * userId is the cached user id turned into a string by concatenation. The password sent is the
     * trimmed confirm field, which onTvConfirmClick has made equal to the new password field.
     */
    private void checkVerifyCodeFromNet(final int type, String mobile, String code) {
        OkHttpUtils.post()
                .url(Api.POST_USER_CHECK_VERIFYCODE)
                .addParams("userId", UserCountCacheUtil.getCachedUserId(getActivity()) + "")
                .addParams("type", type + "")
                .addParams(Constant.MOBILE, mobile)
                .addParams(Constant.CODE, code)
                .addParams(Constant.NEWPASSWORD, mEtConfirmNewPwd.getText().toString().trim())
                .addParams("userrealname", mEtUsername.getText().toString().trim())
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    // Network failures are swallowed: no toast is shown and the fields keep their
                    // text.
                    @Override
                    public void onError(Call call, Exception e) {

                    }


                    @Override
                    public void onResponse(BaseBean response) {
                        // Fields are cleared only on error_code "0", for the forget-password type,
                        // while the fragment is still attached; the confirm password field is left
                        // as is. The server message is toasted in every response.
                        if ("0".equals(response.getError_code())) {
                            if (type == LoginFragment.TYPE_FORGET_PWD) {
                                if (getActivity() != null) {
                                    mEtPhoneNum.setText("");
                                    mEtVerificationCode.setText("");
                                    mEtSetNewPwd.setText("");
                                    mEtUsername.setText("");
                                }
                            }
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    private void sendVerifyCodeFromNet(int type, String mobile) {
        OkHttpUtils.post().url(Api.POST_USER_SEND_VERIFYCODE)
                .addParams("userId", "" + UserCountCacheUtil.getCachedUserId(getActivity()))
                .addParams("type", type + "")
                .addParams(Constant.MOBILE, mobile)
                .addParams("userrealname", mEtUsername.getText().toString().trim())
                .tag(this).build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }


                    // Only a successful send starts the countdown; a failed one still shows the
                    // server message and leaves the button usable.
                    @Override
                    public void onResponse(BaseBean response) {
                        if ("0".equals(response.getError_code())) {
                            timer.start();
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * 60秒倒计时
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // The timer runs 60 seconds in one-second ticks. Each tick shows the whole seconds left
        // (45300 ms gives 45), switches to the gray border and makes the button unclickable.
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSendVerfyCode.setText(millisUntilFinished / 1000 + "秒后可重发");
            mTvSendVerfyCode.setBackgroundResource(R.drawable.shape_round_bg_white_border_gray_r4);
            mTvSendVerfyCode.setClickable(false);
        }

        // Restores the label, the blue border and clickability once time runs out.
        @Override
        public void onFinish() {
            mTvSendVerfyCode.setEnabled(true);
            mTvSendVerfyCode.setText("获取验证码");
            mTvSendVerfyCode.setBackgroundResource(R.drawable.shape_round_bg_white_border_blue_r4);
            mTvSendVerfyCode.setClickable(true);
        }
    };

    @Override
    public void onDestroyView() {
        // Cancelling the tagged requests and the timer before the base teardown stops callbacks
        // and ticks from writing to the views of a destroyed view.
        OkHttpUtils.getInstance().cancelTag(this);
        timer.cancel();
        super.onDestroyView();
    }
}
