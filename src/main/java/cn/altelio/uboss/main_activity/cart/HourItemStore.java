/*
 * Holds the paged product list for one hour-delivery category. onAction accepts only
 * HourItemSkusEvent instances whose category equals this store's category. On a success event it
 * reads a HomeIndexResponse from the bundle key "hour_item_data", expands title rows' adList into
 * image rows, and appends the result. It then syncs each product's goods_number with
 * HourCartStore's cart and posts an HourItemChangeEvent with the category and a status. The
 * first-page success first resets the lists and afterwards also posts a FirstInformRemind. A
 * separate action pushes cart changes into the list.
 */
package cn.altelio.uboss.main_activity.cart;

import android.os.Bundle;
import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.event.FirstInformRemind;
import cn.altelio.uboss.main_activity.bus.event.HourItemSkusEvent;
import cn.altelio.uboss.main_activity.bus.event.base.NetworkEvent;
import cn.altelio.uboss.model.BannerShareInfo;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.model.HomeIndexResponse;
import cn.altelio.uboss.model.IndexedTitle;
import cn.altelio.uboss.model.SubTitleInfo;
import cn.altelio.uboss.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HourItemStore extends BaseStore {

    private static final String TYPE_TITLE = "title";

    private static final String TITLE_IMG = "title_img";

    private static final String TYPE_IMAGE = "image";

    /**
     * Stays null until one of the initData overloads runs; updataData calls addAll on it, so a
     * success_first event or a restore must come before any plain success event.
     */
    public List<GiftItem> skus;

    public List<BannerShareInfo> bannerList;

    public List<SubTitleInfo> subIndexList;

    /**
     * Count of pages loaded so far, starting at 0 and incremented once for each non-null response.
     */
    public int page_index = 0;

    public String category;

    public IndexedTitle mV2_category3;

    public String title;

    /**
     * Set when a page brings fewer than page_size skus, for example 12 with a page_size of 20.
     */
    public boolean isLoadOver = false;//数据加载完毕标示符

    /**
     * Read once, when the class is initialised, from the global app config.
     */
    public static final int page_size = Global.getAppConfig().page_size;

    public static final int INIT = 1; //初始化状态(显示loading动画）

    public static final int  LOADING = 2; //正在加载状态(显示loading动画）

    public static final int FINISH  = 3;  //加载成功之后强制更新操作

    public static final int ERROR = 4; //加载失败之后强制更新（显示网络异常）

    public int status ;

    /**
     * The title comes from the first entry of the category's title list, so an empty list throws.
     * With a null argument, category stays null, and TextUtils.equals then matches only events
     * whose category is also null.
     */
    public HourItemStore(IndexedTitle mV2_category3) {

        if(mV2_category3!=null) {
            this.mV2_category3 = mV2_category3;
            this.category = mV2_category3.key;
            this.title = mV2_category3.title.get(0);
        }

    }

    /**
     * Replaces the lists with new empty ones instead of clearing them, so lists already handed out
     * keep their old contents.
     */
    private void initData() {
        page_index = 0;

        skus = new ArrayList<>();

        bannerList = new ArrayList<>();

        subIndexList = new ArrayList<>();

        isLoadOver = false;
    }

    /**
     * Restores state by assigning the given references directly; title is left unchanged.
     */
    public void initData(String category, IndexedTitle mV2_category3, boolean isLoadOver,
                         int page_index, List<GiftItem> skus, List<BannerShareInfo> bannerList, int status, List<SubTitleInfo> subIndexList) {
        this.category = category;
        this.mV2_category3 = mV2_category3;
        this.isLoadOver = isLoadOver;
        this.page_index = page_index;
        this.skus = skus;
        this.bannerList = bannerList;
        this.status = status;
        this.subIndexList = subIndexList;
    }

    @Override
    public void onAction(NetworkEvent action) {
        if (action == null || !(action instanceof HourItemSkusEvent))
            return;
        HourItemSkusEvent event = (HourItemSkusEvent) action;
        // Every category store sees every event, and this filter keeps only events for its own
        // category.
        if (!TextUtils.equals(event.getCategory(), category))
            return;
        LogUtils.log(event.getCategory());
        String actionType = action.getType();
        Bundle bundle;
        // A null action type makes the String switch throw.
        switch (actionType) {
            case "action_get_hour_item_skus_data_start":
                status = INIT;

                changeEvent = new HourItemChangeEvent(category, FINISH);

                emitStoreChange();

                LogUtils.log(category + "start");
                break;

            case "action_get_hour_item_skus_data_success_first":
                LogUtils.log(category + "success_first");
                // Resets before parsing, so the first page replaces the previous data instead of
                // being appended to it.
                initData();
                HomeIndexResponse homeData = null;
                bundle = action.getData();
                // A missing or empty bundle gives null data. updataData then does nothing, and
                // FINISH is still posted with the freshly emptied lists.
                if (bundle != null && !bundle.isEmpty()) {
                    homeData = (HomeIndexResponse) bundle.getSerializable("hour_item_data");
                }
                updataData(homeData);
                //同步购物车中的商品数量
                updateHourItemGoodsCart(HourCartStore.getINSTANCE().getmCartGoodsList());

                status = FINISH;

                changeEvent = new HourItemChangeEvent(category, FINISH);

                emitStoreChange();

                LogUtils.log("---\u4e00\u5c0f\u65f6\u7b2c\u4e00\u4e2a\u7c7b\u76ee\u6570\u636e\u8fd4\u56de---");

                //发送first状态的EventBus
                if (homeData != null) {
                    FirstInformRemind firstInformRemind = new FirstInformRemind(homeData.inform_url,
                            homeData.inform_display, homeData.inform_title, homeData.inform_text, homeData.inform_title_color, homeData.inform_text_color);
                    EventBus.getDefault().post(firstInformRemind);
                }

                break;

            case "action_get_hour_item_skus_data_error":

                status = ERROR;

                changeEvent = new HourItemChangeEvent(category, ERROR);

                emitStoreChange();

                break;

            case "action_get_hour_item_skus_data_success":
                LogUtils.log(category + "success");
                HomeIndexResponse homeData_success = null;
                bundle = action.getData();
                if (bundle != null && !bundle.isEmpty()) {
                    homeData_success = (HomeIndexResponse) bundle.getSerializable("hour_item_data");
                }
                updataData(homeData_success);

                updateHourItemGoodsCart(HourCartStore.getINSTANCE().getmCartGoodsList());

                status = FINISH;

                changeEvent = new HourItemChangeEvent(category, FINISH);

                emitStoreChange();

                break;

            // Complete, over and ding are accepted but change nothing and post nothing.
            case "action_get_hour_item_skus_data_complete":

                break;

            case "action_get_hour_item_skus_data_over":

                break;

            case "action_get_hour_item_skus_data_ding":

                break;

            case "action_update_hour_item_skus_data_for_hour_cart_change":
                LogUtils.log("\u66f4\u65b0hourItemStore\u6570\u636e");
                // Requires a bundle that holds a List of CartGoodData under "hour_item_data";
                // there is no null check. The status field is not changed by this action.
                List<CartGoodData> hourCartList = (List<CartGoodData>) action.getData().getSerializable("hour_item_data");
                LogUtils.log("\u66f4\u65b0hourItemStore\u6570\u636e hourCartList size:" + hourCartList.size());
                //通过传过来的购物车的商品数据刷新当前列表的商品数量
                updateHourItemGoodsCart(hourCartList);
                changeEvent = new HourItemChangeEvent(category, FINISH);
                emitStoreChange();
                break;

            default:
                break;
        }

    }

    /**
     * 加载网络数据
     */
    private void updataData(HomeIndexResponse homeData) {

        //将数据放到一个集合中,因为还需要对数据进行添加操作
        if (homeData != null) {
            // Insertions go into this copy while the loop reads the original skus, so the indices
            // of the loop being iterated do not shift.
            List<GiftItem> list_temp = new ArrayList<GiftItem>();
            list_temp.addAll(homeData.skus);

            try {

                for (int i = 0; i < homeData.skus.size(); i++) {

                    GiftItem sku_temp = homeData.skus.get(i);

                    //装备条目
                    if ((TYPE_TITLE.equals(sku_temp.item_type) || TITLE_IMG.equals(sku_temp.item_type)) && sku_temp.adList != null) {
                        for (int j = 0; j < list_temp.size(); j++) {
                            //找到装备条目的位置
                            if (( TYPE_TITLE.equals(list_temp.get(j).item_type) || TITLE_IMG.equals(list_temp.get(j).item_type)) && list_temp.get(j).sub_title.equals(sku_temp.sub_title)) {
                                //添加集合数据
                                for (int k = 0; k < sku_temp.adList.size(); k++) {
                                    GiftItem gift_temp = new GiftItem();
                                    gift_temp.item_type = TYPE_IMAGE;
                                    gift_temp.sub_image = sku_temp.adList.get(k).adImg;
                                    gift_temp.sub_url = sku_temp.adList.get(k).adUrl;
                                    //找到正确位置添加装备数据
                                    list_temp.add(j + 1 + k, gift_temp);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure such as a null sub_title stops the expansion. The insertions made so
                // far are kept, and appending still goes ahead.
                e.printStackTrace();
            }

            // Appends to the existing lists, so banners and sub-indexes accumulate page by page.
            this.skus.addAll(list_temp);
            this.bannerList.addAll(homeData.banner_list);
            if (homeData.subIndex != null)
                this.subIndexList.addAll(homeData.subIndex);

            page_index++;
            if (homeData.skus.size() < page_size) {
                isLoadOver = true;
            }
        }

    }

    @Override
    protected ChangeEvent getChangeEvent() {
        return changeEvent;
    }

    /**
     * 一小时只更新商品变动
     * 购物车数据发生变化后，根据此数据更新商品数量信息
     *
     * @param cartGoods
     */
    private void updateHourItemGoodsCart(List<CartGoodData> cartGoods) {
        // Nothing to sync before the first page has loaded.
        if (skus == null || skus.size() <= 0) {
            return;
        }
        // Each sku takes the goods_number of the last cart row with the same product_id, or 0 if
        // none exists. For example, a cart row with 3 makes the sku show 3, and removing that row
        // resets the sku to 0.
        for (GiftItem hourItem : skus) {
            int goodsCount = 0;
            boolean isContains = false;
            for (CartGoodData cartItem : cartGoods) {
                //如果购物车里包含当前数据库的数据，那么修改设置当前的商品数量与购物车里的一致
                if (TextUtils.equals(cartItem.product_id, hourItem.product_id)) {
                    goodsCount = cartItem.goods_number;
                    isContains = true;
                }
            }
            if (isContains) {
                hourItem.goods_number = goodsCount;

            } else {
                //如果购物车里面没有
                hourItem.goods_number = 0;

            }

        }


    }

    /**
     * Inner class, so every event also holds a reference to the store that created it.
     */
    public class HourItemChangeEvent implements ChangeEvent {

        String category;
        int status;

        public HourItemChangeEvent( String category, int status) {
            this.category = category;
            this.status = status;
        }

        public String getCategory() {
            return category;
        }

        public int getStatus() {
            return status;
        }
    }

}
