/*
 * Forwards analytics calls to the TCAgent SDK and keeps no state of its own. initAnalytics is
 * meant to run first: it turns off SDK logging, starts the agent and turns on crash reporting. The
 * other methods pass events, labels, parameter maps, global key-values, errors and page and
 * activity lifecycle marks straight through. onPageStart/onPageEnd and onResume/onPause are pairs
 * the caller must match.
 */
package cn.altelio.uboss.utils;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * 统计帮助类
 */
public class AnalyticsHelper {

	/**
	 * 初始化Analytics
	 */
	public static void initAnalytics(Context context) {
		// Set before init, so the agent already has logging off when it starts.
		TCAgent.LOG_ON = false;

		TCAgent.init(context);
		// From this point on, uncaught exceptions are reported without callers having to call
		// reportError.
		TCAgent.setReportUncaughtExceptions(true);

	}

	/**
	 * 跟踪事件
	 */
	public static void trackEvent(Context context, String eventId) {
		TCAgent.onEvent(context, eventId);
	}

	/**
	 * 带label跟踪事件
	 */
	public static void trackEventWithLabel(Context context, String eventId,
			String label) {
		TCAgent.onEvent(context, eventId, label);
	}

	/**
	 * 带参数的事件跟踪
	 */
	@SuppressWarnings("unchecked")
	public static void trackEventWithParams(Context context, String eventId,
			String label, Map params) {
		TCAgent.onEvent(context, eventId, label, params);
	}

	/**
	 * 添加全局变量
	 * 
	 * @param key
	 *            参数名称
	 * @param value
	 *            参数值
	 */
	public static void setGlobalProperty(String key, Object value) {
		TCAgent.setGlobalKV(key, value);
	}

	/**
	 * 移除全局变量
	 */
	public static void removeGlobalProperty(String key) {
		TCAgent.removeGlobalKV(key);
	}

	/**
	 * 主动上报异常
	 */
	public static void reportError(Activity context, Throwable exception) {
		TCAgent.onError(context, exception);
	}

	/**
	 * Should be paired with onPageEnd using the same pageName, so the SDK can close the page it
	 * opened.
	 */
	public static void onPageStart(Activity context, String pageName) {
		TCAgent.onPageStart(context, pageName);
	}

	public static void onPageEnd(Activity context, String pageName) {
		TCAgent.onPageEnd(context, pageName);
	}

	public static void onResume(Activity context) {
		TCAgent.onResume(context);
	}

	public static void onPause(Activity context) {
		TCAgent.onPause(context);
	}
	
}
