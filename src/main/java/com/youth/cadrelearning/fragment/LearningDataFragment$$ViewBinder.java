/*
 * Binds LearningDataFragment's tab strip and view pager. bind finds both required views by id and
 * casts them into mTabLayout and mVp, and unbind clears both references. Both views must be bound
 * before the fragment's initView, which uses them at once.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.youth.cadrelearning.R;

public class LearningDataFragment$$ViewBinder<T extends LearningDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The error text names the field in case the layout lacks tab_layout.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.viewpager, "field 'mVp'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mVp = null;
  }
}
