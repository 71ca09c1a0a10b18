/*
 * One-second cooldown shared by the whole process. tryStart succeeds only while canDo is true; it
 * then clears canDo and starts a shared CountDownTimer, whose onFinish sets canDo back to true.
 * Calls made during the cooldown return false and do not extend it.
 */
package cn.altelio.uboss.utils;

import android.os.CountDownTimer;

/**
 * 冷却门管理
 */
public class CooldownGate {
	/** false while the cooldown is running */
	public static boolean canDo = true;

	private static CooldownTimer timer;
	/** 冷却时长：1秒 */
	private static final int INTERVAL_MS = 1*1000;

	/**
	 * 尝试启动，如果已启动过，则忽略
	 * 
	 * @return 是否启动
	 */
	public static boolean tryStart() {
		if (canDo) {
			startTimer();
			return true;
		}
		return false;
	}

	public static void startTimer() {
		LogUtils.log("开始计时：isCanDo:"+canDo);
		// Checked again here because startTimer is public and may be called without going through
		// tryStart.
		if (canDo) {
			canDo = false;

			if (null == timer) {
				// The timer is built on first use and restarted for each cooldown. Its tick
				// interval equals its duration, so only onFinish does any work.
				timer = new CooldownTimer(INTERVAL_MS, INTERVAL_MS);
			}
			timer.start();
		}
	}

	/*
	 * 计时结束后重新放行
	 */
	static class CooldownTimer extends CountDownTimer {
		public CooldownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			LogUtils.log("开始结束：isCanDo:"+canDo);
			canDo = true;
			cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

}
