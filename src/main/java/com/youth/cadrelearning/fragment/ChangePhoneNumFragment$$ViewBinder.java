/*
 * ButterKnife binder for ChangePhoneNumFragment: bind looks up six required views in source,
 * stores each in the matching target field, and hooks the confirm and send-code views to their
 * click methods. unbind nulls the six fields but leaves the click listeners attached to the views.
 */
package com.youth.cadrelearning.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

public class ChangePhoneNumFragment$$ViewBinder<T extends com.youth.cadrelearning.fragment.ChangePhoneNumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
    // The description names both the field and the click method, so a missing view's failure
    // message points at both.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onTvConfirmClick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap calls onTvConfirmClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onTvConfirmClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_verify_code, "field 'mTvSendVerfyCode' and method 'onTvSendVerfyCodeClick'");
    target.mTvSendVerfyCode = finder.castView(view, R.id.tv_send_verify_code, "field 'mTvSendVerfyCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onTvSendVerfyCodeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
    target.mEtVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'mEtVerificationCode'");
    // mTilPhoneNum is kept so the fragment can change its hint on first login.
    view = finder.findRequiredView(source, R.id.til_phoneNum, "field 'mTilPhoneNum'");
    target.mTilPhoneNum = finder.castView(view, R.id.til_phoneNum, "field 'mTilPhoneNum'");
  }

  @Override public void unbind(T target) {
    target.mTvMsg = null;
    target.mTvConfirm = null;
    target.mTvSendVerfyCode = null;
    target.mEtPhoneNum = null;
    target.mEtVerificationCode = null;
    target.mTilPhoneNum = null;
  }
}
