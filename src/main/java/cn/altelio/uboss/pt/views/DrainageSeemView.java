/*
 * Custom layout that inflates a clickable row and a product grid, and keeps its own copy of the
 * shown TuanProduct list. It wires two click listeners that read its package-private context,
 * items and regionId fields. Callers fill the grid through setData and may set a region with
 * setRegion_id before taps happen; the grid listener then picks the region-specific detail page.
 */
package cn.altelio.uboss.pt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.adapter.DrainageGridAdapter;
import cn.altelio.uboss.pt.bean.TuanProduct;
import cn.altelio.uboss.views.V2_MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引流商品视图，点击商品进入拼团详情
 */
public class DrainageSeemView extends RelativeLayout {

    Context context;
    private RelativeLayout lineLayout;
    private V2_MyGridView gridView;
    private DrainageGridAdapter adapter;
    /**
     * Read by DrainageGridItemClickListener on each tap; an empty or null value makes the detail
     * page open without a region.
     */
    String regionId;

    public void setRegion_id(String region_id){
        this.regionId = region_id;
    }

    public DrainageSeemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        bindListeners();
    }

    List<TuanProduct> items = new ArrayList<TuanProduct>();

    private void initView(Context context) {

        View dialogView = View.inflate(context, R.layout.pt_layout_drainage_lines, null);
        addView(dialogView);

        lineLayout = (RelativeLayout)dialogView.findViewById(R.id.pt_drainage_line_rel);
        gridView = (V2_MyGridView)dialogView.findViewById(R.id.pt_drainage_my_gridview);
        adapter = new DrainageGridAdapter(this.context);
        gridView.setAdapter(adapter);

    }

    public void setData(List<TuanProduct> mlist){
        // Clearing first means a null list leaves items empty rather than still holding the
        // previous products.
        items.clear();
        if (mlist != null){
            items.addAll(mlist);
        }
        adapter.setItems(mlist);
    }

    /**
     * 绑定事件
     */
    private void bindListeners(){
        //查看更多商品
        lineLayout.setOnClickListener(new MoreProductsClickListener(this));

        //点击引流商品，进入拼团详情
        gridView.setOnItemClickListener(new DrainageGridItemClickListener(this));
    }
}
