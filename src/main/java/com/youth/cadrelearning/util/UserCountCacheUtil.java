/*
 * Reads and writes the logged-in user's cached details in SharedPreferences. All methods but the
 * token pair open the private file named by Constant.SP; the token pair uses the file named by
 * Constant.TOKEN. Setters call commit, which writes on the calling thread before returning, and
 * getters return a fixed default when a key is absent. clearAll empties the Constant.SP file at
 * once, while MoveId and MovePassword remove single keys.
 */
package com.youth.cadrelearning.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.youth.cadrelearning.constant.Constant;

/**
 * 用户信息缓存工具类
 */
public class UserCountCacheUtil {

    /**
     * 删除用户的手机号
     * @param context
     */
    public static void MoveId(Context context) {
        // Removes only the Constant.ID entry; every other cached field stays.
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        editor.remove(Constant.ID);
        editor.commit();
    }

    /**
     * 删除用户的密码
     * @param context
     */
    public static void MovePassword(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        // The literal "password" key must match the one used by cachedPassword and
        // getCachedPassword.
        editor.remove("password");
        editor.commit();
    }

    /**
     * 清空缓存数据
     *
     * @param context
     */
    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        // clear() drops every key in the Constant.SP file, including ids, names and the password.
        // The token survives only if Constant.TOKEN names a different file.
        // Callback.onCommentSuccess calls this before returning to login.
        editor.clear().commit();

    }

    /**
     * 获取缓存手机号码
     *
     * @param context
     * @return 手机号
     */
    public static String getCachedId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Returns null when no id was cached.
        return pref.getString(Constant.ID, null);
    }

    /**
     * 设置缓存手机号码
     *
     * @param context
     * @param id 手机号
     */
    public static void cachedId(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        // SharedPreferences treats putString with null as removing the key, so caching a null id
        // clears it.
        editor.putString(Constant.ID, id);
        editor.commit();
    }

    /**
     * 获取缓存的studentId
     *
     * @param context
     * @return
     */
    public static String getCachedStudentId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Returns null when no studentId was cached.
        return pref.getString(Constant.STUDENTID, null);
    }

    /**
     * 设置缓存的studentId
     *
     * @param context
     * @param studentId studentId
     */
    public static void cachedStudentId(Context context, String studentId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        editor.putString(Constant.STUDENTID, studentId);
        editor.commit();
    }

    /**
     * 保存用户的userid
     */
    public static void cachedUserId(Context context, int userId) {
        SharedPreferences.Editor edit = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        // The id is stored as an int under "userId", so reading this key as a string would throw
        // ClassCastException.
        edit.putInt("userId", userId);
        edit.commit();
    }

    /**
     * 获取缓存的userid
     *
     * @param context
     * @return
     */
    public static int getCachedUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // 0 is returned when nothing was saved, so a stored id of 0 looks the same as no id.
        return pref.getInt("userId", 0);
    }


    /**
     * 保存用户是否绑定手机号
     */
    public static void cachedIsBindMobile(Context context, int status) {
        SharedPreferences.Editor edit = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        // The status is stored as an int under "if_bind_mobile".
        edit.putInt("if_bind_mobile", status);
        edit.commit();
    }

    /**
     * 获取缓存手机号的绑定状态
     *
     * @param context
     * @return
     */
    public static int getCachedIsBindMobile(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Returns 0 when no status was saved, the same value as a stored 0.
        return pref.getInt("if_bind_mobile", 0);
    }

    /**
     * 获取缓存用户名
     *
     * @param context
     * @return 用户名
     */
    public static String getCachedUserName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Returns null when no user name was cached; the "username" key is shared with
        // cachedUserName.
        return pref.getString("username", null);
    }

    /**
     * 设置缓存用户名
     *
     * @param context
     * @param userName 用户名
     */
    public static void cachedUserName(Context context, String userName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        editor.putString("username", userName);
        editor.commit();
    }

    /**
     * 设置缓存手机号
     *
     * @param context
     * @param phoneNum 手机号
     */
    public static void cachedPhoneNum(Context context, String phoneNum) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        // Stored under Constant.PHONE_NUM, a separate constant from the Constant.ID used by
        // cachedId.
        editor.putString(Constant.PHONE_NUM, phoneNum);
        editor.commit();
    }

    /**
     * 获取缓存手机号
     *
     * @param context
     * @return 手机号
     */
    public static String getCachedPhoneNum(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Unlike the other string getters, this one defaults to "" rather than null, so callers
        // always get a non-null value.
        return pref.getString(Constant.PHONE_NUM, "");
    }


    /**
     * 设置缓存用户真实姓名
     *
     * @param context
     * @param userRealName 用户真实姓名
     */
    public static void cachedUserRealName(Context context, String userRealName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        editor.putString("userrealname", userRealName);
        editor.commit();
    }

    /**
     * 获取缓存用户真实姓名
     *
     * @param context
     * @return 用户真实姓名
     */
    public static String getCachedUserRealName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Returns null when no real name was cached.
        return pref.getString("userrealname", null);
    }


    /**
     * 设置用户头像
     *
     * @param context
     */
    public static void cachedUserHeadImg(Context context, String headImg) {
        SharedPreferences.Editor edit = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        // The avatar address is stored under Constant.HEADIMG, and a null value removes the entry.
        edit.putString(Constant.HEADIMG, headImg);
        edit.commit();
    }

    /**
     * 获取缓存用户头像地址
     *
     * @param context
     * @return 头像地址
     */
    public static String getCachedUserHeadImg(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Returns null when no avatar address was cached.
        return pref.getString(Constant.HEADIMG, null);
    }


    /**
     * 获取缓存密码
     *
     * @param context
     * @return 密码
     */
    public static String getCachedPassword(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Returns null when no password was cached.
        return pref.getString("password", null);
    }

    /**
     * 设置缓存密码
     *
     * @param context
     * @param password 密码
     */
    public static void cachedPassword(Context context, String password) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit();
        // The password is stored as given under the "password" key.
        editor.putString("password", password);
        editor.commit();
    }



    /**
     * 获取缓存token
     *
     * @param context
     * @return token
     */
    public static String getCachedToken(Context context) {
        // Constant.TOKEN serves as both the file name and the key. Returns null when no token was
        // cached.
        SharedPreferences pref = context.getSharedPreferences(Constant.TOKEN, Context.MODE_PRIVATE);
        return pref.getString(Constant.TOKEN, null);
    }

    /**
     * 设置缓存token
     *
     * @param context
     * @param token token
     */
    public static void cachedToken(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constant.TOKEN, Context.MODE_PRIVATE).edit();
        // Writes to the Constant.TOKEN file, so whether clearAll removes the token depends on that
        // file being the same as Constant.SP.
        editor.putString(Constant.TOKEN, token);
        editor.commit();
    }

}
