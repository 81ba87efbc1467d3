/*
 * Binds SearchFragment's views and one click handler at runtime for ButterKnife. bind looks up
 * four required views by id in the source, casts each into the fragment's matching field, and
 * hooks the clean-history text view to onTvCleanHistoryClick. unbind nulls those four fields
 * again.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the bound
        // view, so every id used here must exist in the layout.
        View view = finder.findRequiredView(source, R.id.rv_hot_search, "field 'mRvHotSearch'");
        target.mRvHotSearch = finder.castView(view, R.id.rv_hot_search, "field 'mRvHotSearch'");
        view = finder.findRequiredView(source, R.id.ll_header_container, "field 'mLlHeader'");
        target.mLlHeader = finder.castView(view, R.id.ll_header_container, "field 'mLlHeader'");
        view = finder.findRequiredView(source, R.id.tv_clean_history, "field 'mTvCleanHistory' and method 'onTvCleanHistoryClick'");
        target.mTvCleanHistory = finder.castView(view, R.id.tv_clean_history, "field 'mTvCleanHistory'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvCleanHistoryClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_history_search_container, "field 'mRlHistoryContainer'");
        target.mRlHistoryContainer = finder.castView(view, R.id.rl_history_search_container, "field 'mRlHistoryContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mRvHotSearch = null;
        target.mLlHeader = null;
        target.mTvCleanHistory = null;
        target.mRlHistoryContainer = null;
    }
}
