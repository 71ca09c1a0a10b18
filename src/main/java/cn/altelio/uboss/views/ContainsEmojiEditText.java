/*
 * An EditText that attaches an EmojiTextWatcher to itself in every constructor, with static checks
 * that scan strings for characters treated as emoji. containsEmoji flags a string when any UTF-16
 * unit falls outside the ranges isValidChar accepts. startsWithEmoji looks only at the first one
 * or two units.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.altelio.uboss.utils.LogUtils;

/**
 * 限制输入表情的EditText
 */
public class ContainsEmojiEditText extends EditText {
	Context context;

	boolean enabled;
	String text;
	int count;

	public ContainsEmojiEditText(Context context) {
		super(context);
		this.context = context;

		installWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		installWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		installWatcher();
	}

	private void installWatcher() {
		this.addTextChangedListener(new EmojiTextWatcher(this));
	}

	/** 是否含有表情 */
	public static boolean containsEmoji(String source) {
		// Null or empty input counts as containing no emoji.
		if (source == null || source.length() == 0) {
			return false;
		}

		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			LogUtils.debug(codePoint + "");
			// Surrogate halves (0xD800–0xDFFF) lie outside every accepted range, so any character
			// beyond the Basic Multilingual Plane returns true here. So do control units 0x1–0x8,
			// 0xB, 0xC and 0xE–0x1F.
			if (!isValidChar(codePoint)) {
				// 如果不能匹配, 则该字符是表情字符
				return true;
			}
		}

		return false;
	}

	/**
	 * 字符串是否以表情开始
	 * 
	 * @param message
	 *            输入的字符串
	 */
	static boolean startsWithEmoji(String message) {
		if (message != null && message.length() >= 1) {

			int firstCodePoint = message.charAt(0);
			if ((0xD800 <= firstCodePoint) && (firstCodePoint <= 0xDBFF)) {

				if (message.length() > 1) {
					int secondCodePoint = message.charAt(1);

					int interval = firstCodePoint - 0xD800;
					// Standard UTF-16 decoding: 0xD83D followed by 0xDE00 gives 0x10000 + 61·1024
					// + 0x200 = 0x1F600, which passes the range check below.
					int code = 0x10000 + (interval * 1024) + (secondCodePoint - 0xDC00);

					if (0x1D000 <= code && code <= 0x1F77F) {
						return true;
					}
				}
			} else {
				// When the first unit is not a high surrogate, a longer message counts only if its
				// second unit is the keycap mark. The range list is checked only for a message
				// exactly one unit long.
				if (message.length() > 1) {
					int secondCodePoint = message.charAt(1);
					// combining enclosing keycap
					if (secondCodePoint == 0x20E3) {
						return true;
					}
				} else {
					return ((0x2100 <= firstCodePoint) && (firstCodePoint <= 0x27ff) && firstCodePoint != 0x263b)
							|| ((0x2B05 <= firstCodePoint) && (firstCodePoint <= 0x2b07))
							|| ((0x2934 <= firstCodePoint) && (firstCodePoint <= 0x2935)) || ((0x3297 <= firstCodePoint) && (firstCodePoint <= 0x3299))
							|| firstCodePoint == 0xa9 || firstCodePoint == 0xae
							|| firstCodePoint == 0x303d || firstCodePoint == 0x3030 || firstCodePoint == 0x2b55 || firstCodePoint == 0x2b1c
							|| firstCodePoint == 0x2b1b || firstCodePoint == 0x2b50 || firstCodePoint == 0x231a;

				}
			}
		}
		return false;
	}

	private static boolean isValidChar(char codePoint) {
		LogUtils.debug("codePoint:" + codePoint);
		// 如果不是以上编码, 则返回false
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

}
