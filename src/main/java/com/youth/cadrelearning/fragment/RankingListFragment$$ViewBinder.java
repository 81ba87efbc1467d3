/*
 * Binds the ranking screen's header views into a RankingListFragment. Each id is looked up in
 * source, cast, and stored in the matching field. The back area also gets a click handler that
 * calls onBackClick. unbind clears the same four fields so the fragment keeps no views after the
 * layout is gone.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

public class RankingListFragment$$ViewBinder<T extends RankingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_headstatues, "field 'mRlStatues'");
    target.mRlStatues = finder.castView(view, R.id.rl_headstatues, "field 'mRlStatues'");
    view = finder.findRequiredView(source, R.id.rl_title_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_title_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.show_lesson_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.show_lesson_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_headed_left, "field 'mRlBack' and method 'onBackClick'");
    target.mRlBack = finder.castView(view, R.id.rl_headed_left, "field 'mRlBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a quick
    // double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRlStatues = null;
    target.mRlContent = null;
    target.mTvTitle = null;
    target.mRlBack = null;
  }
}
