/*
 * Fills a BannerCycleView with one region's banner images and opens the banner that is tapped.
 * load finds the group in the app config's pt_banner whose key is "c" plus the region id and keeps
 * its list in banners. It then hands the image URLs to the view, with this object as listener. The
 * view calls back loadImage for images and onItemClick for taps, and onItemClick indexes into the
 * list from the latest load.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.BannerGroup;
import cn.altelio.uboss.model.BannerShareInfo;
import cn.altelio.uboss.views.BannerCycleView;

import java.util.ArrayList;

/**
 * 把配置 (AppConfig.pt_banner, 按 "c" + 区域id 分组) 中某区域的 banner 放进轮播控件; 点击按 BannerRouter 打开
 */
public class BannerLoader implements BannerCycleView.BannerListener {

    private final Context context;
    /** 轮播所在的页面 (1: 一小时达, 99: 拼团) */
    private final int pageNumber;
    /**
     * Set by the last load; it is null when no group matched.
     */
    private ArrayList<BannerShareInfo> banners;

    public BannerLoader(Context context, int pageNumber) {
        this.context = context;
        this.pageNumber = pageNumber;
    }

    /**
     * 当前区域的 banner
     */
    public boolean load(BannerCycleView bannerView) {
        // Uses the current region from Global.
        return load(bannerView, Global.getRegionId());
    }

    /**
     * 该区域有 banner 图并已放进轮播控件时返回 true; 控件为空或没有该区域的 banner 时返回 false
     */
    public boolean load(BannerCycleView bannerView, String regionId) {
        ArrayList<BannerGroup> groups = Global.getAppConfig().pt_banner;
        if (bannerView == null || groups == null) {
            return false;
        }
        // Example: region "12" gives the key "c12".
        String key = "c" + regionId;
        banners = null;
        // The first group with a matching key wins.
        for (BannerGroup group : groups) {
            if (key.equals(group.key)) {
                banners = group.img;
                break;
            }
        }
        if (banners == null || banners.isEmpty()) {
            return false;
        }
        // One URL per banner, in the same order, so a view position maps back to the same entry in
        // banners.
        ArrayList<String> urls = new ArrayList<String>();
        for (BannerShareInfo banner : banners) {
            urls.add(banner.banner_img);
        }
        bannerView.setImages(urls, this);
        return true;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // Passes a default banner drawable along with each URL.
        ImageLoaderUtil.displayImage(url, imageView, R.drawable.default_banner_img_yixiaoshi);
    }

    @Override
    public void onItemClick(int position, View view) {
        LogUtils.log("banner点击: page=" + pageNumber + ", position=" + position);
        // Opens the entry at the tapped position in the list kept by the last load.
        BannerRouter.openBanner(context, banners.get(position));
    }
}
