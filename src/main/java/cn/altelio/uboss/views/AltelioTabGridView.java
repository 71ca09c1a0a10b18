/*
 * Hosts a RecyclerView grid of category titles. setTitles builds a fresh AltelioTabGridAdapter,
 * attaches it with a selection listener that refers back to this view, and picks the column count.
 * setViewPager registers a page listener that also takes this view. Only the attribute constructor
 * inflates the layout; with the one-argument constructor recyclerView stays null, and setTitles
 * skips the RecyclerView steps.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.DisplayUtils;

import java.util.List;

public class AltelioTabGridView extends LinearLayout{

    private Context context;

    AltelioTabGridAdapter adapter;
    private RecyclerView recyclerView;

    private LinearLayout gridContainer;
    ViewPager viewPager;


    public AltelioTabGridView(Context context) {
        super(context);
        this.context = context;
    }

    public AltelioTabGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    //初始化
    private void initView() {
        gridContainer = (LinearLayout) View.inflate(context, R.layout.view_altelio_tab_grid_view, null);
        addView(gridContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        recyclerView = (RecyclerView) gridContainer.findViewById(R.id.view_altelio_tab_grid_view_recylerview);
        // Adds a 0.5 dp divider in gray_bg3, with LinearLayoutManager.HORIZONTAL passed as its
        // orientation.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, DisplayUtils.dip2px(context, 0.5f), getResources().getColor(R.color.gray_bg3)));

    }

    public void setViewPager(ViewPager viewPager) {
        if (null != viewPager) {
            this.viewPager = viewPager;
            this.viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        }

    }

    public void setTitles(List<String> categories){
        if (categories != null){
            adapter = new AltelioTabGridAdapter(context);
            adapter.setTitles(categories);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
            adapter.setItemSelectListener(new GridTabSelectAdapter(this));

            //设置rv的列数
            if (recyclerView != null){
                int numColumns = 3;
                //ItemCount为2 rowCount就=1 再加上余数
                int rowCount = (int) ( categories.size()/2 + categories.size()%2);
                if (rowCount >=3){
                    numColumns = rowCount;
                }
                recyclerView.setLayoutManager(new GridLayoutManager(context,numColumns));
            }
        }

    }


}
