/*
 * Lists the courses whose downloads are not finished and lets the user select and delete them. The
 * list comes from DownloadManager.getUnDownloadedInfos(). mStatuesMap keeps a selected flag for
 * each list position and is rebuilt together with the list in initData, so the two stay in step.
 * Each displayed row starts or resumes its download with its view holder as the progress callback,
 * and a finished download reloads the list. Edit mode is toggled from DownloadingActivity through
 * onRightFirstClick, which also sets the header text and the bottom delete bar.
 */
package com.youth.cadrelearning.fragment;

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

import com.haozhang.lib.SlantedTextView;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.DownloadingActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.model.DownloadInfo;
import com.youth.cadrelearning.manager.download.DownloadManager;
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
 * @Description: 正在下载list (与 MyDownloadedFragment 同样的布局和编辑方式, 数据为未下载完成的课程)
 * @see DownloadingActivity
 */
public class MyDownloadingFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null when the manager returns none; getCount treats that as an empty list.
     */
    private List<DownloadInfo> mDownloadingInfos;
    private Head mHead;
    private DownloadManager mDownloadManager;
    private DownloadListAdapter mDownloadListAdapter;
    /**
     * The key is a row position in mDownloadingInfos and the value is whether that row is
     * selected; valid only until the list is reloaded.
     */
    private HashMap<Integer, Boolean> mStatuesMap = new HashMap<>();
    /**
     * True while the selection circles and the bottom bar are shown.
     */
    private Boolean mIsEdit = false;
    private ListView mListView;
    private LinearLayout mLlBottom;
    private SwipeRefreshLayout mSrl;

    @Override
    protected int setResource() {
        return R.layout.fragment_downloaded;
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires the host to be a DownloadingActivity whose head already exists.
        mHead = ((DownloadingActivity) getActivity()).getmHead();
        mDownloadManager = DownloadManager.getInstance();
        mListView = (ListView) view.findViewById(R.id.lv);
        mLlBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        mSrl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        // 本界面就是 "正在下载", 不需要进入正在下载的入口
        view.findViewById(R.id.ll_my_download).setVisibility(View.GONE);
        view.findViewById(R.id.tv_select_all).setOnClickListener(this);
        view.findViewById(R.id.tv_delete).setOnClickListener(this);
        // Loaded before the adapter is set, so the first layout pass sees the list and its flags.
        initData();
        mDownloadListAdapter = new DownloadListAdapter();
        mListView.setAdapter(mDownloadListAdapter);
        // The empty view appears whenever the adapter has no rows.
        ViewUtils.setEmptyView(mListView, ViewUtils.getNormalEmptyView(inflater, R.mipmap.img_download_null, R.string.none_download));
    }

    /**
     * 重新读取未下载完成的列表, 选中状态全部置为 false
     */
    private void initData() {
        mDownloadingInfos = mDownloadManager.getUnDownloadedInfos();
        mStatuesMap.clear();
        if (null != mDownloadingInfos) {
            for (int i = 0; i < mDownloadingInfos.size(); i++) {
                // One false flag per row: three downloads give keys 0, 1 and 2.
                mStatuesMap.put(i, false);
            }
        }
    }

    @Override
    protected void initOther() {
        super.initOther();
        mListView.setOnItemClickListener(this);
        mSrl.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all:
                // Keys run from 0 to size - 1, so this marks every row.
                for (int i = 0; i < mStatuesMap.size(); i++) {
                    mStatuesMap.put(i, true);
                }
                mDownloadListAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // With nothing selected, it only warns and stays in edit mode.
                if (!mStatuesMap.containsValue(true)) {
                    showToast("请选择要删除的课程！");
                    break;
                }
                for (Map.Entry<Integer, Boolean> entry : mStatuesMap.entrySet()) {
                    if (entry.getValue()) {
                        try {
                            // Keys index the list as loaded before this delete, and the list is
                            // only reloaded afterwards, so removing entry 0 does not shift entry
                            // 2. A failed removal is printed and the loop continues.
                            mDownloadManager.removeDownload(mDownloadingInfos.get(entry.getKey()));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
                showToast("删除成功！");
                // Reloads, then leaves edit mode and hides the bar, so the header and the list
                // match the new data.
                initData();
                mIsEdit = false;
                mLlBottom.setVisibility(View.GONE);
                mHead.mTvRightText.setText(R.string.edit);
                mDownloadListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 头部右侧 编辑/取消 切换 (DownloadingActivity 调用); 列表为空时不进入编辑
     */
    public void onRightFirstClick() {
        // With no rows the toggle does nothing.
        if (0 == mDownloadListAdapter.getCount()) return;
        // Chosen from the old state: entering edit mode shows the cancel text and the bottom bar,
        // while leaving it shows the edit text and hides the bar.
        mHead.mTvRightText.setText(mIsEdit ? R.string.edit : R.string.cancle);
        mLlBottom.setVisibility(mIsEdit ? View.GONE : View.VISIBLE);
        mIsEdit = !mIsEdit;
        mDownloadListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 只有编辑状态下点击才有作用: 切换选中
        if (mIsEdit) {
            // Flips the tapped row's flag; outside edit mode, taps do nothing.
            mStatuesMap.put(position, !mStatuesMap.get(position));
            mDownloadListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The reload below is a direct call that returns the list, so the spinner is stopped right
        // away.
        mSrl.setRefreshing(false);
        initData();
        mDownloadListAdapter.notifyDataSetChanged();
    }

    private class DownloadListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == mDownloadingInfos ? 0 : mDownloadingInfos.size();
        }

        @Override
        public Object getItem(int position) {
            // Assumes the list is non-null, which holds whenever getCount returned more than zero.
            return mDownloadingInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadingItemViewHolder holder;
            DownloadInfo downloadInfo = mDownloadingInfos.get(position);
            // A new row inflates the layout and binds a holder to this info; a recycled row
            // rebinds its holder through update, so the callbacks show the new course.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_course_download, null);
                holder = new DownloadingItemViewHolder(convertView, downloadInfo);
                convertView.setTag(holder);
            } else {
                holder = (DownloadingItemViewHolder) convertView.getTag();
                holder.update(downloadInfo);
            }
            // 继续 (或开始) 下载, 进度回调到本行
            try {
                // Runs each time getView builds this row, passing the holder so that progress
                // callbacks update this row's views; a DbException is only logged.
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
                LogUtil.e("******", "添加下载失败");
            }
            // The check circle shows only in edit mode and is filled blue when the row's flag is
            // true.
            holder.iv_check.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);
            holder.iv_check.setImageResource(mStatuesMap.get(position) ? R.mipmap.img_right_white_bg_circle_blue : R.drawable.shape_circle_bg_tran_border_gray_r12);
            return convertView;
        }
    }

    /**
     * 一行下载中的课程; tv_file_size 显示下载进度
     */
    public class DownloadingItemViewHolder extends DownloadViewHolder {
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
         * The annotated views must already be bound when the base constructor returns, because
         * loadImage and refresh use them right away.
         */
        public DownloadingItemViewHolder(View view, DownloadInfo downloadInfo) {
            super(view, downloadInfo);
            loadImage();
            refresh("等待下载");
        }

        @Override
        public void update(DownloadInfo downloadInfo) {
            // Rebinding resets the row to the waiting text until the download reports again.
            super.update(downloadInfo);
            loadImage();
            refresh("等待下载");
        }

        @Override
        public void onWaiting() {
            refresh("等待下载");
        }

        @Override
        public void onStarted() {
            refresh("开始下载");
        }

        @Override
        public void onLoading(long total, long current) {
            // Shows current and total bytes converted by Utils.byte2Mb, separated by a slash and
            // followed by MB.
            refresh(Utils.byte2Mb(current) + " / " + Utils.byte2Mb(total) + " MB");
        }

        @Override
        public void onSuccess(File result) {
            // 下载完成的课程移出本列表
            if (getActivity() != null) {
                // The guard keeps a late callback arriving after detach from touching the list.
                initData();
                mDownloadListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Errors and cancellations leave the row in place and only change its status text.
            refresh("下载失败");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            refresh("已暂停");
        }

        /**
         * Rewrites every text in the row from the holder's downloadInfo; only the progress text
         * changes between calls.
         */
        private void refresh(String progress) {
            tv_learning_hour.setText("学时: " + downloadInfo.getLearningHour());
            tv_learning_num.setText(downloadInfo.getLearningNum() + "人学习");
            stv_tag.setText(Utils.getCourseTypeStr(downloadInfo.getType()));
            tv_title.setText(downloadInfo.getTitle());
            tv_teacher.setText("讲师：" + downloadInfo.getTeacherName());
            tv_file_size.setText(progress);
        }

        private void loadImage() {
            // The same placeholder image is used while loading and on failure.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), downloadInfo.getImgUrl(), R.mipmap.img_none, R.mipmap.img_none, iv_course);
        }
    }
}
