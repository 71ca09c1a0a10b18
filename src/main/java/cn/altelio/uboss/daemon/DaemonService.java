/*
 * Foreground service that drives the keep-alive loop. Each onStartCommand goes foreground with a
 * blank notification, using GrayInnerService from API 18 as DaemonReceiver's services do. It then
 * registers an inexact RTC_WAKEUP repeating alarm that broadcasts DaemonReceiver.ACTION_DAEMON
 * every INTERVAL_MS. Because the PendingIntent always has the same request code and action, each
 * new registration replaces the earlier alarm instead of adding another.
 */
package cn.altelio.uboss.daemon;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.altelio.uboss.utils.LogUtils;

/**
 * 守护服务
 */
public class DaemonService extends Service {
    /**
     * Differs from DaemonReceiver's id; GrayInnerService must use this same value for the pairing
     * with this service.
     */
    private static final int NOTIFICATION_ID = -1001;
    /**
     * Keeps the PendingIntent identical across calls, so FLAG_UPDATE_CURRENT reuses it and the
     * alarm is replaced, not duplicated.
     */
    private static final int REQUEST_CODE = 6666;
    /**
     * 3 * 60 * 1000 = 180000 ms, three minutes. The inexact alarm may fire later than this.
     */
    private static final int INTERVAL_MS = 3*60*1000;

    @Override
    public void onCreate() {
        LogUtils.log("onCreate()");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("onStartCommand()");

        LogUtils.log("Android系统版本：" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < 18){
            // 弹出“残忍”的通知
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            /* API>=18，另起一个服务Inner Service和拉活服务的notificationId相同
             * 只要stop掉InnerService就能将前台服务通知栏隐藏
             */
            startService(new Intent(this, GrayInnerService.class));
            // 弹出“残忍”的通知
            startForeground(NOTIFICATION_ID, new Notification());
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent i = new Intent();
        i.setAction(DaemonReceiver.ACTION_DAEMON);
        // The intent names no component, only an action, so the broadcast is matched by action
        // alone. The first trigger time is "now", so the first broadcast comes almost at once.
        PendingIntent sender = PendingIntent.getBroadcast(this, REQUEST_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
        //这里采用这种方式,设置非精准的闹钟
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), INTERVAL_MS, sender);
        // The system recreates the service after a kill and reruns this method, which registers
        // the alarm again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.log("GrayService->onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.log("onBind()");
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 灰色保活提升进程优先级 Inner Service
     *
     */
    public static class GrayInnerService extends Service {

        @Override
        public void onCreate() {
            LogUtils.log("InnerService -> onCreate");
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            LogUtils.log("InnerService -> onStartCommand");
            // 弹出“残忍”的通知
            startForeground(NOTIFICATION_ID, new Notification());
            // Goes foreground and stops in the same call, so this service lasts only one start
            // command.
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            LogUtils.log("InnerService -> onDestroy");
            super.onDestroy();
        }
    }
}
