/*
 * Starts activities from explicit classes or action strings with optional Bundle extras, returns
 * to the main activity while signalling a tab switch, and shows or adds a fragment. Main-tab
 * navigation writes two Global fields, launches V4_MainActivity with CLEAR_TOP, then posts a
 * PayType code on the default EventBus for whatever selects the tab.
 */
package cn.altelio.uboss.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.PayType;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;

public class NavigationUtils {

    /**
     * 页面跳转
     * @param from
     * @param to
     */
    public static void startActivity(Context from,Class<?> to){
        startActivity(from,to,null);
    }

    /**
     * 页面跳转(带参数)
     * @param from
     * @param to
     * @param bundle
     */
    public static void startActivity(Context from, Class<?> to, Bundle bundle){
        // No task flags are added, so from is expected to be an Activity context; a null bundle
        // just means no extras.
        Intent intent = new Intent(from,to);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    /**
     * 根据Action名跳转页面
     * @param context
     * @param action
     */
    public static void startActivityByAction(Context context,String action){
        startActivityByAction(context,action,null);
    }

    public static void startActivityByAction(Context context,String action,Bundle bundle){
        // Implicit intent: the system resolves the target from the action alone, so startActivity
        // throws ActivityNotFoundException when nothing handles it.
        Intent intent = new Intent(action);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Context from,Class<?> to,int requestCode){
        startActivityForResult(from,to,requestCode,null);
    }

    /**
     * from must be an Activity; the cast throws ClassCastException for any other Context.
     */
    public static void startActivityForResult(Context from,Class<?> to,int requestCode,Bundle bundle){
        Intent intent = new Intent(from,to);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        ((Activity)from).startActivityForResult(intent,requestCode);
    }

    /**
     * 主页tab的切换
     * @param from
     * @param tabIndex
     */
    public static void switchMainTab(Context from,int tabIndex){
        // Passes an empty token, so Global.returnProductId becomes "".
        navigateToMainTab(from,tabIndex,"");
    }

    /**
     * 主页tab的切换
     * @param from
     * @param tabIndex
     * @param token
     */
    public static void navigateToMainTab(Context from,int tabIndex,String token){
        // Written before launching and for every tabIndex, including -1.
        Global.openProductOnReturn = true;
        Global.returnProductId = token;

        // CLEAR_TOP finishes activities above an existing V4_MainActivity instead of stacking a
        // new copy on top.
        Intent intent = new Intent(from, V4_MainActivity.class);
        //设置flag,使主工程activity已入栈则无需重新创建
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivity(intent);

        // Maps tabIndex to an event code: 0 gives "001", 1 gives "002", -1 returns after the
        // launch with no event, and any other value such as 3 gives "005".
        String value = "005";
        if (tabIndex == 0) {
            value = "001";
        } else if (tabIndex == 1) {
            value = "002";
        } else if (tabIndex == -1) {
            return;
        }

        // 更新tab
        PayType event = new PayType(value);
        EventBus.getDefault().post(event);
    }

    /**
     * 新增或显示当前Fragment
     * @param fragmentManager
     * @param needAddFragment
     * @param resID
     */
    public static void addOrShowFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment needAddFragment, int resID) {
        // An already-added fragment is only shown, otherwise it is added into container resID;
        // other fragments are not hidden, and commit schedules the transaction to run later on the
        // main thread.
        if (needAddFragment.isAdded()) {
            fragmentManager.beginTransaction().show(needAddFragment).commit();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(resID, needAddFragment);
            transaction.commit();
        }
    }

}
