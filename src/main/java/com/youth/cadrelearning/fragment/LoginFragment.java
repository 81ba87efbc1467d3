/*
 * Runs the password login screen: the user types a phone number and password, and tapping login
 * checks both, posts them to the login API and, on error code "0", caches the returned user
 * details, uploads offline watch times and opens either the phone-binding screen or the index
 * screen. Text listeners keep the UI in step with the two inputs. Watchers on each field show or
 * hide that field's clear button, and the fragment itself, as a TextWatcher, switches the login
 * button's background. initOther adds these listeners in a fixed order around loading cached
 * credentials. Every request is tagged with the fragment so onDestroy can cancel it.
 */
package com.youth.cadrelearning.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.ChangePhoneNumActivity;
import com.youth.cadrelearning.activity.GetBackPasswordActivity;
import com.youth.cadrelearning.activity.IndexActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.DownloadInfo;
import com.youth.cadrelearning.bean.parsebean.LoginParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.manager.download.DownloadManager;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.net.Api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class LoginFragment extends BaseFragment implements TextWatcher {

    public final static int TYPE_FORGET_PWD = 1;
    public final static int TYPE_LOGIN = 2;

    @Bind(R.id.et_phoneNum)
    EditText mEtPhoneNum;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_code_login)
    TextView mCodeLogin;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.rl_clear_user_name)
    RelativeLayout mRlClearUserName;
    @Bind(R.id.rl_clear_password)
    RelativeLayout mRlClearPassword;

    private int mActionType;

    private LoginParseBean mLoginParseBean;

    /**
     * Filled by doSyncOfflineInfo and read again by its upload callback, which resets the watch
     * times of whatever list the field holds when the response arrives.
     */
    List<DownloadInfo> mAllDownloadInfos = null;

    @OnClick(R.id.rl_clear_user_name)
    void onRlClearUserNameClick(View view) {
        // Clearing the text fires the field's watcher, which hides this clear button, and
        // afterTextChanged, which switches the login button to the light background.
        mEtPhoneNum.setText("");
    }

    @OnClick(R.id.rl_clear_password)
    void onRlClearPasswordClick(View view) {
        mEtPassword.setText("");
    }

    @OnClick(R.id.tv_code_login)
    void onCodeLogin() {
        //暂时还没实现的
    }

    @OnClick(R.id.tv_cancel_login)
    void onTvCancelLogin(View view) {
    }

    @OnClick(R.id.tv_login)
    void onLoginClick() {
        /**
         * 密码登录
         */
        if (!TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            if (!TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                loginWithPassword(mEtPhoneNum.getText().toString().trim(), mEtPassword.getText().toString().trim());
            } else {
                showToast("密码不能为空");
            }
        } else {
            showToast("用户名不能为空");
            //弹出键盘
            ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).toggleSoftInput(
                    0, InputMethodManager.HIDE_NOT_ALWAYS);
            // Focus moves to the phone field after the keyboard toggle so typing lands there.
            mEtPhoneNum.requestFocus();
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    void onTvForgetPwdClick(View view) {
        startActivity(GetBackPasswordActivity.class);
    }

    @OnClick(R.id.rl_qq_login)
    void onRlQqLoginClick(View view) {
    }

    @OnClick(R.id.rl_wechat_login)
    void onRlWechatLoginClick(View view) {
    }

    @Override
    protected int setResource() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initOther() {
        super.initOther();

        // Order matters. The clear-button watchers are added before initData, so cached text
        // already shows the clear buttons. The fragment's own watcher is added only after
        // initData, so setting cached text does not reach afterTextChanged.
        initEtListener();

        initData();
        initListener();

        // Hence this explicit call, which sets the login button background for the loaded
        // contents; the argument is unused, so null is fine.
        afterTextChanged(null);
    }

    private void initEtListener() {

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText from initData and the clear buttons; empty
                // text hides the clear button, and anything else, even spaces, shows it.
                if (TextUtils.isEmpty(s)) {
                    mRlClearUserName.setVisibility(View.GONE);
                } else {
                    mRlClearUserName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the password field and its clear button.
                if (TextUtils.isEmpty(s)) {
                    mRlClearPassword.setVisibility(View.GONE);
                } else {
                    mRlClearPassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initListener() {
        // The fragment watches both fields, so any edit to either one re-evaluates the login
        // button background in afterTextChanged.
        mEtPhoneNum.addTextChangedListener(this);
        mEtPassword.addTextChangedListener(this);
    }

    private void initData() {
        //预先加载好手机号和密码
        String cachedPhoneNum = UserCountCacheUtil.getCachedUserName(getActivity());
        // The password is loaded only when a cached user name exists; with no cached name both
        // fields keep their layout contents.
        if (!TextUtils.isEmpty(cachedPhoneNum)) {
            //当前有过注册的用户
            String cachedPassword = UserCountCacheUtil.getCachedPassword(getActivity());
            mEtPhoneNum.setText(cachedPhoneNum);
            mEtPassword.setText(cachedPassword);

            LogUtil.i("cachedPhoneNum=" + cachedPhoneNum);
        }

        if (getActivity().getIntent() != null) {
            getActivity().getIntent();
        }
    }

    /**
     * 密码登录
     */
    private void loginWithPassword(final String phoneNum, final String password) {
        // The dialog opened here is closed in both onError and onResponse.
        showProgressDialog(getResources().getString(R.string.logining));
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", phoneNum);
        params.put("password", password);
        // Username and password go as form parameters; the tag ties the request to this fragment
        // so onDestroy can cancel it.
        OkHttpUtils
                .post()
                .url(Api.POST_USER_LOGIN)
                .addParams("username", phoneNum)
                .addParams("password", password)
                .tag(this)
                .build()
                .execute(new GenericsCallback<LoginParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the dialog is dismissed and nothing else happens: no message
                        // is shown and nothing is cached.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(LoginParseBean response) {
                        dismissProgressDialog();
                        // The server message is shown for every response, whether or not the login
                        // succeeded.
                        showToast(response.getMsg());
                        // Only error code "0" counts as a successful login; any other code leaves
                        // the user on this screen after the toast.
                        if ("0".equals(response.getError_code())) {
                            //缓存用户名
                            UserCountCacheUtil.cachedUserName(getActivity(), phoneNum);
                            //缓存  密码
                            UserCountCacheUtil.cachedPassword(getActivity(), password);
                            // The student id is turned into a String by appending "", while the
                            // user id and bind flag are passed on as returned.
                            UserCountCacheUtil.cachedStudentId(getActivity(), response.getData().getStudent().getId() + "");
                            UserCountCacheUtil.cachedUserId(getActivity(), response.getData().getSysUser().getId());
                            UserCountCacheUtil.cachedIsBindMobile(getActivity(), response.getData().getSysUser().getIf_bind_mobile());

                            //保存用户的真实姓名 和 头像的信息
                            UserCountCacheUtil.cachedUserRealName(getActivity(), response.getData().getStudent().getName());
                            UserCountCacheUtil.cachedUserHeadImg(getActivity(), response.getData().getStudent().getLittle_img());
                            UserCountCacheUtil.cachedPhoneNum(getActivity(), response.getData().getStudent().getMobile());

                            // Offline watch times are uploaded with the same student id before
                            // navigating; that upload runs as its own request, also tagged with
                            // this fragment.
                            doSyncOfflineInfo(response.getData().getStudent().getId() + "");
                            // An if_bind_mobile of 0 opens ChangePhoneNumActivity with
                            // IS_FIRST_LOGIN set to true; any other value goes straight to
                            // IndexActivity.
                            if (response.getData().getSysUser().getIf_bind_mobile() == 0) {//如果是 0 代表是 第一次登录
                                Bundle bundle = new Bundle();
                                bundle.putBoolean(Constant.IS_FIRST_LOGIN, true);
                                startActivityWithData(ChangePhoneNumActivity.class, bundle);
                            } else {
                                startActivity(IndexActivity.class);
                            }

                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        //取消本页面发起的网络请求
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields directly and ignores s, so it gives the same result whichever field
        // changed and can be called with null.
        LogUtil.i("afterTextChanged");
        //文本框发生改变的时候 会自动走到这里
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // Example: phone "123" with password "abc" gives the blue background, while a password of
        // "   " trims to empty and gives the light one.
        if (!TextUtils.isEmpty(phoneNum)
                && !TextUtils.isEmpty(password)) {
            //两个输入框都不为空
            mTvLogin.setBackgroundResource(R.drawable.shape_round_bg_blue_r4);
            return;
        }
        mTvLogin.setBackgroundResource(R.drawable.shape_round_bg_blue_light_r4);
    }

    protected void doSyncOfflineInfo(final String student_id) {
        LogUtil.i("doSyncOfflineInfo", "student_id=" + student_id);

        // Every stored download record is fetched; a null or empty result means there is nothing
        // to upload, so no request is sent.
        mAllDownloadInfos = DownloadManager.getInstance().getAllDownloadInfos();

        if (mAllDownloadInfos == null || mAllDownloadInfos.size() == 0) {
            LogUtil.i("数据库查询为空");
            return;
        }
        try {
            JSONArray jsonOutArray = new JSONArray();

            // Each record becomes {"courseID": course id, "time": watch times}. The array and
            // studentId are wrapped in one object and sent as the single form parameter json.
            for (DownloadInfo downloadInfo : mAllDownloadInfos) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("courseID", downloadInfo.getCourseId());
                jsonObject.put("time", downloadInfo.getWatchTimes());
                //将单个对象 加入到数组中
                jsonOutArray.put(jsonObject);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("offLineStudyList", jsonOutArray);
            jsonObject.put("studentId", student_id);


            OkHttpUtils
                    .post()
                    .url(Api.POST_COURSE_WATCH_COURSE_OFFLINE)
                    .addParams("json", jsonObject.toString())
                    .tag(this)
                    .build()
                    .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                        // A failed upload leaves the local watch times unchanged, so they are
                        // still there for a later sync.
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(BaseBean response) {
                            //执行成功了以后  需要将本地的数据库的  观看时间重置
                            if ("0".equals(response.getError_code())) {
                                // After a "0" reply every record's watch time is set to 0 and
                                // saved, so the same time is not uploaded again; a DbException on
                                // one record is logged and the loop moves on to the next.
                                for (DownloadInfo downloadInfo : mAllDownloadInfos) {
                                    downloadInfo.setWatchTimes(0);
                                    try {
                                        DownloadManager.getInstance().updateDownloadInfo(downloadInfo);
                                    } catch (DbException e) {
                                        LogUtil.e("保存数据库出错");
                                    }
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
                        // A JSONException while building the payload skips the upload entirely; at
                        // that point nothing has been sent.
                        LogUtil.e("login  json解析出错");
            e.printStackTrace();
        }
    }

}
