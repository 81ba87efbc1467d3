/*
 * Shows one course's detail screen: a video player, a bottom bar of like, favourite, download,
 * select-course and exam actions, and a tabbed list whose single RecyclerView switches between an
 * introduction header, a paged comment list and a paged list of related courses. initView wires
 * the player, the keyboard threshold and the tabs, and reads the course id from the host
 * activity's intent. initOther builds the list, its headers and listeners, then loads the detail
 * over the network or, offline, points the player at a downloaded file. Network callbacks write
 * into shared fields: mCourseDetailParseBean, mContentAdapter, mCurrentPage and the play-time pair
 * mBegainTime/mEndTime. After an action succeeds the detail or the comment page reloads so the
 * screen follows the server's state, while the keyboard layout listener and the comment-type
 * fields decide whether typed text posts a course comment or a reply.
 */
package com.youth.cadrelearning.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haozhang.lib.SlantedTextView;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.activity.ExamActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.CommentListBean;
import com.youth.cadrelearning.bean.model.CourseBaseListBean;
import com.youth.cadrelearning.bean.model.CourseBean;
import com.youth.cadrelearning.bean.model.DownloadInfo;
import com.youth.cadrelearning.bean.model.StudentBean;
import com.youth.cadrelearning.bean.model.SubCommentListBean;
import com.youth.cadrelearning.bean.parsebean.AboutCourseParseBean;
import com.youth.cadrelearning.bean.parsebean.CommentListParseBean;
import com.youth.cadrelearning.bean.parsebean.CourseDetailParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.manager.download.DownloadManager;
import com.youth.cadrelearning.manager.download.DownloadState;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.AndroidBug5497Workaround;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.NetUtils;
import com.youth.cadrelearning.util.StringUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.util.ViewUtils;
import com.youth.cadrelearning.widget.DividerLine;
import com.youth.cadrelearning.widget.Pull2RefreshLayout;
import com.youth.cadrelearning.net.Api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.xutils.ex.DbException;

/**
 * Serves as refresh and load-more listener for whichever adapter sits on the list, and as the
 * layout-change listener on the top container used to notice the soft keyboard closing.
 */
public class CourseDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnLayoutChangeListener {


    /**
     * Receives this fragment as a layout-change listener in onResume; a large growth of its bottom
     * edge is read as the keyboard closing.
     */
    @Bind(R.id.ll_top_container)
    LinearLayout mLlTopContainer;
    @Bind(R.id.tbl)
    TabLayout mTabLayout;
    @Bind(R.id.rl_bottom_container)
    RelativeLayout mRlBottomContainer;
    /**
     * Shown or hidden opposite mLlCommentContainer: every place in this class that changes one of
     * the two sets the other to the reverse state.
     */
    @Bind(R.id.ll_exam_container)
    LinearLayout mLlExamContainer;
    @Bind(R.id.ll_comment_container)
    LinearLayout mLlCommentContainer;
    /**
     * 播放次数
     */
    @Bind(R.id.tv_play_num)
    TextView mTvPlayNum;
    /**
     * 点赞次数
     */
    @Bind(R.id.tv_approve_num)
    TextView mTvApproveNum;
    /**
     * 收藏与已收藏
     */
    @Bind(R.id.tv_collection)
    TextView mTvCollection;
    /**
     * 下载与已下载
     */
    @Bind(R.id.tv_download)
    TextView mTvDownload;
    @Bind(R.id.ll_approve_container)
    LinearLayout mLlApproveContainer;
    @Bind(R.id.ll_collection_container)
    LinearLayout mLlCollectionContainer;
    @Bind(R.id.ll_download_container)
    LinearLayout mLlDownloadContainer;
    @Bind(R.id.ll_add_comment)
    LinearLayout mLlAddComment;
    @Bind(R.id.iv_course_approve)
    ImageView mIvCourseApprove;
    @Bind(R.id.iv_course_collection)
    ImageView mIvCourseCollection;
    @Bind(R.id.iv_course_download)
    ImageView mIvCourseDownload;
    @Bind(R.id.tv_select_course)
    TextView mTvSelectCourse;
    /**
     * 测试与已完成
     */
    @Bind(R.id.tv_exam)
    TextView mTvCourseExam;
    @Bind(R.id.fab)
    FloatingActionButton mFab;
    @Bind(R.id.et_comment)
    EditText mEtComment;
    @Bind(R.id.iv_comment_send)
    ImageView mIvCommentSend;
    /**
     * Resized by onScaleChange: full parent size in full screen, the y405 dimension as height
     * otherwise.
     */
    @Bind(R.id.video_layout)
    View mVideoLayout;
    @Bind(R.id.videoView)
    UniversalVideoView mVideoView;
    @Bind(R.id.media_controller)
    UniversalMediaController mMediaController;
    @Bind(R.id.iv_play)
    ImageView mIvPlay;
    @Bind(R.id.iv_course_img)
    ImageView mIvCourseImg;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * Spacer sized to the system status bar height by showStatuesBar and collapsed to zero height
     * by hideStatuesBar.
     */
    @Bind(R.id.ll_statues)
    LinearLayout mLlStatues;

    /**
     * Replaced by each successful detail reload; the exam, select, like, favourite, download and
     * share handlers all read it.
     */
    private CourseDetailParseBean mCourseDetailParseBean;

    private SwipeRefreshLayout mSrl;
    private Pull2RefreshLayout mP2Rl;
    private RecyclerView mRv;
    /**
     * Adapter currently set on mRv. Its runtime class, CourseIntroduceAdapter,
     * CourseCommentAdapter or CourseAdapter, is how onRefresh, onLoadMoreRequested and
     * onLayoutChange tell which tab's content is showing.
     */
    private BaseQuickAdapter mContentAdapter;
    private CourseDetailActivity mActivity;
    /**
     * Holds one empty string so the introduction adapter has a single row below its header.
     */
    private List mDataList;
    /**
     * One empty view shared by every content adapter this class creates.
     */
    private View mEmptyView;
    /**
     * Next page to request: set to 1 on tab selection, refresh and reload, and raised by one after
     * every page response. Example: once page 1 arrives it becomes 2, so the next load-more asks
     * for page 2.
     */
    private int mCurrentPage = 1;

    private View mCourseDetailHeaderView;
    /**
     * One header reused by the comment and related-course lists; its comment title and divider are
     * made visible for comments and hidden for related courses.
     */
    private View mCommenHeaderView;
    private String mCourseId;

    private CourseStudentAdapter mCourseStudentAdapter;

    private TextView mTvCourseType;
    private TextView mTvCourseTime;
    private TextView mTvCourseTitle;
    private TextView mTvCourseTeacher;
    private TextView mTvCourseLearningHour;
    private RatingBar mRbCourse;
    private TextView mTvCourseDesc;
    private LinearLayout mLlExpand;
    private ImageView mIvDescExpand;
    private TextView mTvCourseLearningNum;

