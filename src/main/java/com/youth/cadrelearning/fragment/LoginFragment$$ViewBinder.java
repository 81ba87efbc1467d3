/*
 * Connects LoginFragment's layout to the fragment. bind looks up each required view in source and
 * stores six of them in the fragment's fields. It attaches click listeners to eight views, each
 * forwarding to one handler method on the fragment. Four of those eight views are wired to
 * handlers without being kept in a field. unbind later clears the six fields, so bind must run
 * once the fragment's view exists and before any of those fields are used.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails at once, and the quoted text names
   * the field or method in that error. The local view is reused: each listener is attached to the
   * view just found, before view is overwritten by the next lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_code_login, "field 'mCodeLogin' and method 'onCodeLogin'");
    target.mCodeLogin = finder.castView(view, R.id.tv_code_login, "field 'mCodeLogin'");
    // DebouncingOnClickListener collapses rapid repeat taps into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // This handler takes no arguments, so the clicked view p0 is not passed on, unlike the clear
      // and social-login handlers below.
      @Override public void doClick(View p0) {
        target.onCodeLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onLoginClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_user_name, "field 'mRlClearUserName' and method 'onRlClearUserNameClick'");
    target.mRlClearUserName = finder.castView(view, R.id.rl_clear_user_name, "field 'mRlClearUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlClearUserNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_password, "field 'mRlClearPassword' and method 'onRlClearPasswordClick'");
    target.mRlClearPassword = finder.castView(view, R.id.rl_clear_password, "field 'mRlClearPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlClearPasswordClick(p0);
      }
    });
    // Cancel, forget-password and the two social buttons are only wired to handlers; no field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_cancel_login, "method 'onTvCancelLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvCancelLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onTvForgetPwdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvForgetPwdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qq_login, "method 'onRlQqLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlQqLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat_login, "method 'onRlWechatLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlWechatLoginClick(p0);
      }
    });
  }

  /**
   * Only the six fields are nulled; the click listeners stay attached to their views and still
   * refer to target.
   */
  @Override public void unbind(T target) {
    target.mEtPhoneNum = null;
    target.mEtPassword = null;
    target.mCodeLogin = null;
    target.mTvLogin = null;
    target.mRlClearUserName = null;
    target.mRlClearPassword = null;
  }
}
