/*
 * Holds the paged group-buy list for one category key. onAction handles only TuanItemSkusEvent
 * instances whose category equals pt_category.key. Success events read a PtHomeData from the
 * bundle key "tuan_item_data", append its items, replace the banner and second-category data, and
 * advance page_index. Each handled event posts a TuanChangeEvent with the key and a first-page
 * flag. setPt_category or initTotalData must run first, otherwise every event is ignored.
 */
package cn.altelio.uboss.main_activity.cart;

import android.os.Bundle;
import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.bus.event.TuanItemSkusEvent;
import cn.altelio.uboss.main_activity.bus.event.base.NetworkEvent;
import cn.altelio.uboss.model.BannerShareInfo;
import cn.altelio.uboss.model.KeyTitle;
import cn.altelio.uboss.pt.bean.CategoryItem;
import cn.altelio.uboss.pt.bean.PtHomeData;
import cn.altelio.uboss.pt.bean.PtTuanItem;
import cn.altelio.uboss.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TuanStore extends BaseStore {

    /**
     * Accumulates items across pages and is emptied only by clearData.
     */
    private List<PtTuanItem> tuanlistdata = new ArrayList<>();

    public List<BannerShareInfo> banner_list; //轮播条

    public String banner_below_ad_img;       //轮播条下广告条  有可能会没有

    public boolean isLoadOver = false;          //数据加载完毕标示符

    /**
     * Read once, when the class is initialised, from the global app config.
     */
    public static final int PAGE_SIZE = Global.getAppConfig().pt_page_size;

    /**
     * Starts at 1 and is reset to 1 by clearData; after the first successful page it is 2.
     */
    public int page_index = 1;

    public static final int INIT = 1; //初始化状态(显示loading动画）

    public static final int LOADING = 2; //正在加载状态(显示loading动画）

    public static final int FINISH = 3;  //加载成功之后强制更新操作

    public static final int ERROR = 4; //加载失败之后强制更新（显示网络异常）

    public int status;

    private KeyTitle pt_category;

    private boolean isRecommemdTab = false; //是否是推荐类目的标示

    public List<CategoryItem> second_cate_list; //推荐类目下二级分类标题

    /**
     * Overwritten with total_sku by each non-null response.
     */
    private int sku_total;

    public void setPt_category(KeyTitle pt_category) {
        this.pt_category = pt_category;
        // A key containing "head000" turns the recommend flag on. The flag is never turned off
        // here, so a later key without that text leaves it true.
        if (pt_category != null && pt_category.key != null) {

            if (pt_category.key.contains("head000")) {
                isRecommemdTab = true;
                LogUtils.log("\u662f\u63a8\u8350\u5206\u7c7b");
            } else {
                LogUtils.log("\u975e\u63a8\u8350\u5206\u7c7b");
            }
        }
    }

    public KeyTitle getPt_category() {

        return pt_category;
    }

    public boolean isRecommemdTab() {
        return isRecommemdTab;
    }

    public List<PtTuanItem> getTuanlistdata() {
        return tuanlistdata;
    }

    public List<CategoryItem> getSecondCateList() {
        return second_cate_list;
    }

    public int getSku_total() {
        return sku_total;
    }


    /**
     * Resets only paging and the item list; banners, second categories, sku_total and status keep
     * their values.
     */
    public void clearData() {
        page_index = 1;
        if (tuanlistdata == null) {
            tuanlistdata = new ArrayList<>();
        } else {
            tuanlistdata.clear();
        }

        isLoadOver = false;
    }


    /**
     * Inner event class. The one-argument constructor leaves isFirstRequstData false, which is
     * what later pages and errors send.
     */
    public class TuanChangeEvent implements ChangeEvent {

        String category;
        boolean isFirstRequstData;


        public TuanChangeEvent(String category) {
            this.category = category;
        }

        public TuanChangeEvent(String category, boolean isFirstRequstData) {
            this.isFirstRequstData = isFirstRequstData;
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

        public boolean isFirstRequstData() {
            return isFirstRequstData;
        }
    }


    /**
     * Copies references rather than contents, so both stores share one item list. status is not
     * copied.
     */
    public void initTotalData(TuanStore tuanStore) {

        if (tuanStore == null)
            return;
        this.pt_category = tuanStore.getPt_category();
        this.isRecommemdTab = tuanStore.isRecommemdTab();
        this.tuanlistdata = tuanStore.getTuanlistdata();
        this.isLoadOver = tuanStore.isLoadOver;
        this.page_index = tuanStore.page_index;
        this.sku_total = tuanStore.sku_total;
        this.banner_list = tuanStore.banner_list;
        this.banner_below_ad_img = tuanStore.banner_below_ad_img;
        this.second_cate_list = tuanStore.getSecondCateList();


    }

    /**
     * 加载网络数据
     */
    private void updataData(PtHomeData tuanData) {

        // Null data changes nothing, and page_index does not advance.
        if (tuanData != null) {
            sku_total = tuanData.total_sku;
            tuanlistdata.addAll(tuanData.tuan);
            banner_list = tuanData.banner_list;
            banner_below_ad_img = tuanData.banner_below_ad_img;
            page_index++;
            // With PAGE_SIZE 10, a page of 7 items marks loading as over.
            if (tuanData.tuan.size() < PAGE_SIZE)
                isLoadOver = true;
            second_cate_list= tuanData.second_cate_list;
        }

    }

    @Override
    public void onAction(NetworkEvent action) {
        if (action == null || !(action instanceof TuanItemSkusEvent))
            return;
        TuanItemSkusEvent event = (TuanItemSkusEvent) action;
        // Nothing is handled until a category with a key has been set.
        if (pt_category == null || pt_category.key == null || !TextUtils.equals(event.getCategory(), pt_category.key))
            return;
        LogUtils.log(event.getCategory());
        String actionType = action.getType();
        Bundle bundle;

        // There is no default branch, so other types are ignored; a null type makes the switch
        // throw.
        switch (actionType) {
            case "action_get_tuan_item_skus_data_start":
                status = INIT;
                changeEvent = new TuanChangeEvent(pt_category.key);
                emitStoreChange();
                LogUtils.log(pt_category.key + "start");
                break;

            case "action_get_tuan_item_skus_data_success_first":
                LogUtils.log(pt_category.key + "success_first");
                // Clears first so that the first page replaces old items instead of being appended
                // to them.
                clearData();  //不管之前如何先把自己的数据初始化一下， 再拿到数据
                PtHomeData tuanData_First = null;
                bundle = action.getData();
                if (bundle != null && !bundle.isEmpty()) {
                    tuanData_First = (PtHomeData) bundle.getSerializable("tuan_item_data");
                }
                updataData(tuanData_First);
                status = FINISH;
                // Only the first-page success sets the flag to true.
                changeEvent = new TuanChangeEvent(pt_category.key, true);
                emitStoreChange();
                break;

            case "action_get_tuan_item_skus_data_success":
                LogUtils.log(pt_category.key + "success");
                PtHomeData tuanData = null;
                bundle = action.getData();
                if (bundle != null && !bundle.isEmpty()) {
                    tuanData = (PtHomeData) bundle.getSerializable("tuan_item_data");
                }
                updataData(tuanData);

                status = FINISH;

                changeEvent = new TuanChangeEvent(pt_category.key);
                emitStoreChange();

                break;
            case "action_get_tuan_item_skus_data_error":
                // Keeps the data already loaded and only marks the error state for listeners.
                status = ERROR;

                changeEvent = new TuanChangeEvent(pt_category.key);
                emitStoreChange();
                break;

        }

    }

    @Override
    protected ChangeEvent getChangeEvent() {
        return changeEvent;
    }


}
