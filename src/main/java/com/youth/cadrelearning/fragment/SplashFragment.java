/*
 * Runs the splash flow: it asks for storage write permission if not yet granted, creates the
 * default image and file directories when the SD card is usable, and notes whether a user id is
 * cached. It then checks the network; offline, a dialog offers offline learning, online, the
 * update manager is registered and reports whether a newer version exists. Most paths end in
 * dispatchRedirect, which sets the global token and posts a delayed message that mHandler turns
 * into opening LoginActivity and finishing the host activity. onDestroy drops pending messages and
 * unregisters the update manager.
 */
package com.youth.cadrelearning.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.DownloadedActivity;
import com.youth.cadrelearning.activity.LoginActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.constant.Configuration;
import com.youth.cadrelearning.constant.TokenConstant;
import com.youth.cadrelearning.util.FileUtil;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.NetUtils;
import com.youth.cadrelearning.util.SDCardUtils;
import com.youth.cadrelearning.util.UserCountCacheUtil;

public class SplashFragment extends BaseFragment {

    /**
     * True when a user id was cached at startup; decides in dispatchRedirect whether the cached
     * token is restored.
     */
    private boolean mIsHasCount = false;

    /**
     * Reacts only to what == TYPE_HOME (0), opening LoginActivity and finishing the host activity
     * so the splash is not returned to; other messages are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == TYPE_HOME) {
                startActivity(LoginActivity.class);
                getActivity().finish();
            }
        }
    };
    private int TYPE_HOME = 0;

    @Override
    protected int setResource() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initOther() {
        super.initOther();
        // The permission request is fired with request code 10 and initialization carries on at
        // once without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }
        initDefaultDir();
        // Only a null cached id counts as no account.
        mIsHasCount = !(UserCountCacheUtil.getCachedId(getActivity()) == null);
        pgyVersionValidate();
    }

    /**
     * 初始化默认目录
     */
    private void initDefaultDir() {
        if (SDCardUtils.isSDCardEnable()) {
            // 存放图片的目录
            FileUtil.mkdir(Configuration.DEFAULT_IMG_DIR);
            // 存放文件的目录
            FileUtil.mkdir(Configuration.DEFAULT_FILE_DIR);
        } else {
            Toast.makeText(getActivity(), "sd 不可用！", Toast.LENGTH_SHORT).show();
        }
    }


    private void dispatchRedirect() {
        // Both branches post the same delayed redirect; only the token differs, the cached token
        // when an account exists, otherwise an empty string.
        if (mIsHasCount) {
            TokenConstant.TOKEN = UserCountCacheUtil.getCachedToken(getActivity());
            redirect2Home();
        } else {
            TokenConstant.TOKEN = "";
            redirect2Home();
        }
    }

    private void redirect2Login() {
        // obtainMessage() leaves what at 0, equal to TYPE_HOME, so this also opens LoginActivity
        // after 500 ms.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(), 500);
    }

    private void redirect2Home() {
        // The 500 ms delay keeps the splash visible briefly; the message is dropped if onDestroy
        // runs first.
        mHandler.sendEmptyMessageDelayed(TYPE_HOME, 500);
    }

    private void redirect2HomeWithoutDelayed() {
        // Same redirect as redirect2Home but dispatched on the next handler pass without delay.
        mHandler.sendEmptyMessage(TYPE_HOME);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // 释放handler
        mHandler.removeCallbacksAndMessages(null);
        // 解绑蒲公英sdk
        PgyUpdateManager.unregister();
        super.onDestroy();
    }


    /**
     * 版本检测
     */
    private void pgyVersionValidate() {
        //网络不可用时，询问是否进入离线学习
        if (!NetUtils.isConnected(getActivity())) {
            // The first listener opens DownloadedActivity without redirecting or finishing the
            // splash; the second dismisses and continues with the normal redirect.
            showDialog("无可用网络,是否进入离线学习？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(DownloadedActivity.class);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dispatchRedirect();
                }
            });
        } else {
            //检测想要更新的版本号
            PgyUpdateManager.register(getActivity(), new UpdateManagerListener() {
                @Override
                public void onUpdateAvailable(final String result) {
                    // 将新版本信息封装到AppBean中
                    final AppBean appBean = getAppBeanFromString(result);
                    // Dialog text is the app name, " for Android V", the version name, a blank
                    // line, then the release notes.
                    String version = getActivity().getString(R.string.app_name) + " for Android V" +
                            appBean.getVersionName() + "\n\n";

                    // Not cancelable, so the user must pick one of the two buttons to leave the
                    // dialog.
                    new AlertDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setTitle("发现新版本")
                            .setMessage(version + appBean.getReleaseNote())
                            .setPositiveButton(
                                    "取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            dispatchRedirect();
                                        }
                                    })
                            .setNegativeButton(
                                    "更新版本",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Download starts only when the network is up, the SD
                                            // card is enabled and the reported size exceeds 30 MB;
                                            // each failed check shows its own toast and redirects
                                            // instead.
                                            if (NetUtils.isConnected(getActivity())) {
                                                if (SDCardUtils.isSDCardEnable()) {
                                                    long sdAvailableSize = SDCardUtils.getSDCardAllSize();
                                                    LogUtil.i("可用内存=" + sdAvailableSize);
                                                    //剩余空间大于30M时才下载
                                                    if (sdAvailableSize > 1024 * 1024 * 30) {
                                                        // 1024 * 1024 * 30 is 31,457,280 bytes; only this
                                                        // branch doesn't call dispatchRedirect, so the
                                                        // splash stays on screen.
                                                        startDownloadTask(getActivity(), appBean.getDownloadURL());
                                                    } else {
                                                        showToast(getActivity().getString(R.string.sd_storage_full));
                                                        dispatchRedirect();
                                                    }
                                                } else {
                                                    showToast(getActivity().getString(R.string.no_available_sdcard));
                                                    dispatchRedirect();
                                                }
                                            } else {
                                                showToast(getActivity().getString(R.string.network_error));
                                                dispatchRedirect();
                                            }
                                            // Dismissal happens after every branch, including the
                                            // download one.
                                            dialog.dismiss();
                                        }
                                    }).show();

                }

                // No newer version, so go straight to the redirect.
                @Override
                public void onNoUpdateAvailable() {
                    LogUtil.i("暂无更新");
                    dispatchRedirect();
                }
            });
        }
    }

}
