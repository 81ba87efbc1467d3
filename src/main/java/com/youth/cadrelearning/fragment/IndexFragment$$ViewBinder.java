/*
 * Connects an IndexFragment to its inflated layout. bind looks up five views by id, stores them in
 * the fragment's fields, and gives four tag rows click handlers that call the fragment's matching
 * methods. unbind sets the five field references back to null. Every lookup goes through the
 * Finder with source as the root, so the same code serves any root the Finder can search.
 */
package com.youth.cadrelearning.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.widget.autoviewpager.AutoScrollViewPager;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent, so each of
    // these ids must exist in the layout; castView then assigns the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.viewpager, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.rv_first, "field 'mRvFirst'");
    target.mRvFirst = finder.castView(view, R.id.rv_first, "field 'mRvFirst'");
    view = finder.findRequiredView(source, R.id.auto_view_pager, "field 'mAutoViewpager'");
    target.mAutoViewpager = finder.castView(view, R.id.auto_view_pager, "field 'mAutoViewpager'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.ll_tag_first, "method 'onLlTagFirstClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlTagFirstClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tag_secound, "method 'onLlTagSecoundClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlTagSecoundClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tag_third, "method 'onLlTagThirdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlTagThirdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tag_four, "method 'onLlTagFourClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlTagFourClick(p0);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mVp = null;
    target.mRvFirst = null;
    target.mAutoViewpager = null;
    target.mLlContainer = null;
  }
}
