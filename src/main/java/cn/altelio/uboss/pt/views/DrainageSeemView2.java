/*
 * Inflates a banner image, a button and a product grid, then immediately requests data through
 * ApiClient. On a successful response, PromoteSkuCallback fills the banner, the adapter and the
 * items list and makes the button visible. Both click listeners read items, regionId, trackPage
 * and trackId from this view only when clicked. So setOrderId and setRegion_id only need to run
 * before the user taps, not before construction.
 */
package cn.altelio.uboss.pt.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.adapter.DrainageGridAdapter;
import cn.altelio.uboss.pt.bean.TuanProduct;
import cn.altelio.uboss.views.V2_MyGridView;

import java.util.ArrayList;
import java.util.List;

public class DrainageSeemView2 extends RelativeLayout {

    Context context;
    ImageView bannerImage;
    Button button;
    private V2_MyGridView gridView;
    DrainageGridAdapter adapter;
    String regionId;

    private String orderId;
    /**
     * Default tracking pair, kept unless setOrderId receives an id starting with "n".
     */
    String trackPage = TrackingConstants.PAGE_0019;
    String trackId = TrackingConstants.BARGAIN_PAYMENT_SUCCESS_PAGE;

    /**
     * 通过orderId获取channel
     */
    public void setOrderId(String order_id){
        orderId = order_id;
        // Recomputed on every call, but an id that does not start with "n" leaves whatever pair
        // was set before.
        updateChannel();
    }

    public void setRegion_id(String region_id){
        this.regionId = region_id;
    }

    public DrainageSeemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        bindListeners();
    }

    List<TuanProduct> items = new ArrayList<TuanProduct>();

    private void initView(Context context) {

        View dialogView = View.inflate(context, R.layout.pt_layout_drainage_lines2, null);
        addView(dialogView);

        bannerImage = (ImageView)dialogView.findViewById(R.id.drainage_iv);

        button = (Button)dialogView.findViewById(R.id.drainage_btn);
        gridView = (V2_MyGridView)dialogView.findViewById(R.id.drainage_my_gridview);
        adapter = new DrainageGridAdapter(this.context);
        gridView.setAdapter(adapter);

        // Runs inside initView, before bindListeners and before any setter, so the request uses
        // Global.getRegionId() rather than this view's regionId.
        getPTPromoteSku();
    }

    /**
     * 绑定事件
     */
    private void bindListeners(){
        //查看更多商品
        button.setOnClickListener(new DrainageButtonClickListener(this));

        //点击引流商品，进入拼团详情
        gridView.setOnItemClickListener(new Drainage2GridItemClickListener(this));
    }

    private void getPTPromoteSku(){

        ApiClient.getInstance().getCategoryTree(context, Global.getRegionId(),
                new PromoteSkuCallback(this));
    }

    /**
     * 订单号以n开头时，按是否一小时达门店切换上报的页面和事件
     */
    private void updateChannel(){
        if(!TextUtils.isEmpty(orderId)){
            // Only the first character is compared, and the comparison is case-sensitive. For
            // example, "n123" with a one-hour shop selects PAGE_0015, while "N123" keeps the
            // default pair.
            String s = orderId.substring(0,1);
            if("n".equals(s)){
                // getShopInfo() is called twice. A null result falls through to the next-day
                // pair.
                if (Global.getShopInfo() != null && Global.getShopInfo().shop_1h) {
                    trackPage = TrackingConstants.PAGE_0015;
                    trackId = TrackingConstants.ONE_HOUR_PAYMENT_SUCCESS_PAGE;
                }else {
                    trackPage = TrackingConstants.PAGE_0017;
                    trackId = TrackingConstants.NEXT_DAY_PAYMENT_SUCCESS_PAGE;
                }
            }
        }
    }
}
