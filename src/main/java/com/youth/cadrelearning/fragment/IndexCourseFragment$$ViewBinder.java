/*
 * Binds the fragment's drop-down menu view. bind looks up the required view with id ddml, casts it
 * and stores it in the target's field, and unbind sets that field back to null.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.youth.cadrelearning.R;

public class IndexCourseFragment$$ViewBinder<T extends IndexCourseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ddml, "field 'mDropDownMenueLayout'");
        target.mDropDownMenueLayout = finder.castView(view, R.id.ddml, "field 'mDropDownMenueLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mDropDownMenueLayout = null;
    }
}
