/*
 * Title-bar right-button handler that records an analytics event and opens AddressAddActivity,
 * doing nothing once the activity's context is no longer valid.
 */
package cn.altelio.uboss.app_init.activity;

import android.content.Intent;

import cn.altelio.uboss.AddressAddActivity;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.AltelioTitleView;

import com.tendcloud.tenddata.TCAgent;

class TitleRightClickListener2 implements AltelioTitleView.TitleViewClickListener {

	final HomeAddrMgActivity activity;

	TitleRightClickListener2(HomeAddrMgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(AltelioTitleView view) {
		if (!ToastUtils2.isContextValid(activity.context)) {// 页面已失效时不处理
			return;
		}
		// The event name is sent exactly as written, including its trailing newline.
		TCAgent.onEvent(activity.context, "地址列表》新增地址\n");
		activity.startActivity(new Intent().setClass(activity.context,
				AddressAddActivity.class));
	}
}
