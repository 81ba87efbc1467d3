/*
 * Binds CourseDetailFragment to its inflated layout. bind asks the Finder for each required view
 * by resource id inside source, casts it to the field's declared type and stores it on target. For
 * views with a handler it also attaches a DebouncingOnClickListener that forwards the click to the
 * fragment method. unbind then sets the same view fields back to null. Every lookup is required,
 * so bind only completes when all listed ids exist, and the description string passed with each
 * lookup names the field or method so a failure points at the binding concerned.
 */
package com.youth.cadrelearning.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.cadrelearning.R;

/**
 * The type parameter lets one binder fill the fields of CourseDetailFragment or any subclass,
 * because every field and handler is reached through T.
 */
public class CourseDetailFragment$$ViewBinder<T extends CourseDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view holds each lookup in turn, so each field assignment and listener must use
   * it before the next findRequiredView call replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // ll_top_container stops binding before any later field is set.
    view = finder.findRequiredView(source, R.id.ll_top_container, "field 'mLlTopContainer'");
    // castView converts the found view to the field's declared type, here LinearLayout, and
    // reports the id and description if the view is of another class.
    target.mLlTopContainer = finder.castView(view, R.id.ll_top_container, "field 'mLlTopContainer'");
    view = finder.findRequiredView(source, R.id.tbl, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tbl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.rl_bottom_container, "field 'mRlBottomContainer'");
    target.mRlBottomContainer = finder.castView(view, R.id.rl_bottom_container, "field 'mRlBottomContainer'");
    view = finder.findRequiredView(source, R.id.ll_exam_container, "field 'mLlExamContainer'");
    target.mLlExamContainer = finder.castView(view, R.id.ll_exam_container, "field 'mLlExamContainer'");
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'mLlCommentContainer'");
    target.mLlCommentContainer = finder.castView(view, R.id.ll_comment_container, "field 'mLlCommentContainer'");
    view = finder.findRequiredView(source, R.id.tv_play_num, "field 'mTvPlayNum'");
    target.mTvPlayNum = finder.castView(view, R.id.tv_play_num, "field 'mTvPlayNum'");
    view = finder.findRequiredView(source, R.id.tv_approve_num, "field 'mTvApproveNum'");
    target.mTvApproveNum = finder.castView(view, R.id.tv_approve_num, "field 'mTvApproveNum'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection'");
    target.mTvCollection = finder.castView(view, R.id.tv_collection, "field 'mTvCollection'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'mTvDownload'");
    target.mTvDownload = finder.castView(view, R.id.tv_download, "field 'mTvDownload'");
    // This view is both a field and a click source, so the description names both; the listener
    // below goes on the same instance stored in mLlApproveContainer.
    view = finder.findRequiredView(source, R.id.ll_approve_container, "field 'mLlApproveContainer' and method 'onLlApproveClick'");
    target.mLlApproveContainer = finder.castView(view, R.id.ll_approve_container, "field 'mLlApproveContainer'");
    // DebouncingOnClickListener ignores further clicks for a short moment after one is delivered,
    // so a quick double tap on the like bar calls onLlApproveClick once rather than sending two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // doClick receives the clicked view and passes it on unchanged, so the handler gets the
        // same object the field holds.
        target.onLlApproveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection_container, "field 'mLlCollectionContainer' and method 'onLlCollectionClick'");
    target.mLlCollectionContainer = finder.castView(view, R.id.ll_collection_container, "field 'mLlCollectionContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlCollectionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_download_container, "field 'mLlDownloadContainer' and method 'onLlDownloadClick'");
    target.mLlDownloadContainer = finder.castView(view, R.id.ll_download_container, "field 'mLlDownloadContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlDownloadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_comment, "field 'mLlAddComment' and method 'onLlAddCommentClick'");
    target.mLlAddComment = finder.castView(view, R.id.ll_add_comment, "field 'mLlAddComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlAddCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_course_approve, "field 'mIvCourseApprove'");
    target.mIvCourseApprove = finder.castView(view, R.id.iv_course_approve, "field 'mIvCourseApprove'");
    view = finder.findRequiredView(source, R.id.iv_course_collection, "field 'mIvCourseCollection'");
    target.mIvCourseCollection = finder.castView(view, R.id.iv_course_collection, "field 'mIvCourseCollection'");
    view = finder.findRequiredView(source, R.id.iv_course_download, "field 'mIvCourseDownload'");
    target.mIvCourseDownload = finder.castView(view, R.id.iv_course_download, "field 'mIvCourseDownload'");
    // The select-course text is both bound and clickable; the fragment reads its current text in
    // onTvSelectCourseClick to decide whether a tap does anything.
    view = finder.findRequiredView(source, R.id.tv_select_course, "field 'mTvSelectCourse' and method 'onTvSelectCourseClick'");
    target.mTvSelectCourse = finder.castView(view, R.id.tv_select_course, "field 'mTvSelectCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvSelectCourseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exam, "field 'mTvCourseExam' and method 'onTvExamClick'");
    target.mTvCourseExam = finder.castView(view, R.id.tv_exam, "field 'mTvCourseExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvExamClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFabClick'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.et_comment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.iv_comment_send, "field 'mIvCommentSend'");
    target.mIvCommentSend = finder.castView(view, R.id.iv_comment_send, "field 'mIvCommentSend'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    // mVideoLayout is declared as a plain View, so the found view is stored directly with no cast.
    target.mVideoLayout = view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mMediaController'");
    target.mMediaController = finder.castView(view, R.id.media_controller, "field 'mMediaController'");
    // The play overlay is bound like the other clickable views; its handler hides it together with
    // the cover image.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onIvPlayClick'");
    target.mIvPlay = finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIvPlayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_course_img, "field 'mIvCourseImg'");
    target.mIvCourseImg = finder.castView(view, R.id.iv_course_img, "field 'mIvCourseImg'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.ll_statues, "field 'mLlStatues'");
    target.mLlStatues = finder.castView(view, R.id.ll_statues, "field 'mLlStatues'");
    // ll_back and ll_share have click handlers but no fields, so bind keeps no reference to them
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onLlBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onLlShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlShareClick(p0);
      }
    });
  }

  /**
   * Clears each field set by bind, in the same order, so the fragment holds no views afterwards;
   * the click listeners are not removed here and stay on their views.
   */
  @Override public void unbind(T target) {
    target.mLlTopContainer = null;
    target.mTabLayout = null;
    target.mRlBottomContainer = null;
    target.mLlExamContainer = null;
    target.mLlCommentContainer = null;
    target.mTvPlayNum = null;
    target.mTvApproveNum = null;
    target.mTvCollection = null;
    target.mTvDownload = null;
    target.mLlApproveContainer = null;
    target.mLlCollectionContainer = null;
    target.mLlDownloadContainer = null;
    target.mLlAddComment = null;
    target.mIvCourseApprove = null;
    target.mIvCourseCollection = null;
    target.mIvCourseDownload = null;
    target.mTvSelectCourse = null;
    target.mTvCourseExam = null;
    target.mFab = null;
    target.mEtComment = null;
    target.mIvCommentSend = null;
    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mMediaController = null;
    target.mIvPlay = null;
    target.mIvCourseImg = null;
    target.mLlBottom = null;
    target.mLlTitle = null;
    target.mLlStatues = null;
  }
}
