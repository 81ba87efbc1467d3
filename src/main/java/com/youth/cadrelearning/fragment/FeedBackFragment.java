/*
 * Sends user feedback to the server and reports the outcome. A tap on the send view first requires
 * non-empty feedback text. It then posts the cached student id, the text and the contact as
 * parameters. The response's msg is shown as a toast, and both inputs are cleared on success.
 * Requests are tagged with the fragment so that onDestroy can cancel any that are still pending.
 */
package com.youth.cadrelearning.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.Api;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.UserCountCacheUtil;

import okhttp3.Call;

/**
 * 意见反馈: 反馈内容和联系方式提交给服务器, 提示服务器返回的 msg
 */
public class FeedBackFragment extends BaseFragment {

    private EditText mEtFeedBack;
    private EditText mEtContact;
    private TextView mTvSend;

    @Override
    protected int setResource() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtFeedBack = (EditText) view.findViewById(R.id.et_feed_back);
        mEtContact = (EditText) view.findViewById(R.id.et_contact);
        mTvSend = (TextView) view.findViewById(R.id.tv_send);
        mTvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            // Trimmed, so input made only of spaces counts as empty; the contact field may be left
            // empty.
            String info = mEtFeedBack.getText().toString().trim();
            if (TextUtils.isEmpty(info)) {
                showToast("请输入反馈内容！");
                return;
            }
            sendFeedBackToNet(info, mEtContact.getText().toString().trim());
        }
    }

    private void sendFeedBackToNet(String info, String contact) {
        // Tagging the request with this pairs with cancelTag(this) in onDestroy.
        OkHttpUtils.post()
                .url(Api.POST_PERSON_FEEDBACK)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.INFO, info)
                .addParams(Constant.CONTACT, contact)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Shown whatever the error code, so failures are reported through the
                        // server's own message.
                        showToast(response.getMsg());
                        // 提交成功后清空输入框
                        if ("0".equals(response.getError_code()) && getActivity() != null) {
                            // Error code "0" marks success here; the getActivity() check avoids
                            // touching the inputs once the fragment is detached.
                            mEtFeedBack.setText("");
                            mEtContact.setText("");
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
}
