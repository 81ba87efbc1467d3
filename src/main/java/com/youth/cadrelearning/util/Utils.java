/*
 * Static helpers for an Android app: an account check against a cached id, asset JSON loading,
 * course-type labels, byte-to-megabyte strings, and window and status-bar tweaks.
 * initStatuesSetting hides the title and makes the status bar translucent from KitKat on.
 * initStatuesBar then sizes a spacer view to getStatusBarHeight so content clears that bar.
 */
package com.youth.cadrelearning.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

public class Utils {
	/**
	 * 判断用户是否存在
	 * 
	 */
	public static boolean isHasAccount(Context context) {
		// TextUtils.isEmpty treats both a null and an empty cached id as no account.
		return !TextUtils.isEmpty(UserCountCacheUtil.getCachedId(context));

	}

	/**
	 * 设置屏幕背景透明度
	 * <p>
	 * 0.0f完全透明，1.0f完全不透明
	 * </p>
	 * 
	 * @param bgAlpha
	 *            透明度
	 */
	public static void setBackgroundAlpha(FragmentActivity mCon, float bgAlpha) {
		// The window's current attributes are edited and handed back; changing the field alone has
		// no effect until setAttributes is called.
		WindowManager.LayoutParams lp = mCon.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mCon.getWindow().setAttributes(lp);
	}

	/**
	 * 获取本地json数据
	 * 
	 * @return
	 */
	public static String getStrFromAssetsJsonFile(FragmentActivity mCon,
												  String filename) {
		String mJsonStr = null;
		try {
			// Bytes are gathered first and decoded once, so a character split across reads stays whole.
			ByteArrayOutputStream sb = new ByteArrayOutputStream();

			InputStream is = mCon.getAssets().open(filename);

			int len = -1;

			byte[] buf = new byte[1024];

			while ((len = is.read(buf)) != -1) {

				sb.write(buf, 0, len);

			}

			is.close();

			mJsonStr = sb.toString("utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Returning from finally yields null whenever opening, reading or decoding throws, so
			// callers must handle a null result.
			return mJsonStr;

		}
	}

	public static String getCourseTypeStr(String type) {
		// Codes "1" to "7" map to category labels; null or any other code keeps this default, and
		// calling equals on the literal keeps null input safe.
		String str = "暂无";
		
		if ("1".equals(type)) {
			str = "政治";
		} else if ("2".equals(type)) {
			str = "经济";
		} else if ("3".equals(type)) {
			str = "文化";
		} else if ("4".equals(type)) {
			str = "社会";
		} else if ("5".equals(type)) {
			str = "生态文明";
		} else if ("6".equals(type)) {
			str = "科技";
		} else if ("7".equals(type)) {
			str = "军事";
		} 
		return str;
	}

	public static String byte2Mb(long length) {
		// Example: 1572864 bytes is 1.5 MB and formats as "1.50"; the pattern has no required
		// leading digit, so 524288 bytes gives ".50".
		double l = length / 1024.0 / 1024.0;
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
		return decimalFormat.format(l);
	}

	public static String byte2Mb(long length, int progress) {
		// Progress is a percentage of the total: a 10485760-byte file at progress 25 gives 2.5 MB,
		// formatted "2.50".
		double l = progress * (double) length / 1024 / 1024.0 / 100.0;
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
		return decimalFormat.format(l);
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// 获得状态栏高度
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the dimension is absent, so the height stays 0.
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}

	/**
	 * 初始化 - 去除标题栏，并设置状态栏为 “透明色”
	 * 
	 * @param activity
	 */
	public static void initStatuesSetting(Activity activity) {
		// 1.去除标题栏
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 2.设置 透明状态栏
		hideNavigationBar(activity);
	}

	/**
	 * 初始化 - 状态栏处理
	 * <p>
	 * 将传入布局的高度设为状态栏高度并显示，用于“填充状态栏”
	 * </p>
	 *
	 * @param view
	 * @param activity
	 */
	public static void initStatuesBar(View view, final Activity activity) {
		// Only from KitKat on, where hideNavigationBar makes the bar translucent over content, is
		// the spacer sized and shown; the view must already carry layout params.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.height = getStatusBarHeight(activity);
			view.setLayoutParams(layoutParams);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置透明状态栏(用于全透明模式)
	 * 
	 * @param activity
	 */

	public static void hideNavigationBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// >=4.4系统
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

}
