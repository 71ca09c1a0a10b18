/*
 * Caches the identifiers passed to AnalyticsTracker (channel, deviceId, sourcePage, osVersion,
 * openId) and sends each event through a new AnalyticsTracker. The static reportEvent overloads
 * fill omitted fields with empty strings, build a StatisticsInfo, create the shared instance from
 * the application on first use, and hand the info to reportTrackingInfo. That method turns the
 * page, group and point fields into tracker objects. reportStatus and reportAppStart send
 * system-info codes, and flushTracking delegates to AnalyticsTracker.flush.
 */
package cn.altelio.uboss.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.analytics.AnalyticsTracker;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.analytics.model.ActionInfo;
import cn.altelio.uboss.analytics.model.EventItem;
import cn.altelio.uboss.analytics.model.TrackingGroup;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.StatisticsInfo;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.wxapi.WxUserInfoData;

import java.util.ArrayList;

public class TrackingManager {
	private Context context;

	private String channel;
	private String deviceId;
	private String sourcePage;
	private String osVersion;
	private String openId;

	/**
	 * Created lazily by ensureInstance; the public constructor can also make separate instances,
	 * which the static methods do not use.
	 */
	private static TrackingManager instance;

	public TrackingManager(Context context) {
		// this.context 此时尚未赋值
		deviceId = AppSettings.getPrivateKey(this.context);
		channel = AppSettings.getAppId(this.context);
		sourcePage = AppSettings.getUserPhone(this.context);
		osVersion = AppSettings.getUserId();
		openId = "";

		this.context = context.getApplicationContext();

		// openId stays empty when getWxUserInfo returns null.
		WxUserInfoData wxUserInfo = AppSettings.getWxUserInfo(context);
		if (wxUserInfo != null) {
			openId = wxUserInfo.openid;
		}
	}

	private static void ensureInstance() {
		// The instance keeps its field values from creation; only sourcePage is refreshed later,
		// by reportTrackingInfo.
		if (instance == null) {
			instance = new TrackingManager(MyApplication.getInstance());
		}
	}

	public void reportStatus(boolean success) {
		reportStatus(success, "");
	}

	public void reportStatus(boolean success, String errorMsg) {
		// Success maps to status 1 and failure to status 0; reportAppStart uses 2.
		new AnalyticsTracker(context, channel, deviceId, sourcePage, osVersion, openId).trackSystemInfo(
				success ? 1 : 0, errorMsg);
	}

	public static void reportAppStart() {
		ensureInstance();
		new AnalyticsTracker(instance.context, instance.channel, instance.deviceId, instance.sourcePage,
				instance.osVersion, instance.openId).trackSystemInfo(2, "");
	}

	private void reportTrackingInfo(StatisticsInfo statisticsInfo) {
		// Null info is logged and dropped without contacting the tracker.
		if (statisticsInfo == null) {
			LogUtils.log("埋点信息不能为空");
			return;
		}

		LogUtils.log("##############################埋点相关信息：" + statisticsInfo.toString());

		// 事件ID
		String elementId = statisticsInfo.getElementId();

		// 页面
		ArrayList<EventItem> mEventItem = new ArrayList<EventItem>();
		// The first and second pages are checked separately: with only a second page id the list
		// holds just that one item, and with neither id it is empty.
		if (!TextUtils.isEmpty(statisticsInfo.getFirst_pageId())) {
			mEventItem.add(new EventItem(statisticsInfo.getFirst_pageId(), statisticsInfo.getFirst_pageName()));
		}
		if (!TextUtils.isEmpty(statisticsInfo.getSecond_pageId())) {
			mEventItem.add(new EventItem(statisticsInfo.getSecond_pageId(), statisticsInfo.getSecond_pageName()));
		}

		// 组件效果
		TrackingGroup trackingGroup = null;
		// A group needs a non-empty group point id; its name and coordinate are passed through as
		// given.
		if (!TextUtils.isEmpty(statisticsInfo.getGroup_pointId())) {
			trackingGroup = new TrackingGroup(statisticsInfo.getGroup_coordinate(), statisticsInfo.getGroup_pointId(),
					statisticsInfo.getGroup_pointName());
		}

		// 点击对象
		ActionInfo actionInfo = null;
		// An action is built when either the point id or the point name is set. The group reaches
		// the tracker only inside the action, so group data without any point id or name is not
		// sent.
		if (!TextUtils.isEmpty(statisticsInfo.getPoint_pointId())
				|| !TextUtils.isEmpty(statisticsInfo.getPoint_pointName())) {
			actionInfo = new ActionInfo(statisticsInfo.getPoint_coordinate(), statisticsInfo.getPoint_pointId(),
					statisticsInfo.getPoint_pointName(), trackingGroup);
		}

		String type = statisticsInfo.getType();
		String addititon = statisticsInfo.getAddititon();

		// Overwrites the cached sourcePage with the current user token, so later reportStatus and
		// reportAction calls on this instance send that value too.
		sourcePage = Global.userToken;
		new AnalyticsTracker(context, channel, deviceId, sourcePage, osVersion, openId).trackEvent(elementId,
				mEventItem, actionInfo, type, "", addititon);
	}

