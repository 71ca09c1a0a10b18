/*
 * Process-wide click gate. isIntervalPassed returns true only when more than 1000 ms have passed
 * since the previous call, and every call, passing or not, restarts the interval.
 */
package cn.altelio.uboss.utils;

/**
 * ClickThrottle
 */
public class ClickThrottle {
	private static long lastTime;

	private static final int INTERVAL_MS = 1000;

	/**
	 * 重置时间
	 */
	public static void reset() {
		lastTime = 0L;
	}
	
	/**
	 * 判断是否超过限定的间隔
	 * 
	 * @return 是否超过间隔
	 */
	public static synchronized boolean isIntervalPassed() {
		long time = System.currentTimeMillis();
		boolean f = (time - lastTime > INTERVAL_MS);
		lastTime = time;
		return f;
	}
}
