/*
 * Persistent row for one video download, mapped by xUtils annotations onto the download table so
 * that each field is a column of the same name. Besides the transfer details (url, save path, file
 * length, progress and a state that starts at WAITING), it carries course display data: title,
 * teacher, cover image, hours, learner count and type.
 */
package com.youth.cadrelearning.bean.model;

import com.youth.cadrelearning.manager.download.DownloadState;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Describe: 一条课程视频的下载记录 (xUtils 数据库表 download), 由 DownloadManager 读写。
 * courseId 标识课程; watchTimes 为离线观看累计秒数, 登录时同步给服务器后清零。
 */
@Table(name = "download")
public class DownloadInfo {

    /**
     * Primary key column, marked by isId.
     */
    @Column(name = "id", isId = true)
    private long id;
    /**
     * Defaults to WAITING, so a freshly built record reads as queued until another state is set.
     */
    @Column(name = "state")
    private DownloadState state = DownloadState.WAITING;
    @Column(name = "url")
    private String url;
    /**
     * learningHour and learningNum are kept as strings, unlike the numeric fields, so they are
     * stored and shown exactly as given.
     */
    @Column(name = "learningHour")
    private String learningHour;
    @Column(name = "learningNum")
    private String learningNum;
    @Column(name = "title")
    private String title;
    @Column(name = "teacherName")
    private String teacherName;
    /**
     * Free-form text label; this class places no rule on its values.
     */
    @Column(name = "type")
    private String type;
    @Column(name = "imgUrl")
    private String imgUrl;
    /**
     * Course id; several rows may share one courseId because no uniqueness is declared here.
     */
    @Column(name = "courseId")
    private int courseId;
    @Column(name = "fileSavePath")
    private String fileSavePath;
    @Column(name = "autoResume")
    private boolean autoResume;
    @Column(name = "autoRename")
    private boolean autoRename;
    /**
     * Held as a long so that sizes beyond the int range still fit.
     */
    @Column(name = "fileLength")
    private long fileLength;
    /**
     * 0-100
     */
    @Column(name = "progress")
    private int progress;
    @Column(name = "watchTimes")
    private int watchTimes;

    /**
     * No-argument constructor that xUtils needs to create instances when it reads rows.
     */
    public DownloadInfo() {
    }

    /**
     * Zero on a new instance until it is set or assigned by the database.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLearningHour() {
        return learningHour;
    }

    public void setLearningHour(String learningHour) {
        this.learningHour = learningHour;
    }

    public String getLearningNum() {
        return learningNum;
    }

    public void setLearningNum(String learningNum) {
        this.learningNum = learningNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getWatchTimes() {
        return watchTimes;
    }

    public void setWatchTimes(int watchTimes) {
        this.watchTimes = watchTimes;
    }
}