	public static void flushTracking() {
		AnalyticsTracker.flush();
	}

	/**
	 * 点击事件埋点
	 */
	public static void reportEvent(String pageId, String pageName, String addititon) {
		// Click event with no second page, group or point: only the first page item is sent, and
		// the action is null.
		reportEvent(pageId, pageName, addititon, TrackingConstants.CLICK_EVENT);
	}

	/**
	 * 点击事件埋点
	 */
	public static void reportEvent(String first_pageId, String first_pageName, String group_pointId,
			String group_pointName, String point_pointId, String addititon) {
		// A non-empty point_pointId alone is enough to create an action, even though
		// point_pointName is passed empty.
		reportEvent(first_pageId, first_pageName, "", "", group_pointId, group_pointName, point_pointId, addititon,
				TrackingConstants.CLICK_EVENT);
	}

	/**
	 * 曝光事件埋点
	 */
	public static void reportEvent(String pageId, String pageName) {
		// Worked example: reportEvent(p, n) becomes reportEvent(p, n, "", EXPOSE_EVENT), then the
		// nine-argument form with an empty second page, group and point, then the twelve-argument
		// form. When p is non-empty, reportTrackingInfo then sends one page item, no group and a
		// null action.
		reportEvent(pageId, pageName, "", TrackingConstants.EXPOSE_EVENT);
	}

	public static void reportEvent(String pageId, String pageName, String addititon, String type) {
		reportEvent(pageId, pageName, "", "", "", "", "", addititon, type);
	}

	public static void reportEvent2(String first_pageId, String first_pageName, String second_pageId,
			String second_pageName, String addititon, String type) {
		reportEvent(first_pageId, first_pageName, second_pageId, second_pageName, "", "", "", addititon, type);
	}

	public static void reportEvent(String first_pageId, String first_pageName, String second_pageId,
			String second_pageName, String group_pointId, String group_pointName, String point_pointId,
			String addititon, String type) {
		// Point name, product id and shopping type are always empty on this path.
		reportEvent(first_pageId, first_pageName, second_pageId, second_pageName, group_pointId, group_pointName,
				point_pointId, "", "", "", addititon, type);
	}

	/**
	 * 埋点信息
	 */
	public static void reportEvent(String first_pageId, String first_pageName, String second_pageId,
			String second_pageName, String group_pointId, String group_pointName, String point_pointId,
			String point_pointName, String product_id, String shopping_type, String addititon, String type) {
		// This twelve-argument StatisticsInfo carries no elementId; the elementId overloads below
		// use the thirteen-argument constructor instead.
		StatisticsInfo statisticsInfo = new StatisticsInfo(first_pageId, first_pageName, second_pageId, second_pageName,
				group_pointId, group_pointName, point_pointId, point_pointName, product_id, shopping_type, addititon,
				type);

		ensureInstance();
		instance.reportTrackingInfo(statisticsInfo);
	}

	/**
	 * 曝光事件埋点
	 */
	public static void reportEvent2(String pageId, String pageName, String elementId) {
		// Exposure event with an explicit elementId; addititon is passed empty.
		reportEvent(pageId, pageName, "", TrackingConstants.EXPOSE_EVENT, elementId);
	}

	public static void reportEvent(String pageId, String pageName, String addititon, String type, String elementId) {
		reportEvent(pageId, pageName, "", "", "", "", "", addititon, type, elementId);
	}

	public static void reportEvent(String first_pageId, String first_pageName, String second_pageId,
			String second_pageName, String addititon, String type, String elementId) {
		reportEvent(first_pageId, first_pageName, second_pageId, second_pageName, "", "", "", addititon, type,
				elementId);
	}

	public static void reportEvent(String first_pageId, String first_pageName, String second_pageId,
			String second_pageName, String group_pointId, String group_pointName, String point_pointId,
			String addititon, String type, String elementId) {
		reportEvent(first_pageId, first_pageName, second_pageId, second_pageName, group_pointId, group_pointName,
				point_pointId, "", "", "", addititon, type, elementId);
	}

	/**
	 * 埋点信息
	 */
	public static void reportEvent(String first_pageId, String first_pageName, String second_pageId,
			String second_pageName, String group_pointId, String group_pointName, String point_pointId,
			String point_pointName, String product_id, String shopping_type, String addititon, String type,
			String elementId) {
		// Same pipeline as the twelve-argument form, with elementId also stored for
		// reportTrackingInfo to send.
		StatisticsInfo statisticsInfo = new StatisticsInfo(first_pageId, first_pageName, second_pageId, second_pageName,
				group_pointId, group_pointName, point_pointId, point_pointName, product_id, shopping_type, addititon,
				type, elementId);

		ensureInstance();
		instance.reportTrackingInfo(statisticsInfo);
	}

	public void reportAction(String name, String value) {
		// Uses this instance's current fields, including any sourcePage set by an earlier
		// reportTrackingInfo call.
		new AnalyticsTracker(context, channel, deviceId, sourcePage, osVersion, openId).trackAction(name, value);
	}

}
