/*
 * Process-wide registry of activities keyed by their toString, used to finish them all or all
 * except the index screen. Activities are held through SoftReference, so an entry can remain after
 * its activity has been reclaimed, and the finishing loops skip such null references.
 * getActivityManager creates one instance lazily with the first context passed.
 */
package com.youth.cadrelearning.manager;

import android.app.Activity;
import android.content.Context;

import com.youth.cadrelearning.activity.IndexActivity;
import com.youth.cadrelearning.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActivityManager {
    private static ActivityManager activityManager;

    private Context context;
    /**
     * Later calls return the same instance, and their context argument is ignored.
     */
    public static ActivityManager getActivityManager(final Context context) {
        if (activityManager == null)
            activityManager = new ActivityManager(context);
        return activityManager;
    }

    private ActivityManager(final Context context) {
        this.context = context;
    }

    /**
     * 缓存TASK
     */
    private final HashMap<String, SoftReference<Activity>> taskMap = new HashMap<>();

    /**
     * 将一Activity加入到Task集合中
     */
    public final void putActivity(Activity atv) {
        LogUtil.i("加入的activity name=" +atv.toString());
        // The key is toString, which by default is the class name plus a hash, so two instances of
        // one class get separate entries; putting the same instance again replaces its entry.
        taskMap.put(atv.toString(), new SoftReference<>(atv));
        LogUtil.i("taskMap 长度为："+taskMap.size());
    }

    /**
     * 将一Activity从Task集合中移除
     */
    public final void removeActivity(Activity atv) {
        LogUtil.i("回收的activity name=" +atv.toString());
        // Removal needs the same toString as the put; an unknown key changes nothing.
        taskMap.remove(atv.toString());
        LogUtil.i("taskMap 长度为："+taskMap.size());
    }


    /**
     * 将所有Task关闭
     */
    public final void exit() {
        // finish only asks each activity to close; the map is cleared after the loop rather than
        // while iterating over it.
        for (Map.Entry<String, SoftReference<Activity>> entry : taskMap
                .entrySet()) {
            SoftReference<Activity> activityReference = entry.getValue();
            Activity activity = activityReference.get();
            if (null != activity) {
                activity.finish();
            }
        }
        taskMap.clear();
    }

    /**
     * 关闭TASK，保留IndexActivity
     */
    public final void clearTaskKeepTop() {
        Iterator<Map.Entry<String, SoftReference<Activity>>> iter = taskMap.entrySet()
                .iterator();
        while (iter.hasNext()) {
            Map.Entry<String, SoftReference<Activity>> entry = iter.next();
            // Kept by substring match, e.g. a key
            // "com.youth.cadrelearning.activity.IndexActivity@…" contains the class name, so the
            // entry stays registered and its activity stays open.
            if (entry.getKey().contains(IndexActivity.class.getName()))
                continue;
            Activity activity = entry.getValue().get();
            if (null != activity) {
                activity.finish();
            }
            // Removing through the iterator keeps the loop valid; entries whose reference was
            // cleared are dropped as well.
            iter.remove();
        }
    }

    /**
     * Logs each key in HashMap order, which is unspecified.
     */
    public final void printTaskMap() {
        Iterator<Map.Entry<String, SoftReference<Activity>>> iter = taskMap.entrySet()
                .iterator();
        while (iter.hasNext()) {
            Map.Entry<String, SoftReference<Activity>> entry = iter.next();
            LogUtil.i(this.getClass().getName(), "名称："+entry.getKey());
        }
    }

}
