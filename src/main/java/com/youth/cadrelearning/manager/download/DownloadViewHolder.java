package com.youth.cadrelearning.manager.download;

import android.view.View;

import com.youth.cadrelearning.bean.model.DownloadInfo;

import org.xutils.common.Callback;
import org.xutils.x;

import java.io.File;

/**
 * One list row that shows a download. The constructor injects the subclass's @ViewInject fields
 * from the row view; DownloadManager calls the on* methods while this row's download runs.
 */
public abstract class DownloadViewHolder {

    protected DownloadInfo downloadInfo;

    public DownloadViewHolder(View view, DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        x.view().inject(this, view);
    }

    /**
     * Binds this row to another download (a recycled row).
     */
    public void update(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public abstract void onWaiting();

    public abstract void onStarted();

    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(File result);

    public abstract void onError(Throwable ex, boolean isOnCallback);

    public abstract void onCancelled(Callback.CancelledException cex);
}
