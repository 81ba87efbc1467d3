/*
 * Binds the views of an ExerciseChallengeFragment layout to its fields through ButterKnife's
 * Finder, and releases them again. bind looks up each id in the source and casts it to the field's
 * type, passing a description string that names the field if a required view is missing. The back
 * button also gets a debounced click listener that forwards to onBackClick. unbind clears the same
 * six fields so the fragment stops holding views once they are gone.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.widget.CircleMenuLayout;

public class ExerciseChallengeFragment$$ViewBinder<T extends ExerciseChallengeFragment>
        implements
        ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = (View) finder.findRequiredView(source, R.id.rl_headstatues, "field 'mRlStatues'");
        target.mRlStatues = finder.castView(view, R.id.rl_headstatues, "field 'mRlStatues'");
        view = (View) finder.findRequiredView(source, R.id.rl_title_content, "field 'mRlContent'");
        target.mRlContent = finder.castView(view, R.id.rl_title_content, "field 'mRlContent'");
        view = (View) finder.findRequiredView(source, R.id.show_lesson_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.show_lesson_title, "field 'mTvTitle'");
        // This lookup's description names both the field and the click method because one view
        // serves both; the listener is attached to the same view right after the cast.
        view = (View) finder.findRequiredView(source, R.id.rl_headed_left, "field 'mRlBack' and method 'onBackClick'");
        target.mRlBack = finder.castView(view, R.id.rl_headed_left, "field 'mRlBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on
                    // back reaches onBackClick once.
                    @Override public void doClick(View p0) {
                        target.onBackClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.cml, "field 'mCircleMenueLayout'");
        target.mCircleMenueLayout = finder.castView(view, R.id.cml, "field 'mCircleMenueLayout'");
    }

    /**
     * Nulls exactly the fields assigned in bind, so a field bound above needs a matching line
     * here.
     */
    @Override public void unbind(T target) {
        target.mTvName = null;
        target.mRlStatues = null;
        target.mRlContent = null;
        target.mTvTitle = null;
        target.mRlBack = null;
        target.mCircleMenueLayout = null;
    }
}
