/*
 * Connects each view of the head layout to the matching field of a Head target, and routes clicks
 * on the clear button to the target. In bind, each view is first looked up by id and then cast to
 * the field's declared type, so an id missing from the inflated layout fails inside bind, with the
 * quoted description naming the field. The one click handler is set on the same view that fills
 * mRlCleanEt. Calling unbind afterwards sets the same fields back to null.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

/**
 * T is bounded by Head, so the binder also serves subclasses of Head; the fields it writes are
 * package-private in Head, which is why it lives in the same package.
 */
public class Head$$ViewBinder<T extends Head> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the plain View into the field's type, for example RelativeLayout for
    // mRlstatues, so a layout element of another type fails here rather than later.
    view = finder.findRequiredView(source, R.id.rl_headstatues, "field 'mRlstatues'");
    target.mRlstatues = finder.castView(view, R.id.rl_headstatues, "field 'mRlstatues'");
    view = finder.findRequiredView(source, R.id.rl_title_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_title_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.rl_headed_left, "field 'mRlLeftFirst'");
    target.mRlLeftFirst = finder.castView(view, R.id.rl_headed_left, "field 'mRlLeftFirst'");
    view = finder.findRequiredView(source, R.id.rl_headed_right_first, "field 'mRlRightFirst'");
    target.mRlRightFirst = finder.castView(view, R.id.rl_headed_right_first, "field 'mRlRightFirst'");
    view = finder.findRequiredView(source, R.id.rl_headed_right_second, "field 'mRlRightSecond'");
    target.mRlRightSecond = finder.castView(view, R.id.rl_headed_right_second, "field 'mRlRightSecond'");
    view = finder.findRequiredView(source, R.id.iv_head_left_first, "field 'mIvLeftFirst'");
    target.mIvLeftFirst = finder.castView(view, R.id.iv_head_left_first, "field 'mIvLeftFirst'");
    view = finder.findRequiredView(source, R.id.iv_head_right_first, "field 'mIvRightFirst'");
    target.mIvRightFirst = finder.castView(view, R.id.iv_head_right_first, "field 'mIvRightFirst'");
    view = finder.findRequiredView(source, R.id.iv_head_right_second, "field 'mIvRightSecond'");
    target.mIvRightSecond = finder.castView(view, R.id.iv_head_right_second, "field 'mIvRightSecond'");
    view = finder.findRequiredView(source, R.id.show_lesson_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.show_lesson_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_head_right_text, "field 'mTvRightText'");
    target.mTvRightText = finder.castView(view, R.id.tv_head_right_text, "field 'mTvRightText'");
    view = finder.findRequiredView(source, R.id.tv_head_left_text, "field 'mTvLeftText'");
    target.mTvLeftText = finder.castView(view, R.id.tv_head_left_text, "field 'mTvLeftText'");
    view = finder.findRequiredView(source, R.id.ll_title_search, "field 'mLlSearchContainer'");
    target.mLlSearchContainer = finder.castView(view, R.id.ll_title_search, "field 'mLlSearchContainer'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    // The description names both the field and the method because this one view fills a field and
    // also receives a click handler.
    view = finder.findRequiredView(source, R.id.rl_clean_et, "field 'mRlCleanEt' and method 'onRlCleanEtClick'");
    target.mRlCleanEt = finder.castView(view, R.id.rl_clean_et, "field 'mRlCleanEt'");
    // Android's own listener is wrapped in ButterKnife's debouncing listener, which ignores rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the package-private View overload in Head, which drops the view and calls the
        // no-argument onRlCleanEtClick that subclasses override.
        target.onRlCleanEtClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
  }

  /**
   * Clearing the fields stops the fragment from holding views after they are gone; the click
   * listener set on the clear button is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mRlstatues = null;
    target.mRlContent = null;
    target.mRlLeftFirst = null;
    target.mRlRightFirst = null;
    target.mRlRightSecond = null;
    target.mIvLeftFirst = null;
    target.mIvRightFirst = null;
    target.mIvRightSecond = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTvLeftText = null;
    target.mLlSearchContainer = null;
    target.mEtSearch = null;
    // mBadgeView is never set or cleared by this binder, because Head does not bind it.
    target.mRlCleanEt = null;
    target.mTvRight = null;
  }
}
