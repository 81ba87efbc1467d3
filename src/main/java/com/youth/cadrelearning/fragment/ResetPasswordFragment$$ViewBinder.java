/*
 * Wires the reset-password fragment's six views into its fields and routes clicks on the confirm
 * and send-code views to the fragment's handlers. unbind then clears those fields again. bind has
 * to run before any handler runs, because every handler reads these fields without a null check.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id, and the message names the field and
    // the click method. A missing view therefore fails at bind time rather than later, when a
    // handler first uses the field.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onTvConfirmClick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending. A quick double tap therefore calls onTvConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvConfirmClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_verify_code, "field 'mTvSendVerfyCode' and method 'onTvSendVerfyCodeClick'");
    target.mTvSendVerfyCode = finder.castView(view, R.id.tv_send_verify_code, "field 'mTvSendVerfyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvSendVerfyCodeClick(p0);
      }
    });
    // The four input fields get no listeners; the click handlers read their text on demand.
    view = finder.findRequiredView(source, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
    target.mEtVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'mEtVerificationCode'");
    view = finder.findRequiredView(source, R.id.et_set_new_pwd, "field 'mEtSetNewPwd'");
    target.mEtSetNewPwd = finder.castView(view, R.id.et_set_new_pwd, "field 'mEtSetNewPwd'");
    view = finder.findRequiredView(source, R.id.et_confirm_new_pwd, "field 'mEtConfirmNewPwd'");
    target.mEtConfirmNewPwd = finder.castView(view, R.id.et_confirm_new_pwd, "field 'mEtConfirmNewPwd'");
  }

  /**
   * unbind only nulls the fields. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvConfirm = null;
    target.mTvSendVerfyCode = null;
    target.mEtPhoneNum = null;
    target.mEtVerificationCode = null;
    target.mEtSetNewPwd = null;
    target.mEtConfirmNewPwd = null;
  }
}
