package com.youth.cadrelearning.manager.download;

import android.util.Log;

import com.youth.cadrelearning.bean.model.DownloadInfo;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 课程视频下载管理: keeps one DownloadInfo record per course in the xUtils database and runs the
 * downloads with x.http(). While a download runs, its record follows the state, progress and
 * file length, and the callbacks go on to the row (DownloadViewHolder) that shows it.
 */
public final class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static final String DB_NAME = "download.db";
    private static final int DB_VERSION = 1;

    private static DownloadManager instance;

    static {
        ColumnConverterFactory.registerColumnConverter(DownloadState.class, new DownloadStateConverter());
    }

    private final DbManager db;
    /**
     * Running downloads by DownloadInfo id.
     */
    private final Map<Long, DownloadCallback> mCallbackMap = new ConcurrentHashMap<>();

    private DownloadManager() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION);
        db = x.getDb(daoConfig);
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * @return whether this course has a download record (finished or not)
     */
    public boolean isExist(String courseId) {
        return searchDownloadInfo(courseId) != null;
    }

    /**
     * @return the course's download record, null if there is none
     */
    public DownloadInfo searchDownloadInfo(String courseId) {
        try {
            return findByCourseId(courseId);
        } catch (DbException e) {
            Log.e(TAG, "searchDownloadInfo", e);
            return null;
        }
    }

    private DownloadInfo findByCourseId(String courseId) throws DbException {
        List<DownloadInfo> all = db.findAll(DownloadInfo.class);
        if (all != null && courseId != null) {
            for (DownloadInfo info : all) {
                if (courseId.equals(String.valueOf(info.getCourseId()))) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Starts (or resumes) the course's download. A course without a record gets one; a download
     * that is already running only gets the new viewHolder; a finished one is left alone.
     *
     * @param viewHolder the row to tell about progress, may be null
     */
    public void startDownload(String url, String learningHour, String learningNum, String title,
                              String teacherName, String type, String imgUrl, int courseId,
                              String fileSavePath, boolean autoResume, boolean autoRename,
                              DownloadViewHolder viewHolder) throws DbException {
        DownloadInfo downloadInfo = findByCourseId(String.valueOf(courseId));
        if (downloadInfo != null) {
            DownloadCallback running = mCallbackMap.get(downloadInfo.getId());
            if (running != null) {
                running.setViewHolder(viewHolder);
                return;
            }
            if (downloadInfo.getState() == DownloadState.FINISHED) {
                return;
            }
        } else {
            downloadInfo = new DownloadInfo();
            downloadInfo.setCourseId(courseId);
            downloadInfo.setWatchTimes(0);
        }
        downloadInfo.setUrl(url);
        downloadInfo.setLearningHour(learningHour);
        downloadInfo.setLearningNum(learningNum);
        downloadInfo.setTitle(title);
        downloadInfo.setTeacherName(teacherName);
        downloadInfo.setType(type);
        downloadInfo.setImgUrl(imgUrl);
        downloadInfo.setFileSavePath(fileSavePath);
        downloadInfo.setAutoResume(autoResume);
        downloadInfo.setAutoRename(autoRename);
        downloadInfo.setState(DownloadState.WAITING);
        if (downloadInfo.getId() == 0) {
            db.saveBindingId(downloadInfo);
        } else {
            db.update(downloadInfo);
        }

        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(fileSavePath);
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        params.setCancelFast(true);
        DownloadCallback callback = new DownloadCallback(downloadInfo, viewHolder);
        mCallbackMap.put(downloadInfo.getId(), callback);
        callback.setCancelable(x.http().get(params, callback));
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) throws DbException {
        db.update(downloadInfo);
    }

    public List<DownloadInfo> getAllDownloadInfos() {
        List<DownloadInfo> all = null;
        try {
            all = db.findAll(DownloadInfo.class);
        } catch (DbException e) {
            Log.e(TAG, "getAllDownloadInfos", e);
        }
        return all == null ? new ArrayList<DownloadInfo>() : all;
    }

    /**
     * @return the finished downloads
     */
    public List<DownloadInfo> getDownloadedInfos() {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : getAllDownloadInfos()) {
            if (info.getState() == DownloadState.FINISHED) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * @return the downloads not finished yet (waiting, running, stopped or failed)
     */
    public List<DownloadInfo> getUnDownloadedInfos() {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : getAllDownloadInfos()) {
            if (info.getState() != DownloadState.FINISHED) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Cancels the download if it runs, then deletes its record and its file.
     */
    public void removeDownload(DownloadInfo downloadInfo) throws DbException {
        DownloadCallback callback = mCallbackMap.remove(downloadInfo.getId());
        if (callback != null) {
            callback.cancel();
        }
        db.deleteById(DownloadInfo.class, downloadInfo.getId());
        String path = downloadInfo.getFileSavePath();
        if (path != null) {
            new File(path).delete();
            // the part that a resumable download has fetched so far
            new File(path + ".tmp").delete();
        }
    }

    /**
     * Follows one download: keeps its record up to date and tells the row showing it.
     */
    private class DownloadCallback implements Callback.ProgressCallback<File> {

        private final DownloadInfo downloadInfo;
        private DownloadViewHolder viewHolder;
        private Callback.Cancelable cancelable;

        DownloadCallback(DownloadInfo downloadInfo, DownloadViewHolder viewHolder) {
            this.downloadInfo = downloadInfo;
            this.viewHolder = viewHolder;
        }

        void setViewHolder(DownloadViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        void setCancelable(Callback.Cancelable cancelable) {
            this.cancelable = cancelable;
        }

        void cancel() {
            if (cancelable != null) {
                cancelable.cancel();
            }
        }

        /**
         * @return the row, if it still shows this download (a recycled row may show another one)
         */
        private DownloadViewHolder holder() {
            if (viewHolder == null || viewHolder.downloadInfo == null
                    || viewHolder.downloadInfo.getId() != downloadInfo.getId()) {
                return null;
            }
            viewHolder.downloadInfo = downloadInfo;
            return viewHolder;
        }

        /**
         * Writes only the columns this download changes, so watch times saved meanwhile stay.
         */
        private void save() {
            try {
                db.update(downloadInfo, "state", "progress", "fileLength", "fileSavePath");
            } catch (DbException e) {
                Log.e(TAG, "save " + downloadInfo.getCourseId(), e);
            }
        }

        @Override
        public void onWaiting() {
            downloadInfo.setState(DownloadState.WAITING);
            save();
            DownloadViewHolder holder = holder();
            if (holder != null) {
                holder.onWaiting();
            }
        }

        @Override
        public void onStarted() {
            downloadInfo.setState(DownloadState.STARTED);
            save();
            DownloadViewHolder holder = holder();
            if (holder != null) {
                holder.onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            if (!isDownloading) {
                return;
            }
            downloadInfo.setState(DownloadState.STARTED);
            downloadInfo.setFileLength(total);
            downloadInfo.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
            save();
            DownloadViewHolder holder = holder();
            if (holder != null) {
                holder.onLoading(total, current);
            }
        }

        @Override
        public void onSuccess(File result) {
            downloadInfo.setState(DownloadState.FINISHED);
            downloadInfo.setProgress(100);
            // with autoRename the file may have got another name
            downloadInfo.setFileSavePath(result.getAbsolutePath());
            downloadInfo.setFileLength(result.length());
            save();
            DownloadViewHolder holder = holder();
            if (holder != null) {
                holder.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.e(TAG, "download " + downloadInfo.getUrl(), ex);
            downloadInfo.setState(DownloadState.ERROR);
            save();
            DownloadViewHolder holder = holder();
            if (holder != null) {
                holder.onError(ex, isOnCallback);
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
            downloadInfo.setState(DownloadState.STOPPED);
            save();
            DownloadViewHolder holder = holder();
            if (holder != null) {
                holder.onCancelled(cex);
            }
        }

        @Override
        public void onFinished() {
            // only this download's own entry; a new start may have replaced it
            if (mCallbackMap.get(downloadInfo.getId()) == this) {
                mCallbackMap.remove(downloadInfo.getId());
            }
        }
    }
}
