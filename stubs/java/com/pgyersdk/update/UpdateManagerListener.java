// Stand-in for the Pgyer update SDK's UpdateManagerListener (stubs/): the update answers, and helpers to read an update and fetch it.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads a JSON object with the keys versionName, releaseNote and downloadURL. */
    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        try {
            JSONObject json = new JSONObject(result);
            bean.setVersionName(json.optString("versionName"));
            bean.setReleaseNote(json.optString("releaseNote"));
            bean.setDownloadURL(json.optString("downloadURL"));
        } catch (JSONException e) {
            // Left empty when the text is not JSON.
        }
        return bean;
    }

    /** Hands the download to whatever app opens the URL (normally a browser). */
    public static void startDownloadTask(Activity activity, String downloadUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
