/*
 * Input filter that counts each character in the range U+4E00–U+9FA5 as two units and every other
 * character as one. It trims inserted text so the edited field's weighted length never goes over
 * maxLength. If the whole insert fits, the source is returned unchanged, which accepts it.
 */
package cn.altelio.uboss.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 判断输入的中文钱要多一位。
 */
public class ChineseLengthFilter implements InputFilter {

	int maxLength;

	String chineseCharRegex = "[\\u4e00-\\u9fa5]"; // 匹配中文汉字的正则

	public ChineseLengthFilter(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		// The text that stays after the edit is dest with the replaced range dstart..dend removed.
		String destKept = dest.toString().substring(0, dstart)
				+ dest.toString().substring(dend);
		// Weighted length is the plain length plus one for each matching character. For example,
		// "ab中" is 3 + 1 = 4.
		int dest_weighted_len = destKept.length()
				+ countWeightedLength(destKept);

		int source_weightened_len = source.toString().length()
				+ countWeightedLength(source.toString());

		if (source_weightened_len + dest_weighted_len > maxLength) {

			// Only when there is room left is the longest prefix of the source that fits searched
			// for. Otherwise the whole insert is rejected.
			if (dest_weighted_len < maxLength) {
				int i = 0;
				int dest_and_subsource_len = dest_weighted_len;
				// Grows the prefix one character at a time. It stops at the first prefix that
				// reaches maxLength and steps back one if that prefix went over. For example, with
				// maxLength 5, kept "ab" (2) and source "中文": i=1 gives 4 and continues; i=2 gives
				// 6, so i becomes 1 and "中" is kept. The loop always ends because the full source
				// is already known to go over.
				while (true) {
					i++;
					CharSequence subSource = source.subSequence(0, i);

					int subSourceLen = subSource.toString().length();

					dest_and_subsource_len = subSourceLen
							+ countWeightedLength(subSource.toString())
							+ dest_weighted_len;

					if (dest_and_subsource_len < maxLength) {
						continue;
					} else if (dest_and_subsource_len > maxLength) {
						i--;
					}
					break;
				}

				// i ends at 0 when even the first character does not fit, and returning "" rejects
				// the insert.
				if (i == 0) {
					source = "";
				} else {
					source = source.subSequence(0, i).toString();
				}

			} else {
				source = "";
			}
		}

		return source;

	}

	/**
	 * 获取字符串中中文的个数
	 */
	private int countWeightedLength(String s) {
		Pattern p = Pattern.compile(chineseCharRegex);
		Matcher m = p.matcher(s);
		int count = 0;
		while (m.find()) {
			// The pattern has no groups, so groupCount() is 0 and this adds exactly one per match.
			for (int i = 0; i <= m.groupCount(); i++) {
				count++;
			}
		}
		return count;
	}
}