    /**
     * True while the description shows in full; flipped by onClick on ll_expand.
     */
    private Boolean mIsExpand = false;

    /**
     * Tab titles; their order fixes the positions 0, 1 and 2 that onTabSelected switches on.
     */
    private ArrayList<String> mTagList;

    private RecyclerView mRvStudent;

    private View mDividerView;
    private DividerLine mDividerLine;
    private LinearLayout mLlCommentTitle;
    private TextView mTvCommentNum;
    /**
     * Empty until a video source is chosen. initCourseDetailData picks a source only while this is
     * empty, so detail reloads after a like or selection leave the player's path alone.
     */
    private String mVideoUrl;
    /**
     * Filled from the first detail response only, so later reloads never rewrite the play count
     * text.
     */
    private String mViewNum;
    /**
     * Position in seconds up to which watching has been counted. Seeded from the course-student
     * learned hours while it is still 0, used by onStart to seek, and moved forward at each
     * counted pause.
     */
    private int mBegainTime;
    /**
     * Position in seconds read at the latest pause; the counted span is mEndTime minus
     * mBegainTime.
     */
    private int mEndTime;
    /**
     * Author id of the comment being replied to; compared with the cached student id to refuse
     * replies to oneself.
     */
    private String mCurrentToStudentId;
    /**
     * Id of the comment being replied to, sent as pid with a reply.
     */
    private String mCurrentCommentId;
    private final int TYPE_COURSE_COMMENT = 0;
    private final int TYPE_COMMENT_COMMENT = 1;
    /**
     * Chooses in onLlAddCommentClick between a new course comment and a reply; only reply taps set
     * TYPE_COMMENT_COMMENT.
     */
    private int mCurrentCommentType = TYPE_COURSE_COMMENT;
    /**
     * Created in initRecyclerView and first added to mRv by initHeaderView, which therefore has to
     * run after it.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Both flags only ever go from false to true. Once both tabs have been opened, the logged item
     * click position is shifted down by one.
     */
    private boolean mIsSecondTabClick = false;
    private boolean mIsThirdTabClick = false;
    /**
     * Display height in pixels, read once in initKeyBordListener.
     */
    private int mScreenHeight;
    /**
     * A quarter of mScreenHeight; onLayoutChange treats a bottom-edge jump larger than this as the
     * keyboard moving.
     */
    private int mKeyHeight;
    /**
     * Follows the player's full-screen state from onScaleChange so onBackPressed can leave full
     * screen instead of closing.
     */
    private Boolean mIsFullScreen = false;


    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for top-container layout changes, which drive the
        // keyboard-collapse handling in onLayoutChange.
        mLlTopContainer.addOnLayoutChangeListener(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a video that is playing, so leaving the screen stops playback.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * 考试
     *
     * @param view
     */
    @OnClick(R.id.tv_exam)
    void onTvExamClick(View view) {

        // Nothing happens until the detail bean has loaded.
        if (mCourseDetailParseBean != null) {

            // A learning-setting type of "1" opens the exam straight away; for other types the
            // course must have been selected (selected == 1) or a toast asks for selection first.
            // Both paths send type 2 and the course id.
            if (mCourseDetailParseBean.getData().getCourseLearningSetting().getType().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("courseId", mCourseId);
                startActivityWithData(ExamActivity.class, bundle);
            } else {

                if (mCourseDetailParseBean.getData().getSelected() == 1) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("courseId", mCourseId);
                    startActivityWithData(ExamActivity.class, bundle);

                } else {
                    showToast("请先选课");
                }
            }


        }
    }

    /**
     * 选课
     *
     * @param view
     */
    @OnClick(R.id.tv_select_course)
    void onTvSelectCourseClick(View view) {

        // Compares with the label initCheckStatues sets for setting type "1"; while that label
        // shows, taps do nothing.
        if (!mTvSelectCourse.getText().toString().trim().equals("必修课")) {

            // mIsCanClick belongs to the base fragment; when it is false the tap only shows a wait
            // message.
            if (mIsCanClick) {

                if (mCourseDetailParseBean != null) {

                    // selected 0 sends type 0 with an empty id list; otherwise type 1 with the
                    // course-student record id as text, for example record 42 becomes "42".
                    if (mCourseDetailParseBean.getData().getSelected() == 0) {
                        selectAndUnSelectCourseFromNet(0, "");
                    } else {
                        selectAndUnSelectCourseFromNet(1, "" + mCourseDetailParseBean.getData().getCourseStudent().getId());
                    }
                }

            } else {
                showToast("操作频繁，请稍候点击！");
            }
        }

    }

    /**
     * 点赞
     *
     * @param view
     */
    @OnClick(R.id.ll_approve_container)
    void onLlApproveClick(View view) {

        if (mIsCanClick) {

            if (mCourseDetailParseBean != null) {
                // praise 0 calls the operate endpoint and any other value the cancel endpoint,
                // both with type 2 and no comment id.
                if (mCourseDetailParseBean.getData().getPraise() == 0) {
                    operateCourseFromNet(true, 2, "");
                } else {
                    operateCourseFromNet(false, 2, "");
                }
            }

        } else {
            showToast("操作频繁，请稍候点击！");
        }

    }

    /**
     * 收藏
     *
     * @param view
     */
    @OnClick(R.id.ll_collection_container)
    void onLlCollectionClick(View view) {

        if (mIsCanClick) {

            if (mCourseDetailParseBean != null) {
                // The same toggle for favourites, keyed on collection and sent with type 3.
                if (mCourseDetailParseBean.getData().getCollection() == 0) {
                    operateCourseFromNet(true, 3, "");
                } else {
                    operateCourseFromNet(false, 3, "");
                }
            }

        } else {
            showToast("操作频繁，请稍候点击！");
        }
    }


