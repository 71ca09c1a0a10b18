/*
 * Builds and shows a status-bar notification that opens a given activity class when tapped and
 * cancels itself on tap. Instances come from from(context). showNotification stores the
 * NotificationManager it looks up and cancel uses that stored value, so cancel does nothing unless
 * showNotification ran first on the same instance. Both notify and cancel use id 0, so each new
 * notification replaces the previous one.
 */
package cn.altelio.uboss.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NotificationHelper {

    Context context;
    NotificationManager notificationManager;

    private NotificationHelper(Context context){
        this.context = context;
    }

    public static NotificationHelper from(Context context){
        return new NotificationHelper(context);
    }
    public void showNotification(int id,String title,String content,Class cls){

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, cls);
        // With request code 0, intents for the same class match an existing PendingIntent, which
        // is returned instead of a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent,0);

        Notification myNotify = new Notification.Builder(context)
                .setSmallIcon(R.drawable.u_app_logo)
                .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.u_app_logo))
                .setTicker(title)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .build();
        // Vibration is the default. The custom sound is attached through an android.resource URI
        // built from the package name and a resource number. DEFAULT_SOUND replaces the defaults
        // only if building that URI throws.
        myNotify.defaults = Notification.DEFAULT_VIBRATE;
        try {
            myNotify.sound = Uri.parse("android.resource://"+context.getPackageName()+"/2131165187");
        } catch (Exception e) {
            myNotify.defaults = Notification.DEFAULT_SOUND;
        }
        notificationManager.notify(0,myNotify);
    }

    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
    }
}
