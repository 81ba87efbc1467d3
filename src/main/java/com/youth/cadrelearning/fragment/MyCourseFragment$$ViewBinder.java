/*
 * Copies the views of MyCourseFragment's layout into its bound fields and routes two clicks to its
 * handler methods, and unbind clears those fields again. Each view is looked up by id with
 * findRequiredView, whose description string names the field or method in the error raised when
 * that id is missing from the layout.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

/**
 * {@link MyCourseFragment}
 */
public class MyCourseFragment$$ViewBinder<T extends MyCourseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
        view = finder.findRequiredView(source, R.id.tv_finish_statue, "field 'mTvFinishStatues' and method 'onTvFinishStatuesClick'");
        target.mTvFinishStatues = finder.castView(view, R.id.tv_finish_statue, "field 'mTvFinishStatues'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap toggles the finished filter only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvFinishStatuesClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_plan, "field 'mTvPlan'");
        target.mTvPlan = finder.castView(view, R.id.tv_my_plan, "field 'mTvPlan'");
        // The study-plan row has no field, only a click handler.
        view = finder.findRequiredView(source, R.id.ll_study_plan, "method 'onLlStudyPlanClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlStudyPlanClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvArrow = null;
        target.mTvFinishStatues = null;
        target.mTvPlan = null;
    }
}
