package com.youth.cadrelearning.manager.download;

/**
 * 下载状态; value() 按进度递增, 小于 FINISHED 的都是未完成。
 */
public enum DownloadState {
    WAITING(0), STARTED(1), ERROR(2), STOPPED(3), FINISHED(4);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * @return the state with this value, STOPPED for an unknown one
     */
    public static DownloadState valueOf(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return STOPPED;
    }
}
