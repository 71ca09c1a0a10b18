/*
 * Adapter for a list of group members showing avatar, name, an open or join time and a role label.
 * setItems keeps every member when there are fewer than 50; otherwise it keeps the first 48 plus
 * the last two and marks the list truncated, and getView then shows row index 47 as a dot icon in
 * place of a person. setCollapsed caps getCount at three rows. Both setters call
 * notifyDataSetChanged so the list redraws.
 */
package cn.altelio.uboss.pt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.bean.PtPosition;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.views.CircleImageView2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class PeopleListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PtPosition> items = new ArrayList<>();
    private boolean collapsed = false;
    /**
     * Set only by setItems, and true exactly when the last list given had 50 or more members.
     */
    private boolean truncated = false;

    public PeopleListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * With 5 stored items, collapsed gives 3 and expanded gives 5; with 2 items both give 2.
     */
    @Override
    public int getCount() {
        int count = 0;

        if (items == null) {
            count = 0;
        } else {
            //收起时最多显示3条
            if (collapsed && items.size() > 3) {
                count = 3;
            } else {
                count = items.size();
            }
        }

        return count;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // A recycled row reuses the holder stored in its tag, so the view lookups run only once
        // per row view.
        if (view == null) {
            mViewHolder = new ViewHolder();

            // Inflating with a null parent leaves the root layout params of the item layout
            // unapplied; the class-level SuppressLint covers this call.
            view = inflater.inflate(R.layout.pt_item_layout_people_img_detatil, null);
            mViewHolder.personLayout = (RelativeLayout) view.findViewById(R.id.pt_item_people_img_detatil_person_rel);
            mViewHolder.avatar = (CircleImageView2) view.findViewById(R.id.pt_item_people_img_detatil_person_img_iv);
            mViewHolder.nameView = (TextView) view.findViewById(R.id.pt_item_people_img_detatil_person_name_iv);
            mViewHolder.dateView = (TextView) view.findViewById(R.id.pt_item_people_img_detatil_person_date_iv);
            mViewHolder.classLabel = (TextView) view.findViewById(R.id.pt_item_people_img_detatil_person_class_iv);
            mViewHolder.dotIcon = (ImageView) view.findViewById(R.id.pt_item_people_img_detatil_person_class_dian_iv);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        //团员头像
        ImageLoaderUtil.displayImage(items.get(i).image, mViewHolder.avatar, R.drawable.pt_default_group_name_img);

        //团员名称
        mViewHolder.nameView.setText(""+items.get(i).name);

        //开团/参团时间
        if("LEADER".equals(items.get(i).position)){
            mViewHolder.dateView.setText(items.get(i).time+"开团");
        }else{
            mViewHolder.dateView.setText(items.get(i).time+"参团");
        }



        //团长
        if("LEADER".equals(items.get(i).position)){
              mViewHolder.classLabel.setText("团长");
              mViewHolder.classLabel.setBackgroundResource(R.drawable.share_radius_rectangle_circle_red);
              mViewHolder.classLabel.setVisibility(View.VISIBLE);
              //捧场王
        }else if("SCEOND".equals(items.get(i).position)){
               mViewHolder.classLabel.setText("捧场王");
               mViewHolder.classLabel.setBackgroundResource(R.drawable.share_radius_rectangle_circle_banyellow);
               mViewHolder.classLabel.setVisibility(View.VISIBLE);
              //普通团员
        }else{
             mViewHolder.classLabel.setVisibility(View.GONE);
        }


        //截断时第48条显示为省略点
        if(truncated && i==47){
            mViewHolder.personLayout.setVisibility(View.GONE);
            mViewHolder.dotIcon.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.personLayout.setVisibility(View.VISIBLE);
            mViewHolder.dotIcon.setVisibility(View.GONE);
        }

        return view;
    }

    //显示用户列表
    public void setItems(List<PtPosition> items) {
        // The incoming list must not be null, since its size is read; the adapter keeps its own
        // list and only copies elements into it.
        this.items.clear();
        //少于50人全部显示
        if(items.size()<50 ){
            truncated=false;
            this.items.addAll(items);
        }else{
            truncated=true;
            //前48条数据
            for(int i=0;i<48;i++){
                this.items.add(items.get(i));
            }
            //最后两条数据
            this.items.add(items.get(items.size()-2));
            this.items.add(items.get(items.size()-1));
        }

        notifyDataSetChanged();
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views so getView does not search the layout again on reuse.
     */
    class ViewHolder {
        RelativeLayout personLayout;
        CircleImageView2 avatar;
        TextView nameView;
        TextView dateView;
        TextView classLabel;
        ImageView dotIcon;
    }
}
