/*
 * Typed read and write helpers for SharedPreferences files, always opened through an application
 * context captured once when the class loads. putValue and getValue pick the SharedPreferences
 * method from the value's or default's simple class name. The Context parameters are only used for
 * an analytics event when that captured context is null; storage always uses the captured one.
 * Writes use commit, so they finish on the calling thread.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.altelio.uboss.MyApplication;

/**
 * <p>
 * 存取SharePreference值的帮助类
 */
public class SharedPrefsHelper {
	public static final String PREF_NAME = "app_uboss_share_pref";
	/**
	 * Read from MyApplication when the class first loads, so it holds whatever the app instance
	 * gives at that moment and is never refreshed.
	 */
	private static Context appContext = MyApplication.getInstance()
			.getApplicationContext();//通过Application Context维护引用

	/**
	 * 存值
	 * 
	 * @param prefsName
	 *            对应的Preferences名字
	 * @param key
	 *            Object存入的key
	 * @param value
	 *            Object对应的值
	 */
	public static void putValue(Context context, String prefsName, String key,
			Object value) {
		// Null values return before anything is written, so the key keeps its old value.
		if(value == null) return;
		// The simple class name chooses the writer; a type outside the branches below writes
		// nothing, but commit still runs.
		String type = value.getClass().getSimpleName();
		if (null == appContext) {
			AnalyticsHelper.trackEvent(context, "获取应用中的Context==null");
		}

		SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE).edit();
		if ("String".equals(type)) {
			editor.putString(key, (String) value);
		} else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) value);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) value);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) value);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) value);
		}else if ("Double".equals(type)) {
			// Doubles are stored as floats by parsing their text, so precision beyond float is
			// lost; reading them needs a Float default.
			editor.putFloat(key, Float.parseFloat(value.toString()));
		}
		editor.commit();

	}

	/**
	 * 存入应用的SharePrefrence里面
	 */
	public static void putAppValue(Context context, String key, Object value) {
		putValue(context, PREF_NAME, key, value);
	}

	/**
	 * 根据key取出Preferences里面对应的值
	 */
	public static Object getValue(Context context, String prefsName,
			String key, Object defaultValue) {
		// defaultValue must not be null, since its class is read here; its type decides both the
		// getter and the return type.
		String type = defaultValue.getClass().getSimpleName();
		if (null == appContext) {
			AnalyticsHelper.trackEvent(context, "获取应用中的Context==null");
		}
		SharedPreferences mPreferences = appContext.getSharedPreferences(
				prefsName, Context.MODE_PRIVATE);

		if ("String".equals(type)) {
			// Only the String read is guarded: a type mismatch is printed and the default comes
			// back. The other getters let the exception escape.
			try {
				
				defaultValue = mPreferences.getString(key,
						(String) defaultValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("Integer".equals(type)) {
			defaultValue = mPreferences.getInt(key, (Integer) defaultValue);
		} else if ("Boolean".equals(type)) {
			defaultValue = mPreferences.getBoolean(key, (Boolean) defaultValue);
		} else if ("Float".equals(type)) {
			defaultValue = mPreferences.getFloat(key, (Float) defaultValue);
		} else if ("Long".equals(type)) {
			defaultValue = mPreferences.getLong(key, (Long) defaultValue);
		}
		// Types with no branch, such as Double, return the default without reading the file.
		return defaultValue;
	}

	/**
	 * 从应用的SharePrefrence里面取出值
	 */
	public static Object getAppValue(Context context, String key,
			Object defaultValue) {
		return getValue(context, PREF_NAME, key, defaultValue);

	}

	/**
	 * 清空指定Preferences里面的数据
	 * 
	 * @param prefsName
	 *            Preferences名称
	 */
	public static void clearPrefs(String prefsName) {
		SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE).edit();
		// Removes every key in the named file, not only the ones written through this class.
		editor.clear();
		editor.commit();
	}

}
