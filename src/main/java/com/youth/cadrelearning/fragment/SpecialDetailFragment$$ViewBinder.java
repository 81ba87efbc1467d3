/*
 * Binds the view with id iv_img from the source into the fragment's mIvTitle by looking it up as a
 * required view and casting it; unbind nulls the field again.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.youth.cadrelearning.R;

public class SpecialDetailFragment$$ViewBinder<T extends SpecialDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvTitle'");
    target.mIvTitle = finder.castView(view, R.id.iv_img, "field 'mIvTitle'");
  }

  @Override public void unbind(T target) {
    target.mIvTitle = null;
  }
}
