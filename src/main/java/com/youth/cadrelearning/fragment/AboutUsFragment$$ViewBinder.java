/*
 * ButterKnife binder for AboutUsFragment: bind finds the required tv_version view in source, casts
 * it and stores it in mTvVersion; unbind sets that field back to null.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.youth.cadrelearning.R;

public class AboutUsFragment$$ViewBinder<T extends com.youth.cadrelearning.fragment.AboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
  }

  @Override public void unbind(T target) {
    target.mTvVersion = null;
  }
}