    /**
     * 缓存
     *
     * @param view
     */
    @OnClick(R.id.ll_download_container)
    void onLlDownloadClick(View view) {

        Boolean exit = DownloadManager.getInstance().isExist(mCourseId);

        // When the download manager already reports this course id, only a toast appears, so the
        // course is not queued a second time.
        if (exit) {
            showToast("已经下载过该课程！");

        } else {

            // Queuing needs the detail bean for the media URL, title, teacher, type and image;
            // without it the tap does nothing.
            if (mCourseDetailParseBean != null) {
                CourseDetailParseBean.DataBean data = mCourseDetailParseBean.getData();
                CourseBean course = data.getCourseBase();
                try {
                    // The target path is "/sdcard/xUtils/" plus the file name StringUtil takes
                    // from the media URL; minutes and view count are turned into strings for
                    // storage. Only DbException is caught and reported.
                    DownloadManager.getInstance().startDownload(course.getMedia_url(), course.getMinutes() + "", data.getCourseLesson().getViewed_num() + "", course.getName(), course.getTeacher_name(), course.getType(), course.getSmall_img(), course.getId(), "/sdcard/xUtils/" + StringUtil.getVideoNameFromUrl(course.getMedia_url()), true, true, null);
                    showToast("加入下载队列成功！");
                } catch (DbException e) {
                    showToast("加入下载队列失败！");
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * 添加评论
     *
     * @param view
     */
    @OnClick(R.id.ll_add_comment)
    void onLlAddCommentClick(View view) {

        // Whitespace-only input counts as empty; the trimmed text is what gets sent.
        if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
            showToast("评论不能为空！");
        } else {

            // Reply mode is set only by a reply tap and cleared by resetComment or by the keyboard
            // collapsing, so input typed after the floating button posts a course comment.
            if (mCurrentCommentType == TYPE_COURSE_COMMENT) {

                addFirstCommentFromNet(mEtComment.getText().toString().trim());

            } else {
                addSecondCommentFromNet(mCurrentCommentId, mCurrentToStudentId, mEtComment.getText().toString().trim());
            }

        }
    }

    /**
     * 写评论
     *
     * @param view
     */
    @OnClick(R.id.fab)
    void onFabClick(View view) {
        showCommentContainer();
    }


    /**
     * 视频播放按钮
     *
     * @param view
     */
    @OnClick(R.id.iv_play)
    void onIvPlayClick(View view) {
        // Hides the play overlay and cover image so the video surface is visible once playback
        // starts.
        mVideoView.start();
        mIvPlay.setVisibility(View.GONE);
        mIvCourseImg.setVisibility(View.GONE);
    }

    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.ll_back)
    void onLlBackClick(View view) {
        getActivity().finish();
    }

    /**
     * 分享
     *
     * @param view
     */
    @OnClick(R.id.ll_share)
    void onLlShareClick(View view) {
        showShare();
    }

    /**
     * Swaps the exam bar for the comment bar, focuses the input and hides the floating button;
     * toggleSoftInput comes from the base fragment. The keyboard collapse handled in
     * onLayoutChange reverses the swap.
     */
    private void showCommentContainer() {
        mLlCommentContainer.setVisibility(View.VISIBLE);
        mLlExamContainer.setVisibility(View.GONE);
        mEtComment.requestFocus();
        mFab.setVisibility(View.GONE);
        toggleSoftInput();
    }


    @Override
    protected int setResource() {
        return R.layout.fragment_course_detail;
    }


    @Override
    protected void initView() {
        super.initView();
        // The host must be a CourseDetailActivity or this cast fails. The refresh layout supplies
        // both the swipe view and the RecyclerView the rest of the class uses.
        mActivity = (CourseDetailActivity) getActivity();
        AndroidBug5497Workaround.assistActivity(mActivity);
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
        initVideoView();
        initKeyBordListener();
        initTagLayout();
        initData();
    }

    private void initVideoView() {
        mVideoView.setMediaController(mMediaController);

        showStatuesBar();


        // On completion the whole duration is reported in seconds; for example a 1,800,000 ms
        // video reports 1800.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.i("@@@@@@@@  onCompletion");
                saveWatchTimes(mp.getDuration() / 1000);
            }
        });

        mVideoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {

            @Override
            public void onScaleChange(boolean isFullscreen) {

                // Stored for onBackPressed.
                mIsFullScreen = isFullscreen;

                // Full screen collapses the status spacer, hides the bottom bar and title and
                // stretches the video area to its parent; leaving full screen restores all three
                // and the fixed height.
                if (isFullscreen) {
                    hideStatuesBar();
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(layoutParams);
                    mLlBottom.setVisibility(View.GONE);
                    mLlTitle.setVisibility(View.GONE);

                } else {
                    showStatuesBar();
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (int) getResources().getDimension(R.dimen.y405);
                    mVideoLayout.setLayoutParams(layoutParams);

                    mLlBottom.setVisibility(View.VISIBLE);
                    mLlTitle.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) { // 视频暂停，都要记录播放
                LogUtil.e("@@@@@@@@  onPause");
                LogUtil.e("@@@@@@@@  onPause" + mediaPlayer.getDuration());
                // Player positions are in milliseconds and are reduced to whole seconds.
                mEndTime = mediaPlayer.getCurrentPosition() / 1000;
                // Only a forward span since the last counted point is recorded: mBegainTime 120
                // and a pause at 300 s gives 180 s, while pausing at or before 120 s records
                // nothing.
                if ((mEndTime - mBegainTime) > 0) {
                    if (NetUtils.isConnected(getActivity())) {
                        // Online, the absolute pause position is sent rather than the span.
                        saveWatchTimes(mEndTime);
                    } else {
                        // Offline, a finished download keeps its own running total: a stored 600
                        // plus a 180 s span is saved as 780. Without a finished download record
                        // the report is still tried over the network.
                        DownloadInfo downloadInfo = DownloadManager.getInstance().searchDownloadInfo(mCourseId);

                        if (downloadInfo != null && downloadInfo.getState() == DownloadState.FINISHED) {
                            int learnTime = (downloadInfo.getWatchTimes() + (mEndTime - mBegainTime));
                            downloadInfo.setWatchTimes(learnTime);
                            try {
                                DownloadManager.getInstance().updateDownloadInfo(downloadInfo);
                            } catch (DbException e) {
                                LogUtil.e("更新数据库数据异常");
                            }
                        } else {
                            saveWatchTimes(mEndTime);
                        }
                    }
                    // Moving the start to this pause keeps the same seconds from being counted
                    // again at the next pause.
                    mBegainTime = mEndTime;
                }
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                LogUtil.e("@@@@@@@@@  onStart");
                // Resumes at the last counted second, converted back to milliseconds; 0 means
                // nothing counted yet, so playback starts from the beginning.
                if (mBegainTime != 0) {
                    mediaPlayer.seekTo(mBegainTime * 1000);
                }

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {
                LogUtil.e("@@@@@@@@  onBufferingStart");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {
                LogUtil.e("@@@@@@@@  onBufferingEnd");
            }

        });

    }

    private void initKeyBordListener() {
        mScreenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // Example: a 1920-pixel-high display gives 480, so the top container's bottom edge must
        // move more than 480 px to count as the keyboard.
        mKeyHeight = mScreenHeight / 4;//软键盘判定高度为屏幕高度的1/4

    }

    /**
     * Leaves mCourseId null when there is no activity or intent, or when the intent lacks the
     * extra.
     */
    private void initData() {
        if (getActivity() != null) {
            if (getActivity().getIntent() != null) {
                mCourseId = getActivity().getIntent().getStringExtra("courseId");
            }
        }
    }

    private void initTagLayout() {
        mTagList = new ArrayList();
        mTagList.add("简介");
        mTagList.add("评论");
        mTagList.add("相关课程");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // This adapter supplies only the count and titles used to build the tabs; it is not given
        // to any pager here.
        mTabLayout.setTabsFromPagerAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mTagList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return false;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTagList.get(position);
            }

        });

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.i("****", tab.getPosition() + "");
                // Every tab selection starts again at page 1 and detaches the item listener; the
                // comment and related-course tabs attach it again.
                mCurrentPage = 1;
                mRv.removeOnItemTouchListener(mOnItemClickListener);

                if (tab.getPosition() == 0) {

                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mFab.setVisibility(View.GONE);
                    // Builds a fresh introduction adapter over the one-row list, drops the divider
                    // and re-adds the detail header, whose views keep what initCourseDetailData
                    // last wrote into them.
                    mContentAdapter.removeAllHeaderView();
                    mContentAdapter = new CourseIntroduceAdapter(mDataList);
                    mRv.removeItemDecoration(mDividerLine);
                    mRv.setAdapter(mContentAdapter);
                    mContentAdapter.addHeaderView(mCourseDetailHeaderView);


                } else if (1 == tab.getPosition()) {

                    mIsSecondTabClick = true;
                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mFab.setVisibility(View.VISIBLE);
                    mContentAdapter.removeAllHeaderView();
                    // The list keeps one copy of the listener, so a tap is handled once.
                    mRv.removeOnItemTouchListener(mOnItemClickListener);
                    mRv.addOnItemTouchListener(mOnItemClickListener);
                    // The comment adapter replaces the current one only when page 1 of comments
                    // arrives.
                    getCourseCommentFromNet(1);


                } else if (2 == tab.getPosition()) {
                    mIsThirdTabClick = true;
                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mFab.setVisibility(View.GONE);
                    mContentAdapter.removeAllHeaderView();
                    mRv.removeOnItemTouchListener(mOnItemClickListener);
                    mRv.addOnItemTouchListener(mOnItemClickListener);
                    // Related courses load the same way, swapping in CourseAdapter when their
                    // first page arrives.
                    getAboutCoursesFromNet(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Moves only the indicator to the first tab; no tab selection event is fired by this call.
        mTabLayout.setScrollPosition(0, 0, true);
    }

    @Override
    protected void initOther() {
        super.initOther();


        // Share SDK setup, needed before showShare can open its dialog.
        ShareSDK.initSDK(getActivity());

        // initRecyclerView must run before initHeaderView, which adds the header to
        // mContentAdapter and registers mOnItemClickListener, both created there.
        initRecyclerView();

        initHeaderView();

        initListener();

        // Online, the detail request fills the screen. Offline, a download record for the course
        // in any state supplies its saved file as the video path, and no detail is requested, so
        // the bean stays null.
        if (NetUtils.isConnected(getActivity())) {
            getCourseDetailFromNet();
        } else {
            DownloadInfo downloadInfo = DownloadManager.getInstance().searchDownloadInfo(mCourseId);

            if (downloadInfo != null) {
                mVideoUrl = downloadInfo.getFileSavePath();
                mVideoView.setVideoPath(mVideoUrl);
            }
        }
    }

    /**
     * 课程详情头部
     */
    private void initHeaderView() {

        // Inflated against mRv's parent for layout parameters but not attached; the adapter places
        // it as a header.
        mCourseDetailHeaderView = inflater.inflate(R.layout.layout_header_course_detail_introduce, (ViewGroup) mRv.getParent(), false);

        mTvCourseType = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_course_type);
        mTvCourseTime = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_course_time);
        mTvCourseTitle = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_title);
        mTvCourseTeacher = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_teacher);
        mTvCourseLearningHour = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_learning_hour);
        mRbCourse = (RatingBar) mCourseDetailHeaderView.findViewById(R.id.rb);
        mTvCourseDesc = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_desc);
        mLlExpand = (LinearLayout) mCourseDetailHeaderView.findViewById(R.id.ll_expand);
        mIvDescExpand = (ImageView) mCourseDetailHeaderView.findViewById(R.id.iv_expand);
        mTvCourseLearningNum = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_learning_num);
        mRvStudent = (RecyclerView) mCourseDetailHeaderView.findViewById(R.id.rv_students);

        mContentAdapter.addHeaderView(mCourseDetailHeaderView);


        // The comment/related header is only inflated here; it is attached when a comment or
        // related-course page first arrives.
        mCommenHeaderView = inflater.inflate(R.layout.layout_header_course_detail_commen, (ViewGroup) mRv.getParent(), false);
        mDividerView = mCommenHeaderView.findViewById(R.id.view_divider);
        mLlCommentTitle = (LinearLayout) mCommenHeaderView.findViewById(R.id.ll_comment_title_container);
        mTvCommentNum = (TextView) mCommenHeaderView.findViewById(R.id.tv_comment_num);


        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvStudent.setLayoutManager(fullyLinearLayoutManager);

        // Starts with no data; initCourseDetailData fills it from the detail response.
        mCourseStudentAdapter = new CourseStudentAdapter(null);
        mRvStudent.setAdapter(mCourseStudentAdapter);
        // Item taps in the student row do nothing and child clicks are only logged.
        mRvStudent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.i("onItemChildClick   " + position);
            }


        });

        // Taps on the expand row are handled by this class's onClick.
        mLlExpand.setOnClickListener(this);

        mRv.addOnItemTouchListener(mOnItemClickListener);


    }

    private void initRecyclerView() {


        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);

        mDataList = new ArrayList<>();
        // One placeholder row gives the introduction adapter an item under its header; its convert
        // draws nothing.
        mDataList.add("");


        mContentAdapter = new CourseIntroduceAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setEmptyView(mEmptyView);

        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));

        // A two-pixel light grey divider, added only while the comment or related-course list
        // shows.
        mDividerLine = new DividerLine(DividerLine.VERTICAL, false);
        mDividerLine.setSize(2);
        mDividerLine.setColor(0xFFF3F3F3);

        mRv.setAdapter(mContentAdapter);

        mOnItemClickListener = new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                LogUtil.i("********   SimpleOnItemClick" + i);
                //过滤顶部

                if (mIsSecondTabClick && mIsThirdTabClick) {
                    // Item taps are only logged. Example: with both other tabs visited, position 3
                    // is logged as 2.
                    i--;
                }

                if (i >= 0) {
                    LogUtil.i("******** 修正后  SimpleOnItemClick" + i);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come from comment rows, which register tv_replay and ll_approve, so
                // positions here index CourseCommentAdapter's data and the CommentListBean casts
                // match it.
                if (position >= 0) {
                    switch (view.getId()) {
                        case R.id.tv_replay: //评论的评论

                            LogUtil.i("********   tv_replay" + position);

                            CommentListBean commentListBean = ((CommentListBean) mContentAdapter.getData().get(position));
                            // The reply targets this comment's id and its author; the author is
                            // compared with the cached student id to stop a reply to oneself.
                            mCurrentCommentId = commentListBean.getComment().getId() + "";
                            mCurrentToStudentId = commentListBean.getComment().getCreate_userid() + "";
                            if (mCurrentToStudentId.equals(UserCountCacheUtil.getCachedStudentId(getActivity()))) {
                                showToast("不能评论自己！");
                            } else {
                                mEtComment.setHint("回复 " + commentListBean.getComment().getStudent_name());
                                mCurrentCommentType = TYPE_COMMENT_COMMENT;
                                showCommentContainer();
                            }

                            break;
                        case R.id.ll_approve://点赞

                            LogUtil.i("********    ll_approve" + position);

                            if (mIsCanClick) {
                                CommentListBean commentListBean1 = (CommentListBean) mContentAdapter.getData().get(position);
                                // commentPrise 0 adds a like and any other value cancels it, both
                                // sent with type 5 and the comment id so the comment page reloads
                                // on success.
                                if (commentListBean1.getComment().getCommentPrise() == 0) {
                                    operateCourseFromNet(true, 5, commentListBean1.getComment().getId() + "");
                                } else {
                                    operateCourseFromNet(false, 5, commentListBean1.getComment().getId() + "");
                                }
                            } else {
                                showToast("操作频繁，请稍候点击！");
                            }

                            break;
                    }


                }
            }
        };


    }

    private void initListener() {
        // Pull-to-refresh is routed to onRefresh in this class.
        mSrl.setOnRefreshListener(this);


        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon shows the idle image while the input is empty and the active image
                // once it holds text.
                if (TextUtils.isEmpty(s)) {
                    mIvCommentSend.setImageResource(R.mipmap.img_comment);
                } else {
                    mIvCommentSend.setImageResource(R.mipmap.img_commenting);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;

        // The introduction tab has nothing to reload, so the spinner stops at once; the other tabs
        // reload page 1 of their data.
        if (mContentAdapter instanceof CourseIntroduceAdapter) {
            mSrl.setRefreshing(false);
        } else if (mContentAdapter instanceof CourseAdapter) {
            getAboutCoursesFromNet(mCurrentPage);
        } else if (mContentAdapter instanceof CourseCommentAdapter) {
            getCourseCommentFromNet(mCurrentPage);
        }


    }

    @Override
    public void onLoadMoreRequested() {

        // Load-more continues from mCurrentPage for the list that is showing; the introduction
        // adapter only reports completion.
        if (mContentAdapter instanceof CourseIntroduceAdapter) {
            mContentAdapter.loadComplete();
        } else if (mContentAdapter instanceof CourseAdapter) {
            getAboutCoursesFromNet(mCurrentPage);
        } else if (mContentAdapter instanceof CourseCommentAdapter) {
            getCourseCommentFromNet(mCurrentPage);
        }
    }

    @Override
    public void onClick(View v) {
        // Toggles the description between three lines and its full length, flipping the arrow to
        // match.
        switch (v.getId()) {
            case R.id.ll_expand:
                if (!mIsExpand) {
                    // A line cap this large lets the whole description show.
                    mTvCourseDesc.setMaxLines(1073741823);
                    mIvDescExpand.setImageResource(R.mipmap.img_arrow_up_gray);
                } else {
                    mTvCourseDesc.setMaxLines(3);
                    mIvDescExpand.setImageResource(R.mipmap.img_arrow_down_gray);
                }

                mIsExpand = !mIsExpand;
                break;
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //控件底部回落超过屏幕高度的1/4时，认为软键盘已收起

        if (oldBottom == 0 || bottom == 0){
            return;
        }


        // Shrinking by more than mKeyHeight, the keyboard opening, is ignored. Growth by more than
        // it counts as closing: with a 480 px threshold, a bottom moving from 1100 to 1800 (700
        // px) hides the comment bar.
        if (!(oldBottom - bottom > mKeyHeight)) {

            if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > mKeyHeight)) {
                // The collapse also discards any draft and the reply, hint and type. The floating
                // button returns only on the comment tab.
                mLlCommentContainer.setVisibility(View.GONE);
                mLlExamContainer.setVisibility(View.VISIBLE);
                mEtComment.setText("");
                mEtComment.setHint("添加评论...");
                mCurrentCommentType = TYPE_COURSE_COMMENT;
                if (mContentAdapter instanceof CourseCommentAdapter) {
                    mFab.setVisibility(View.VISIBLE);
                }
            }

        }


    }


    /**
     * Shows each student's small avatar, with img_none as placeholder and fallback.
     */
    public class CourseStudentAdapter extends BaseQuickAdapter<StudentBean> {


        public CourseStudentAdapter(List data) {
            super(R.layout.item_course_detail_student, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, StudentBean studentBean) {


            ImageLoaderUtil.getInstance().loadImage(mContext, studentBean.getLittle_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.civ));


        }
    }

    public class CourseAdapter extends BaseQuickAdapter {

        public CourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {

            CourseBaseListBean courseBean = (CourseBaseListBean) o;

            // Star count times ten becomes the rating progress; 4.5 stars gives 45.
            baseViewHolder.setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourse().getMinutes())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + courseBean.getCourse().getTeacher_name())
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10.0));
            ((SlantedTextView) baseViewHolder.getView(R.id.stv_tag)).setText(Utils.getCourseTypeStr(courseBean.getCourse().getType()));

            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }

    /**
     * Comment rows show author, formatted time, content, like count and icon, plus a nested list
     * of replies.
     */
    public class CourseCommentAdapter extends BaseQuickAdapter<CommentListBean> {


        public CourseCommentAdapter(List data) {
            super(R.layout.item_course_detail_comment_first, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CommentListBean commentListBean) {

            RecyclerView rv = baseViewHolder.getView(R.id.rv_inner);
            // commentPrise 0 gives the grey count and open icon, any other value the blue count
            // and filled icon. The nested list is visible only when the reply list is non-null and
            // non-empty; tv_replay and ll_approve become child clicks for mOnItemClickListener.
            baseViewHolder.setText(R.id.tv_name, commentListBean.getComment().getStudent_name())
                    .setText(R.id.tv_time, StringUtil.formateDataStr(commentListBean.getComment().getCreated_time()))
                    .setTextColor(R.id.tv_approve_num, commentListBean.getComment().getCommentPrise() == 0 ? mContext.getResources().getColor(R.color.color_gray_1) : mContext.getResources().getColor(R.color.base_color_blue))
                    .setImageResource(R.id.iv_approve, commentListBean.getComment().getCommentPrise() == 0 ? R.mipmap.img_comment_approve : R.mipmap.img_comment_approved)
                    .setText(R.id.tv_approve_num, commentListBean.getComment().getCommentPrise() + "")
                    .setText(R.id.tv_comment_content, commentListBean.getComment().getContent())
                    .setVisible(R.id.rv_inner, !(commentListBean.getSubCommentList() == null || (commentListBean.getSubCommentList() != null && commentListBean.getSubCommentList().size() == 0)))
                    .addOnClickListener(R.id.tv_replay)
                    .addOnClickListener(R.id.ll_approve);


            // A fresh layout manager and reply adapter are created on every bind, so a reused row
            // view always shows the replies of the comment it now holds.
            initSecRecyclerView(rv, baseViewHolder, commentListBean);

            ImageLoaderUtil.getInstance().loadImage(getActivity(), commentListBean.getComment().getStudent_head_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.civ));
        }

        private void initSecRecyclerView(RecyclerView rv, BaseViewHolder baseViewHolder, CommentListBean commentListBean) {

            LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
            fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(fullyLinearLayoutManager);
            CommentSecondAdapter innerCommentAdapter = new CommentSecondAdapter(commentListBean.getSubCommentList());
            innerCommentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            rv.setAdapter(innerCommentAdapter);

        }

        public class CommentSecondAdapter extends BaseQuickAdapter<SubCommentListBean> {


            public CommentSecondAdapter(List<SubCommentListBean> data) {
                super(R.layout.item_course_detail_comment_second, data);
            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, SubCommentListBean subCommentListBean) {

                TextView tvContent = baseViewHolder.getView(R.id.tv);


                // Each side packs display name, parent id and user id with commas, and
                // FeedTextViewURLSpan splits them back by index. Example: "name,17,9" targets
                // comment 17 and student 9.
                String name = subCommentListBean.getCreate_user_name() + "," + subCommentListBean.getPid() + "," + subCommentListBean.getCreate_user_id();
                String toName = subCommentListBean.getTo_user_name() + "," + subCommentListBean.getPid() + "," + subCommentListBean.getTo_user_id();
                //1.把链接文字整体变色（用户文本先做 HTML 转义）
                String s = "<a style=\"text-decoration:none;\" href='name' >"
                        + "<font color='#0079d7'>" + TextUtils.htmlEncode(name.split(",")[0]) + "</font> "
                        + "</a>";

                // Each anchor's href, name, toName or content, becomes the URL of its span and
                // tells the click handler which part was tapped; user text is HTML-escaped before
                // going into the markup.
                String s1 = "<font color='#0079d7'><a style=\"text-decoration:none;\" href='toName'> "
                        + TextUtils.htmlEncode(toName.split(",")[0]) + "  " + "</a></font>";

                String s2 = "<font color='#484848'><a style=\"text-decoration:none;\" href='content'>"
                        + ":   " + TextUtils.htmlEncode(String.valueOf(subCommentListBean.getContent())) + "  " + "</a></font>";


                // Html.fromHtml turns the three anchors into URLSpans over the author name, the
                // target name and the content.
                tvContent.setText(Html.fromHtml(s + "回复" + s1 + s2));
                //2.设置文本若既有URLSpan又有图片时出现的小手可点击颜色
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());

                //3.获取文本内容并设置可以点击事件（即判断点击文本是属于哪部分的）
                CharSequence text = tvContent.getText();

                // The text is copied into a builder whose spans are all cleared, font colours
                // included, and each URLSpan range is covered again by a FeedTextViewURLSpan, so
                // colour and clicks come from that class.
                int ends = text.length();
                Spannable spannable = (Spannable) tvContent.getText();
                URLSpan[] urlspan = spannable.getSpans(0, ends, URLSpan.class);
                SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
                stylesBuilder.clearSpans();
                for (URLSpan url : urlspan) {
                    FeedTextViewURLSpan myURLSpan = new FeedTextViewURLSpan(url.getURL(), mContext, name, toName, subCommentListBean.getContent());
                    stylesBuilder.setSpan(myURLSpan, spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvContent.setText(stylesBuilder);

            }

            /**
             * Carries one reply's href and its packed name strings so a tap can set the reply
             * target.
             */
            public class FeedTextViewURLSpan extends ClickableSpan {

                private Context context;
                private String clickString;
                private String name, toName, content;

                public FeedTextViewURLSpan(String clickString, Context context, String name, String toName, String content) {
                    this.clickString = clickString;
                    this.context = context;
                    this.name = name;
                    this.toName = toName;
                    this.content = content;
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去掉下划线

                    if (clickString.equals("toName")) {
                        ds.setColor(context.getResources().getColor(R.color.base_color_blue));
                    } else if (clickString.equals("name")) {
                        ds.setColor(context.getResources().getColor(R.color.base_color_blue));
                    }
                }

                @Override
                public void onClick(View widget) {
                    if (clickString.equals("toName")) {

                        // Index 1 is the parent comment id and index 2 the user id.
                        mCurrentCommentId = toName.split(",")[1];
                        mCurrentToStudentId = toName.split(",")[2];
                        if (mCurrentToStudentId.equals(UserCountCacheUtil.getCachedStudentId(getActivity()))) {
                            showToast("不能评论自己！");
                        } else {
                            mEtComment.setHint("回复 " + toName.split(",")[0]);
                            mCurrentCommentType = TYPE_COMMENT_COMMENT;
                            showCommentContainer();
                        }
                    } else if (clickString.equals("name")) {

                        mCurrentCommentId = name.split(",")[1];
                        mCurrentToStudentId = name.split(",")[2];

                        if (mCurrentToStudentId.equals(UserCountCacheUtil.getCachedStudentId(getActivity()))) {
                            showToast("不能评论自己！");
                        } else {
                            mEtComment.setHint("回复 " + name.split(",")[0]);
                            mCurrentCommentType = TYPE_COMMENT_COMMENT;
                            showCommentContainer();
                        }
                    } else if (clickString.equals("content")) {

                    }
                }


            }


        }
    }

    /**
     * Exists only to carry the detail header; convert draws nothing for the placeholder row.
     */
    public class CourseIntroduceAdapter extends BaseQuickAdapter {

        public CourseIntroduceAdapter(List data) {
            super(R.layout.item_course_detail_intorduce, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {

        }
    }

    /**
     * Returns the input to a course comment with the default hint and hides the keyboard; skipped
     * once the fragment has no activity.
     */
    private void resetComment() {

        if (getActivity() != null) {
            mEtComment.setHint("添加评论...");
            mEtComment.setText("");
            mCurrentCommentType = TYPE_COURSE_COMMENT;
            dismissKeyboard();
        }
    }

    private void showShare() {

        // Needs the detail bean for title, image and intro; without it no dialog opens.
        if (mCourseDetailParseBean == null) {
            return;
        }

        CourseDetailParseBean.DataBean mCourseDetailParseBeanData = mCourseDetailParseBean.getData();

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setSilent(false);

        oks.setDialogMode();

        // 标题
        oks.setTitle(mCourseDetailParseBeanData.getCourseBase().getName());



        // 网络图片的url
        oks.setImageUrl(mCourseDetailParseBeanData.getCourseBase().getSmall_img());


        // 分享文本
        oks.setText(mCourseDetailParseBeanData.getCourseBase().getIntro());


        oks.setComment("请输入");
        oks.setSite(getString(R.string.app_name));


        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     * The server message is toasted either way; on error code "0" the comment list reloads from
     * page 1 and the input resets.
     */
    private void addFirstCommentFromNet(String content) {
        OkHttpUtils.post().url(Api.POST_ADD_FIRST_LEVEL_COMMENT)
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("content", content)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        showToast(response.getMsg());
                        if ("0".equals(response.getError_code())) {
                            mCurrentPage = 1;
                            getCourseCommentFromNet(mCurrentPage);
                            resetComment();
                        }
                    }
                });
    }

    /**
     * A reply sends the parent comment id as pid and the target student; on success it resets the
     * input and reloads comments from page 1.
     */
    private void addSecondCommentFromNet(String commentId, String toStudentId, String content) {
        OkHttpUtils.post().url(Api.POST_ADD_SECOND_LEVEL_COMMENT)
                .addParams("pid", commentId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("toStudentId", toStudentId)
                .addParams("content", content)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        showToast(response.getMsg());
                        if ("0".equals(response.getError_code())) {
                            resetComment();
                            mCurrentPage = 1;
                            getCourseCommentFromNet(mCurrentPage);
                        }
                    }
                });
    }

    /**
     * Loads the course detail for the cached student; each successful action calls it again to
     * refresh the header and bottom bar.
     */
    private void getCourseDetailFromNet() {
        OkHttpUtils.get().url(Api.GET_COURSE_DETAIL)
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(this)
                .build()
                .execute(new GenericsCallback<CourseDetailParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(CourseDetailParseBean response) {
                        // Kept only on success: the bottom-bar clicks read this bean and skip
                        // their work while it is null.
                        if (response.getError_code().equals("0")) {
                            mCourseDetailParseBean = response;
                            initCourseDetailData();
                        }
                    }
                });
    }

    /**
     * Comments are asked for 15 per page, matching the openLoadMore size used below.
     */
    private void getCourseCommentFromNet(final int pageNum) {
        OkHttpUtils.get().url(Api.GET_COURSE_COMMENT_LIST_NEW)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("courseId", mCourseId)
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<CommentListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(CommentListParseBean response) {

                        if (pageNum == 1) {

                            // The first comment page that arrives while another adapter shows
                            // swaps in a new comment adapter with the shared empty view, the
                            // divider and the comment header, and turns on load-more.
                            if (!(mContentAdapter instanceof CourseCommentAdapter)) {

                                mContentAdapter = new CourseCommentAdapter(response.getData().getCommentList());
                                mContentAdapter.setEmptyView(mEmptyView);
                                mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
                                mRv.removeItemDecoration(mDividerLine);
                                mRv.addItemDecoration(mDividerLine);
                                mRv.setAdapter(mContentAdapter);
                                mContentAdapter.addHeaderView(mCommenHeaderView);

                                mLlCommentTitle.setVisibility(View.VISIBLE);
                                mDividerView.setVisibility(View.VISIBLE);
                                mTvCommentNum.setText("" + response.getData().getCommentNum());

                                mContentAdapter.openLoadMore(15);
                                mContentAdapter.setOnLoadMoreListener(CourseDetailFragment.this);


                            } else {
                                // Page 1 while comments already show replaces the data and removes
                                // any no-more footer left from earlier paging.
                                mContentAdapter.setNewData(response.getData().getCommentList());
                                mContentAdapter.removeAllFooterView();
                            }

                            mTvCommentNum.setText("" + response.getData().getCommentNum());
                        } else {
                            // A later page that is null or empty adds the no-more footer and ends
                            // loading; otherwise the page is appended.
                            if (response.getData().getCommentList() == null || (response.getData().getCommentList() != null && response.getData().getCommentList().size() == 0)) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(response.getData().getCommentList());
                            }
                        }

                        // Raised after any response, so page 1 leaves it at 2 and each later page
                        // moves it on.
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * Reports an absolute watched position in seconds; called from the completion and pause
     * handlers.
     */
    public void saveWatchTimes(int learnedTimes) {
        OkHttpUtils.get().url(Api.GET_WATCH_COURSE)
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("learnedTimes", "" + learnedTimes)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        LogUtil.e("  response  msg " + response.getMsg());
                        mEndTime = mBegainTime;
                    }
                });
    }

    private void getAboutCoursesFromNet(final int pageNum) {
        // Related courses are paged 15 at a time by course id alone, without the student id.
        OkHttpUtils.get().url(Api.GET_ABOUT_COURSE_LIST)
                .addParams("courseId", mCourseId)
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", "15")
                .tag(this)
                .build()
                .execute(new GenericsCallback<AboutCourseParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(AboutCourseParseBean response) {

                        if (pageNum == 1) {

                            if (!(mContentAdapter instanceof CourseAdapter)) {

                                mContentAdapter = new CourseAdapter(response.getData().getAboutCourseList());
                                mContentAdapter.setEmptyView(mEmptyView);
                                mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
                                mRv.removeItemDecoration(mDividerLine);
                                mRv.addItemDecoration(mDividerLine);
                                mRv.setAdapter(mContentAdapter);
                                mContentAdapter.addHeaderView(mCommenHeaderView);

                                // The shared header hides its comment title and divider for this
                                // list.
                                mLlCommentTitle.setVisibility(View.GONE);
                                mDividerView.setVisibility(View.GONE);
                                mContentAdapter.openLoadMore(15);
                                mContentAdapter.setOnLoadMoreListener(CourseDetailFragment.this);


                            } else {
                                mContentAdapter.setNewData(response.getData().getAboutCourseList());
                                mContentAdapter.removeAllFooterView();
                            }


                        } else {
                            if (response.getData().getAboutCourseList() == null || (response.getData().getAboutCourseList() != null && response.getData().getAboutCourseList().size() == 0)) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                mContentAdapter.loadComplete();
                            } else {
                                mContentAdapter.addData(response.getData().getAboutCourseList());
                            }
                        }

                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * isApprove picks the operate or the cancel endpoint; both send the same course, student, type
     * and comment id and share one callback.
     */
    private void operateCourseFromNet(Boolean isApprove, final int type, String commenId) {

        GenericsCallback<BaseBean> genericsCallback = new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                showToast(response.getMsg());
                if (response.getError_code().equals("0")) {

                    sendClickMsg();

                    // Type 5 is the comment like, so comments reload from page 1; other types
                    // reload the detail to refresh the bottom bar.
                    if (5 == type) {
                        mCurrentPage = 1;
                        getCourseCommentFromNet(mCurrentPage);
                    } else {
                        getCourseDetailFromNet();
                    }

                }
            }
        };

        if (isApprove) {
            OkHttpUtils.get().url(Api.GET_OPERATE_COURSE)
                    .addParams("courseId", mCourseId)
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("type", type + "")
                    .addParams("commentId", commenId)
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        } else {
            OkHttpUtils.get().url(Api.GET_CANCEL_STATUS)
                    .addParams("courseId", mCourseId)
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("type", type + "")
                    .addParams("commentId", commenId)
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        }


    }

    /**
     * Sends the type and record id chosen by onTvSelectCourseClick; on success the detail reloads
     * so the button label follows the new selected state.
     */
    private void selectAndUnSelectCourseFromNet(int type, String courseStudentIds) {
        OkHttpUtils.get().url(Api.GET_SELECT_COURSE_AND_UNSELECT)
                .addParams("type", type + "")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("courseId", mCourseId)
                .addParams("courseStudentIds", courseStudentIds)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        showToast(response.getMsg());
                        if (response.getError_code().equals("0")) {
                            sendClickMsg();
                            getCourseDetailFromNet();
                        }
                    }
                });
    }


    /**
     * Fills the header and bottom bar from the bean; runs after each successful detail load.
     */
    private void initCourseDetailData() {

        CourseDetailParseBean.DataBean dataBean = mCourseDetailParseBean.getData();


        // Play count and start position come from the first response only; the other texts refresh
        // on every reload.
        if (TextUtils.isEmpty(mViewNum)) {
            mViewNum = dataBean.getCourseLesson().getViewed_num() + "";
            mTvPlayNum.setText("播放: " + dataBean.getCourseLesson().getViewed_num() + "次");
        }


        if (dataBean.getCourseStudent() != null) {
            if (mBegainTime == 0) {
                mBegainTime = dataBean.getCourseStudent().getLearned_hour();
                mEndTime = dataBean.getCourseStudent().getLearned_hour();
            }
        }


        mTvApproveNum.setText("" + dataBean.getCourseBase().getCkgood_num());
        mTvCourseType.setText(Utils.getCourseTypeStr(dataBean.getCourseBase().getType()));
        mTvCourseTime.setText(StringUtil.formateDataStr(dataBean.getCourseBase().getCreate_time()));
        mTvCourseTitle.setText(dataBean.getCourseLesson().getTitle());
        mTvCourseTeacher.setText(dataBean.getCourseBase().getTeacher_name());
        mTvCourseLearningHour.setText(dataBean.getCourseLearningSetting().getPeriod() + "");
        // Same star-to-progress scale as CourseAdapter.
        mRbCourse.setProgress((int) (dataBean.getCourseBase().getStar_num() * 10.0));
        mTvCourseDesc.setText(dataBean.getCourseBase().getIntro());
        mTvCourseLearningNum.setText(dataBean.getCourseLesson().getNumber() + "");
        mCourseStudentAdapter.setNewData(dataBean.getCourseStudents());

        initCheckStatues(dataBean);


        // Picks the video source once: a finished download whose file still exists plays locally,
        // while a missing, unfinished or deleted download falls back to the media URL.
        if (TextUtils.isEmpty(mVideoUrl)) {
            DownloadInfo downloadInfo = DownloadManager.getInstance().searchDownloadInfo(mCourseId);
            if (downloadInfo != null) {

                File file = new File(downloadInfo.getFileSavePath());

                if (downloadInfo.getState() == DownloadState.FINISHED && file.exists()) {
                    mVideoUrl = downloadInfo.getFileSavePath();
                    mVideoView.setVideoPath(mVideoUrl);
                } else {
                    mVideoUrl = dataBean.getCourseBase().getMedia_url();
                    mVideoView.setVideoPath(dataBean.getCourseBase().getMedia_url());
                }
            } else {
                mVideoUrl = dataBean.getCourseBase().getMedia_url();
                mVideoView.setVideoPath(dataBean.getCourseBase().getMedia_url());
            }


        }

        ImageLoaderUtil.getInstance().loadImage(getActivity(), dataBean.getCourseBase().getLarge_img(), R.mipmap.img_none, R.mipmap.img_none, mIvCourseImg);

    }

    /**
     * Praise, collection, download and selected use 0 for off and any other value for on; setting
     * type "1" shows the required-course label instead of a selection state.
     */
    private void initCheckStatues(CourseDetailParseBean.DataBean dataBean) {
        if (dataBean.getPraise() == 0) {
            mIvCourseApprove.setImageResource(R.mipmap.img_course_approve);
        } else {
            mIvCourseApprove.setImageResource(R.mipmap.img_course_approved);
        }

        if (dataBean.getCollection() == 0) {
            mIvCourseCollection.setImageResource(R.mipmap.img_course_collection);
            mTvCollection.setText(R.string.collection);
        } else {
            mIvCourseCollection.setImageResource(R.mipmap.img_course_collectioned);
            mTvCollection.setText(R.string.collectioned);
        }

        if (dataBean.getDownload() == 0) {
            mIvCourseDownload.setImageResource(R.mipmap.img_course_download);
            mTvDownload.setText(R.string.download);
        } else {
            mIvCourseDownload.setImageResource(R.mipmap.img_course_download);
            mTvDownload.setText(R.string.downloaded);
        }

        if (dataBean.getCourseLearningSetting().getType().equals("1")) {
            mTvSelectCourse.setText("必修课");
        } else {
            if (dataBean.getSelected() == 0) {
                mTvSelectCourse.setText(R.string.select_course);
            } else {
                mTvSelectCourse.setText(R.string.course_selected);
            }
        }

    }

    /**
     * Returns true when back was used to leave full screen and false when nothing was done.
     */
    public Boolean onBackPressed() {

        Boolean isBack = false;

        if (mIsFullScreen && mVideoView != null) {
            mVideoView.setFullscreen(false);
            isBack = true;
        }

        return isBack;
    }

    private void showStatuesBar() {
        // Before KitKat the spacer keeps whatever size the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatues.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatues.setLayoutParams(layoutParams);
            mLlStatues.setVisibility(View.VISIBLE);
        }

    }

    private void hideStatuesBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatues.getLayoutParams();
        layoutParams.height = 0;
        mLlStatues.setLayoutParams(layoutParams);
        mLlStatues.setVisibility(View.VISIBLE);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension; returns 0 when the resource id is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil.e("******", "" + result);
        return result;
    }

    @Override
    public void onDestroyView() {

        // Cancels requests tagged with this fragment; the watch-time report sets no tag, so it is
        // not included.
        if (getActivity() != null)
            OkHttpUtils.getInstance().cancelTag(this);

        super.onDestroyView();
    }
}
