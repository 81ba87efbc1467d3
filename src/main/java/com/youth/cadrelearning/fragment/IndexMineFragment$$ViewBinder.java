/*
 * Wires IndexMineFragment's layout to its fields and click handlers. bind looks up each required
 * view in the source by id. It casts the head-image and user-name views into the fragment's two
 * fields. It gives every clickable view a DebouncingOnClickListener that forwards the click to the
 * matching fragment method. unbind clears only the two field references, and the listeners stay on
 * the views.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

public class IndexMineFragment$$ViewBinder<T extends IndexMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The civ view is both a field and a click target, so the same lookup result is cast into mCiv
    // and then given a listener. The description string names what the view is needed for, and it
    // appears in the error if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.civ, "field 'mCiv' and method 'onClvClick'");
    target.mCiv = finder.castView(view, R.id.civ, "field 'mCiv'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap does not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClvClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    // From here on, each view only receives a listener and is not kept in a field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_my_download, "method 'onLlMyDownloadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyDownloadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_course, "method 'onLlMyCoureClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyCoureClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_collection, "method 'onLlMyCollectionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyCollectionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_comment, "method 'onLlMyCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_exam, "method 'onLlMyExamClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyExamClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_learning_data, "method 'onLlLearningDataClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLearningDataClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are released; the click listeners keep their reference to the target for
    // as long as the views live.
    target.mCiv = null;
    target.mTvUserName = null;
  }
}
