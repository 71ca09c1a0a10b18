/*
 * Runs per-second countdowns that write hours, minutes and seconds as two-digit text into three
 * TextViews. startCountDown parses the remaining seconds, shows the start value at once and starts
 * a RemainTimer. Every started timer stays in the static timers list until its onFinish removes
 * it, or until cancelAll cancels and clears all of them.
 */
package cn.altelio.uboss.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时工具: 把剩余秒数按 时:分:秒 (两位数) 每秒写到三个文本上
 */
public class CountDownUtils {
    /**
     * Static, so the timers and their TextViews stay referenced until they finish or cancelAll
     * runs.
     */
    private static final List<CountDownTimer> timers = new ArrayList<>();

    /**
     * 开始倒计时. remainSeconds 为剩余秒数, 小数部分舍去 ("7200.5" 为 2 小时); 为空或不是数字时不计时.
     * 结束时三个文本都为 "00"
     */
    public static void startCountDown(String remainSeconds, TextView hourText, TextView minuteText,
                                      TextView secondText) {
        if (remainSeconds == null) {
            return;
        }
        String timeString = remainSeconds.trim();
        // Example: "7200.9" becomes "7200". An empty string fails to parse, so no timer starts.
        // "-5" parses and is set to 0 below.
        if (timeString.contains(".")) {
            timeString = timeString.substring(0, timeString.indexOf("."));
        }
        long second;
        try {
            second = Long.parseLong(timeString);
        } catch (NumberFormatException e) {
            LogUtils.log("倒计时时间有误：" + remainSeconds);
            return;
        }
        // A negative value counts as zero, so the timer finishes at once and shows 00 00 00.
        if (second < 0) {
            second = 0;
        }
        // Shows the starting value before the first tick.
        show(second, hourText, minuteText, secondText);
        CountDownTimer timer = new RemainTimer(second * 1000, hourText, minuteText, secondText);
        timers.add(timer);
        timer.start();
    }

    /**
     * 取消所有已开始的倒计时
     */
    public static void cancelAll() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    static void show(long second, TextView hourText, TextView minuteText, TextView secondText) {
        // Example: 3725 seconds is 1 hour, (3725 - 3600) / 60 = 2 minutes and 3725 % 60 = 5
        // seconds, shown as 01 02 05. Hours are not capped at 24.
        long hour = second / 3600;
        long minute = (second - hour * 3600) / 60;
        hourText.setText(twoDigits(hour));
        minuteText.setText(twoDigits(minute));
        secondText.setText(twoDigits(second % 60));
    }

    private static String twoDigits(long value) {
        // Pads only values below 10, so 100 hours shows as "100".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    static class RemainTimer extends CountDownTimer {
        private final TextView hourText, minuteText, secondText;

        RemainTimer(long millisInFuture, TextView hourText, TextView minuteText, TextView secondText) {
            super(millisInFuture, 1000);
            this.hourText = hourText;
            this.minuteText = minuteText;
            this.secondText = secondText;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 4999 ms shows as 4 seconds.
            show(millisUntilFinished / 1000, hourText, minuteText, secondText);
        }

        @Override
        public void onFinish() {
            show(0, hourText, minuteText, secondText);
            // Drops the finished timer from the shared list.
            timers.remove(this);
        }
    }
}
