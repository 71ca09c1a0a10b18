/*
 * Opens the share dialog for the current H5 page. It looks in the app config's share menu list for
 * entries whose menu_code equals the page's webInfo.menu_code, and passes that entry's url, both
 * titles and image to DialogUtils.showShareDialog.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.MenuItem;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class H5ShareTitleListener implements AltelioTitleView.TitleViewClickListener {
    final H5Fragment fragment;

    H5ShareTitleListener(H5Fragment h5Fragment) {
        fragment = h5Fragment;
    }

    @Override
    public void onClick(AltelioTitleView titleView) {
        // The scan never breaks out early, so showShareDialog is called once for each matching
        // entry. With no match, the tap shows nothing. The config is fetched again on every pass.
        for(int i = 0; i < Global.getAppConfig().menu_share_list.size(); ++i) {
            LogUtils.log("---" + Global.getAppConfig().menu_share_list);
            if (fragment.webInfo.menu_code.equals(Global.getAppConfig().menu_share_list.get(i).menu_code)) {
                MenuItem shareItem = Global.getAppConfig().menu_share_list.get(i);
                LogUtils.log("---" + i);
                LogUtils.log("--url---" + shareItem.url);
                LogUtils.log("--title--" + shareItem.title);
                LogUtils.log("-title2----" + shareItem.title2);
                LogUtils.log("--image---" + shareItem.image);
                DialogUtils.showShareDialog(fragment.context, shareItem.url, shareItem.title, shareItem.title2, shareItem.image);
            }
        }
    }
}
