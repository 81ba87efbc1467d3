/*
 * Defines the per-request handler: a subclass turns the okhttp Response into a value in
 * parseNetworkResponse and receives that value in onResponse, or a failure in onError. Optional
 * hooks cover the time before and after the request and its progress. Two shared helpers react to
 * outcomes. onCommentSuccess checks a parsed BaseBean's error code and, for one code, sends the
 * user back to login after clearing cached data. onCommentError shows a toast for lost
 * connectivity or for a known HTTP status.
 */
package com.youth.cadrelearning.net.okhttp.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.youth.cadrelearning.activity.LoginActivity;
import com.youth.cadrelearning.application.Application;
import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.manager.ActivityManager;
import com.youth.cadrelearning.util.NetUtils;
import com.youth.cadrelearning.util.UserCountCacheUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 回调
 * <T>T为相应类类型，如String
 */
public abstract class Callback<T> {

    /**
     * Shared no-op handler: parsing yields null and both results are ignored, so it fits where a
     * callback is required but nothing must happen.
     */
    public static Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public BaseBean parseNetworkResponse(Response response) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(Object response) {

        }
    };

    /**
     * UI Thread
     *
     * @param request
     */
    public void onBefore(Request request) {
    }

    /**
     * UI Thread
     */
    public void onAfter() {
    }

    /**
     * UI Thread
     *
     * @param progress
     */
    public void inProgress(float progress) {
    }

    /**
     * Thread Pool Thread
     */
    public abstract Object parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    /**
     * parseNetworkResponse returns Object, so nothing at compile time ties its result to T; a
     * subclass must return a value of type T.
     */
    public abstract void onResponse(T response);



    /**
     * 检查第一层Json业务码
     *
     * @param obj 第一层业务Object
     */
    public void onCommentSuccess(Object obj) {
        final BaseBean baseBean;
        // Files skip the check. Any other obj is cast, so it must be a non-null BaseBean: another
        // type throws ClassCastException, and null fails at getError_code.
        if (!(obj instanceof File)) {
            baseBean = (BaseBean) obj;
            // Calling equalsIgnoreCase on the literal means a null error code gives false instead
            // of throwing.
            if ("333333".equalsIgnoreCase(baseBean.getError_code())) {
                // The dialog is shown on the activity returned by
                // Application.getmCurrentActivity(), and it cannot be cancelled, so the only way
                // out is the button that leads to login.
                new AlertDialog.Builder(Application.getmCurrentActivity().get())
                        .setTitle("提示")
                        .setMessage(baseBean.getMsg())
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The activity is looked up again at click time rather than
                                // captured when the dialog was built.
                                Activity activity = Application.getmCurrentActivity().get();

                                //跳转到登录页面,并清空已缓存的数据
                                Intent intent = new Intent();
                                intent.setClass(activity, LoginActivity.class);
                                // The cached user data is wiped before the login screen opens, so
                                // it starts with no saved account.
                                UserCountCacheUtil.clearAll(activity);
                                // Closes the open screens first, as the settings logout does.
                                ActivityManager.getActivityManager(activity).exit();
                                activity.startActivity(intent);

                            }
                        })
                        .setCancelable(false)
                        .create().show();
            }
        }
    }


    /**
     * 检查okhttp错误信息
     *
     * @param httpCode 错误码
     */
    public void onCommentError(int httpCode) {

        // Connectivity is checked first, so while offline every status code produces only the
        // network message.
        if (!NetUtils.isConnected(Application.getmAppContext())) {
            showToast("请检查网络连接");
        } else {
            // Codes without a case, such as 405 or 504, show nothing.
            switch (httpCode) {
                case 400: {
                    showToast("\"400\" : 错误请求");
                    break;
                }
                case 401: {
                    showToast("\"401\" : 未授权");
                    break;
                }
                case 403: {
                    showToast("\"403\" : 已禁止");
                    break;
                }
                case 404: {
                    showToast("\"404\" : 未找到");
                    break;
                }
                case 408: {
                    showToast("\"408\" : 请求超时");
                    break;
                }
                case 500: {
                    showToast("\"500\" : 网络延迟，加载中，请稍后！");
                    break;
                }
                case 502: {
                    showToast("\"502\" : 错误网关");
                    break;
                }
                case 503: {
                    showToast("\"503\" : 服务不可用");
                    break;
                }
            }
        }
    }

    /**
     * Uses the application context, so no activity is needed, but like any Toast it must be shown
     * from a thread with a Looper.
     */
    private void showToast(String msg) {
        Toast.makeText(Application.getmAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

}
