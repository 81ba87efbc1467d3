/*
 * Connects the user-info fragment's views and click handlers to the layout through ButterKnife's
 * Finder. bind looks up each id in the source, casts five views into the target's fields, then
 * gives six row views debouncing click listeners that call the matching handler on the target.
 * unbind only clears the five view fields; the listeners set in bind stay on their views.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;

import com.youth.cadrelearning.R;

public class UserInfoFragment$$ViewBinder<T extends com.youth.cadrelearning.fragment.UserInfoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the description string, when the id is absent, so a layout
    // missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    // castView converts the found view to the field's declared type, reusing the same description
    // if the cast does not fit.
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_qq_binding_statues, "field 'mTvQqBindStatues'");
    target.mTvQqBindStatues = finder.castView(view, R.id.tv_qq_binding_statues, "field 'mTvQqBindStatues'");
    view = finder.findRequiredView(source, R.id.tv_wechat_binding_statues, "field 'mTvWechatBindStatues'");
    target.mTvWechatBindStatues = finder.castView(view, R.id.tv_wechat_binding_statues, "field 'mTvWechatBindStatues'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    // The shared view variable is reused for each lookup, so each listener must be set before the
    // next findRequiredView replaces it.
    view = finder.findRequiredView(source, R.id.rl_name, "method 'onChangeNameClick'");
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // starts one action rather than two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onChangeNameClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_user_head_img, "method 'changeHeadImage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // changeHeadImage takes no parameter, so the clicked view passed to doClick is dropped
          // here.
          target.changeHeadImage();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'onRlChangePhoneClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRlChangePhoneClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_qq_binding, "method 'onRlQqBindClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRlQqBindClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_wechat_binding, "method 'onRlWechatBindClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRlWechatBindClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_reset_pwd, "method 'onRlResetPwdClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRlResetPwdClick(p0);
        }
      });
  }

  /**
   * Only the view fields are nulled; the click listeners hold the target until their views are
   * released.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvQqBindStatues = null;
    target.mTvWechatBindStatues = null;
    target.mIvUserHead = null;
  }
}
