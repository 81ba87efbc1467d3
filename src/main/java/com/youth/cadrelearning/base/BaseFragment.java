/*
 * Shared plumbing for the app's support fragments: view setup, a click lock, navigation helpers,
 * dialogs, toasts, keyboard control and version lookup. The click lock works through mIsCanClick
 * and a main-looper handler: sendClickMsg clears the flag and posts a delayed message, and
 * handling that message sets the flag back. Helpers that call getActivity() need the fragment to
 * be attached.
 */
package com.youth.cadrelearning.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base for the support fragments. onCreateView inflates setResource(), binds the views, then calls
 * initView() and initOther() in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    // 重新允许点击前的间隔
    private static final int CLICK_DELAY = 1000;

    protected View view;
    protected LayoutInflater inflater;
    // The activity's support fragment manager, not the child manager.
    protected FragmentManager mFragmentManager;
    protected boolean mIsCanClick = true;
    private AlertDialog mProgressDialog;

    /**
     * Runs on the main thread, and any message it receives, whatever its what value, re-enables
     * clicks.
     */
    private Handler mClickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mIsCanClick = true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        mFragmentManager = getFragmentManager();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; setResource must return a valid layout id.
        view = inflater.inflate(setResource(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initOther();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in onCreateView so the fields stop pointing at the
        // destroyed view hierarchy.
        ButterKnife.unbind(this);
    }

    /**
     * @return 布局id
     */
    protected abstract int setResource();

    protected void initView() {
    }

    protected void initOther() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 标题栏右一按钮点击, 由当前页面处理; 返回是否处理了
     */
    public Boolean onCommenRightFirstClick() {
        // The default returns false, meaning this page did not handle the click; subclasses
        // override it to return true.
        return false;
    }

    /**
     * 操作成功后暂时禁止点击, CLICK_DELAY 后恢复
     */
    protected void sendClickMsg() {
        // Each call queues another message. For example, calls at 0 s and 0.5 s fire at 1 s and
        // 1.5 s, so clicks reopen one second after the first call.
        mIsCanClick = false;
        mClickHandler.sendEmptyMessageDelayed(0, CLICK_DELAY);
    }

    protected void startActivity(Class cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * The bundle goes into the intent's extras, so the receiver reads it with getStringExtra etc.
     */
    protected void startActivityWithData(Class cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The result comes back to fragment.onActivityResult.
     */
    protected void startActivityForResult(Fragment fragment, Class cls, int requestCode) {
        fragment.startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Not cancelable; a null listener leaves out that button.
     */
    protected void showDialog(String msg, DialogInterface.OnClickListener positiveClick, DialogInterface.OnClickListener negativeClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setCancelable(false);
        if (positiveClick != null) {
            builder.setPositiveButton("确定", positiveClick);
        }
        if (negativeClick != null) {
            builder.setNegativeButton("取消", negativeClick);
        }
        // If both listeners are null the dialog has no buttons and, being non-cancelable, cannot
        // be closed by the back key or an outside touch.
        builder.create().show();
    }

    protected void showProgressDialog(String msg) {
        // The dialog is created once per fragment and reused, so later calls only swap the
        // message; it stays tied to the activity present at first use.
        if (mProgressDialog == null) {
            mProgressDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).create();
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    protected void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 切换软键盘(打开/关闭)
     */
    protected void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard when it is hidden and hides it when it is shown, with HIDE_NOT_ALWAYS
        // as the hide flag.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 结束所在的Activity
     */
    protected void finish() {
        getActivity().finish();
    }

    /**
     * @return 版本名 (versionName)
     */
    protected String getVersionCodeStr() {
        try {
            return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string, never null.
            return "";
        }
    }
}
