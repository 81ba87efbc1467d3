/*
 * Connects the downloaded-courses fragment to its layout. bind looks up each view by id in the
 * source, stores it in the matching field of the target, and attaches click handlers to three of
 * those views. unbind clears every field that bind set. ButterKnife runs bind once the layout
 * exists, so the fragment's view fields can only be used between bind and unbind.
 */
package com.youth.cadrelearning.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

public class MyDownloadedFragment$$ViewBinder<T extends com.youth.cadrelearning.fragment.MyDownloadedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding could not be made.
    view = finder.findRequiredView(source, R.id.ll_my_download, "field 'mLlDownload' and method 'onLlDownloadClick'");
    target.mLlDownload = finder.castView(view, R.id.ll_my_download, "field 'mLlDownload'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onLlDownloadClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlDownloadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_downloading_num, "field 'mTvDownloadNum'");
    target.mTvDownloadNum = finder.castView(view, R.id.tv_downloading_num, "field 'mTvDownloadNum'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onTvSelectAllClick'");
    target.mTvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvSelectAllClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onTvDeleteClick'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvDeleteClick(p0);
      }
    });
    // The refresh layout is only stored here; the fragment attaches its refresh listener itself in
    // initOther.
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
  }

  /**
   * This only nulls the fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLlDownload = null;
    target.mTvDownloadNum = null;
    target.mListView = null;
    target.mLlBottom = null;
    target.mTvSelectAll = null;
    target.mTvDelete = null;
    target.mSrl = null;
  }
}
