/*
 * Shows the courses that the download manager reports as downloaded, and links to the screen of
 * unfinished downloads. The user can open a course, or switch to edit mode to tick several and
 * delete them. initData pulls the list and rebuilds a position-to-ticked map. Each reload path
 * (pull to refresh, return from the downloading screen, delete) calls initData and then redraws
 * the adapter. The adapter reads the list, the map and the edit flag every time it draws a row.
 * The host activity's header button flips the edit flag through onRightFirstClick. Each row's
 * holder also acts as a download listener and redraws its row on every callback.
 */
package com.youth.cadrelearning.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.CourseDetailActivity;
import com.youth.cadrelearning.activity.DownloadedActivity;
import com.youth.cadrelearning.activity.DownloadingActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.DownloadInfo;
import com.youth.cadrelearning.manager.download.DownloadManager;
import com.youth.cadrelearning.manager.download.DownloadState;
import com.youth.cadrelearning.manager.download.DownloadViewHolder;
import com.youth.cadrelearning.util.ImageLoaderUtil;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.Utils;
import com.youth.cadrelearning.util.ViewUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 下载list
 * @see DownloadingActivity 下载中界面
 */
public class MyDownloadedFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * This is a snapshot of the manager's downloaded list and may be null, which getCount treats
     * as empty.
     */
    private List<DownloadInfo> mDownloadedInfos;
    private Head mHead;
    private DownloadManager mDownloadManager;
    private DownloadListAdapter mDownloadListAdapter;
    /**
     * Maps each list index from 0 to size-1 to whether that row is ticked. initData keeps exactly
     * those keys, and select-all and getView depend on that.
     */
    private HashMap<Integer, Boolean> mStatuesMap = new HashMap<>();
    /**
     * True while the row checkboxes and the bottom delete bar are shown.
     */
    private Boolean mIsEdit = false;
    @Bind(R.id.tv_downloading_num)
    TextView mTvDownloadNum;
    @Bind(R.id.ll_my_download)
    LinearLayout mLlDownload;
    @Bind(R.id.lv)
    ListView mListView;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.tv_select_all)
    TextView mTvSelectAll;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;

    @Override
    protected int setResource() {
        return R.layout.fragment_downloaded;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast assumes the host is DownloadedActivity, whose header text this fragment
        // rewrites between Edit and Cancel.
        DownloadedActivity activity = (DownloadedActivity) getActivity();
        mHead = activity.getmHead();
        mDownloadManager = DownloadManager.getInstance();
        // The data is loaded before the adapter is created, so the adapter's first getCount
        // already sees the list.
        initData();
        initDownloadNumLl();
        mDownloadListAdapter = new DownloadListAdapter();
        mListView.setAdapter(mDownloadListAdapter);
        initEmptyView();
        if (null != mDownloadedInfos) {
            LogUtil.i("@@@@@@@" + mDownloadedInfos.size());
        } else {
            LogUtil.i("@@@@@@@ kong ");
        }
    }

    private void initEmptyView() {
        ViewUtils.setEmptyView(mListView, ViewUtils.getNormalEmptyView(inflater, R.mipmap.img_download_null , R.string.none_download));
    }

    /**
     * Shows the entry to the downloading screen with the number of unfinished downloads; for
     * example, three pending gives "3". With none, or a null list, the entry is hidden.
     */
    private void initDownloadNumLl() {
        List<DownloadInfo> unDownloadedInfos = mDownloadManager.getUnDownloadedInfos();
        if (null != unDownloadedInfos && 0 != unDownloadedInfos.size()) {
            mTvDownloadNum.setText(unDownloadedInfos.size() + "");
            mLlDownload.setVisibility(View.VISIBLE);
        } else {
            mLlDownload.setVisibility(View.GONE);
        }
    }

    private void initData() {
        mDownloadedInfos = mDownloadManager.getDownloadedInfos();
        // drop selections for positions that no longer exist
        mStatuesMap.clear();
        // With three items the map becomes {0=false, 1=false, 2=false}; an empty or null list
        // leaves it empty.
        if (null != mDownloadedInfos && 0 != mDownloadedInfos.size()) {
            for (int i = 0; i < mDownloadedInfos.size(); i++) {
                mStatuesMap.put(i, false);
            }
        }
    }

    protected void initOther() {
        super.initOther();
        mListView.setOnItemClickListener(this);
        mSrl.setOnRefreshListener(this);
    }

    @OnClick(R.id.ll_my_download)
    void onLlDownloadClick(View v) {
        // This uses request code 0. Whatever result comes back, onActivityResult reloads both the
        // counter and the list.
        startActivityForResult(this, DownloadingActivity.class, 0);
    }

    @OnClick(R.id.tv_select_all)
    void onTvSelectAllClick(View v) {
        // Looping by index works because the keys are exactly 0 to size-1.
        for (int i = 0; i < mStatuesMap.size(); i++) {
            mStatuesMap.put(i, true);
        }
        mDownloadListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    void onTvDeleteClick(View v) {
        // If nothing is ticked, only a toast is shown and edit mode stays on.
        if (mStatuesMap.containsValue(true)) {
            boolean failed = false;
            for (Map.Entry<Integer, Boolean> entry : mStatuesMap.entrySet()) {
                if (entry.getValue()) {
                    try {
                        // Each key is a position in the list as it was loaded before this loop.
                        // The field is not reloaded until initData runs afterwards, so every index
                        // still refers to the ticked item.
                        mDownloadManager.removeDownload(mDownloadedInfos.get(entry.getKey()));
                    } catch (DbException e) {
                        // A database failure on one item is printed and the remaining selections
                        // are still processed; the toast then tells of it.
                        e.printStackTrace();
                        failed = true;
                    }
                }
            }
            showToast(failed ? "删除失败！" : "删除成功！");
            // The order is reload, then leave edit mode, then redraw. The fresh map has every
            // entry false, so no tick carries over to an item that shifts into a deleted row's
            // position.
            initData();
            resetStatues();
            mDownloadListAdapter.notifyDataSetChanged();
        } else {
            showToast("请选择要删除的课程！");
        }
    }

    private void resetStatues() {
        mIsEdit = false;
        mLlBottom.setVisibility(View.GONE);
        mHead.mTvRightText.setText(R.string.edit);
    }

    public void onRightFirstClick() {
        // An empty list has nothing to edit, so the header button does nothing.
        if (0 == mDownloadListAdapter.getCount()) return;
        if (!mIsEdit) {                                 //编辑
            mHead.mTvRightText.setText(R.string.cancle);
            mLlBottom.setVisibility(View.VISIBLE);
        } else {                                        //取消
            mHead.mTvRightText.setText(R.string.edit);
            mLlBottom.setVisibility(View.GONE);
        }
        mIsEdit = !mIsEdit;
        mDownloadListAdapter.notifyDataSetChanged();
    }

    private class DownloadListAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        private Context mContext;

        public DownloadListAdapter() {
            mContext = getContext();
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, which lets the empty view set in initEmptyView
            // appear.
            if (null != mDownloadedInfos && 0 != mDownloadedInfos.size()) {
                return mDownloadedInfos.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return mDownloadedInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are positions, the same numbers used as keys of the selection map.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DownloadItemViewHolder holder;
            final DownloadInfo downloadInfo = mDownloadedInfos.get(position);
            // A new row builds a holder bound to its item. A recycled row rebinds its existing
            // holder to the item at this position.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_course_download, null);
                holder = new DownloadItemViewHolder(convertView, downloadInfo);
                convertView.setTag(holder);
                holder.refresh();
            } else {
                holder = (DownloadItemViewHolder) convertView.getTag();
                holder.update(downloadInfo);
            }
            DownloadState state = downloadInfo.getState();
            // Any item whose state orders before FINISHED is handed back to the manager with this
            // row's holder as its listener, so that item's download callbacks redraw this row.
            if (state.value() < DownloadState.FINISHED.value()) {
                try {
                    mDownloadManager.startDownload(
                            downloadInfo.getUrl(),
                            downloadInfo.getLearningHour(),
                            downloadInfo.getLearningNum(),
                            downloadInfo.getTitle(),
                            downloadInfo.getTeacherName(),
                            downloadInfo.getType(),
                            downloadInfo.getImgUrl(),
                            downloadInfo.getCourseId(),
                            downloadInfo.getFileSavePath(),
                            downloadInfo.isAutoResume(),
                            downloadInfo.isAutoRename(),
                            holder);
                } catch (DbException ex) {
                    // If registering the download fails, the failure is only logged and the row is
                    // still drawn.
                    LogUtil.e("******", "添加下载失败");
                }
            }
            if (mIsEdit) {
                holder.iv_check.setVisibility(View.VISIBLE);
            } else {
                holder.iv_check.setVisibility(View.GONE);
            }
            // Unboxing needs a key for this position, which initData supplies for every index of
            // the list.
            holder.iv_check.setImageResource(mStatuesMap.get(position) ? R.mipmap.img_right_white_bg_circle_blue : R.drawable.shape_circle_bg_tran_border_gray_r12);
            return convertView;
        }
    }

    /**
     * Extending the download view holder lets the manager's progress callbacks land here, and each
     * one redraws the row from the held info. xUtils fills the annotated fields from the row view.
     */
    public class DownloadItemViewHolder extends DownloadViewHolder {
        @ViewInject(R.id.stv_tag)
        SlantedTextView stv_tag;
        @ViewInject(R.id.iv_course)
        ImageView iv_course;
        @ViewInject(R.id.iv_check)
        ImageView iv_check;
        @ViewInject(R.id.tv_title)
        TextView tv_title;
        @ViewInject(R.id.tv_learning_num)
        TextView tv_learning_num;
        @ViewInject(R.id.tv_learning_hour)
        TextView tv_learning_hour;
        @ViewInject(R.id.tv_teacher)
        TextView tv_teacher;
        @ViewInject(R.id.tv_file_size)
        TextView tv_file_size;

        /**
         * super stores the view and the info before refresh reads the injected views and the info.
         */
        public DownloadItemViewHolder(View view, DownloadInfo downloadInfo) {
            super(view, downloadInfo);
            this.refresh();
        }

        @Override
        public void update(DownloadInfo downloadInfo) {
            super.update(downloadInfo);
            this.refresh();
        }

        @Override
        public void onWaiting() {
            this.refresh();
        }

        @Override
        public void onStarted() {
            this.refresh();
        }

        @Override
        public void onLoading(long total, long current) {
            this.refresh();
        }

        @Override
        public void onSuccess(File result) {
            this.refresh();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            this.refresh();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            this.refresh();
        }

        /**
         * The row is filled only from the stored info's course details, with the byte length
         * converted by Utils.byte2Mb and suffixed " MB". The progress numbers passed to onLoading
         * are not shown.
         */
        public void refresh() {
            tv_learning_hour.setText("学时: " + downloadInfo.getLearningHour());
            tv_learning_num.setText(downloadInfo.getLearningNum() + "人学习");
            stv_tag.setText(Utils.getCourseTypeStr(downloadInfo.getType()));
            tv_title.setText(downloadInfo.getTitle());
            tv_teacher.setText("讲师：" + downloadInfo.getTeacherName());
            tv_file_size.setText(Utils.byte2Mb(downloadInfo.getFileLength()) + " MB");
            ImageLoaderUtil.getInstance().loadImage(MyDownloadedFragment.this.getActivity(), downloadInfo.getImgUrl(), R.mipmap.img_none,R.mipmap.img_none, iv_course);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        {
            LogUtil.i("点击了。。。" + position);
            if (mIsEdit) {
                // In edit mode a tap toggles this row's tick (for example, false becomes true) and
                // redraws the list.
                mStatuesMap.put(position, !mStatuesMap.get(position));
                mDownloadListAdapter.notifyDataSetChanged();
            } else {
                // Outside edit mode a tap opens the course details, passing the course id as a
                // string under "courseId".
                String courseId = mDownloadedInfos.get(position).getCourseId() + "";
                Bundle bundle = new Bundle();
                bundle.putString("courseId", courseId);
                startActivityWithData(CourseDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once because the reload below takes its lists straight from
        // the manager's return values.
        mSrl.setRefreshing(false);
        initData();
        initDownloadNumLl();
        mDownloadListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload is skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            initData();
            initDownloadNumLl();
            mDownloadListAdapter.notifyDataSetChanged();
        }
    }
}
