/*
 * String helpers that split a decimal number's text at the first ".". getIntegerPart("12.345")
 * gives "12" and getFractionPart gives ".345". getFractionTwoDigits cuts to at most two digits
 * without rounding, giving ".34". getFractionIfNonZero drops exactly ".00". Input with no dot
 * gives the whole string or "" for the fraction helpers.
 */
package cn.altelio.uboss.utils;

import android.text.TextUtils;

public class DecimalUtils {

	/**
	 * 获取小数点左边的数字
	 */
	public static String getIntegerPart(String s) {
		int dot_index = s.indexOf(".");
		if (dot_index >= 0) {
			s = s.substring(0, dot_index);
		}
		return s;
	}

	/**
	 * 获取小数点开始的字符串
	 */
	public static String getFractionPart(String s) {
		int dot_index = s.indexOf(".");
		int total_length = s.length();
		if (dot_index < 0) {
			s = "";
		} else {
			s = s.substring(dot_index, total_length);
		}
		return s;
	}

	/**
	 * 获取小数点开始的2位的字符串
	 */
	public static String getFractionTwoDigits(String s) {
		int dot_index = s.indexOf(".");
		int total_length = s.length();
		if (dot_index < 0) {
			s = "";
		} else {
			// True when at least two characters follow the dot, so ".34" is taken from "12.345".
			// "12.3" falls to the else branch and gives ".3".
			if (total_length - dot_index > 2) {
				LogUtils.log("--ddd-" + total_length + "----" + dot_index);
				s = s.substring(dot_index, dot_index + 3);

			} else {
				LogUtils.log("-ddddd--" + total_length + "----" + dot_index);
				s = s.substring(dot_index, total_length);
			}
		}
		return s;
	}

	public static String getFractionIfNonZero(String s) {
		int dot_index = s.indexOf(".");
		int total_length = s.length();
		if (dot_index < 0) {
			s = "";
		} else {
			String dot_2_digitswordString = s.substring(dot_index,
					total_length);
			// Only the exact text ".00" is dropped; "12.0" still gives ".0" and "12.50" gives
			// ".50".
			if (TextUtils.equals(".00", dot_2_digitswordString)) {
				s = "";
			} else {
				s = s.substring(dot_index, total_length);
			}
		}
		return s;

	}

}
