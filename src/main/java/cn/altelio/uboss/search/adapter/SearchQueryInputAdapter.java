/*
 * Lists fuzzy-match suggestions as one text row per FuzzyWordGoodsBean, showing its title.
 * setItems replaces the list and redraws everything. Each holder attaches a QueryItemClickListener
 * once, when it is created, passing itself and this adapter. The ItemClickCallback set through
 * setClickListener is kept in a package-private field that same-package code can read.
 */
package cn.altelio.uboss.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.search.bean.FuzzyWordGoodsBean;
import cn.altelio.uboss.search.listener.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchQueryInputAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<FuzzyWordGoodsBean> items = new ArrayList<FuzzyWordGoodsBean>();
    ItemClickCallback clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView ((SearchQueryInputViewHolder) holder , position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType) ;
    }

    public SearchQueryInputAdapter(Context context){
        this.context = context ;

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public SearchQueryInputViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The null parent keeps the root's layout_ attributes from applying, as in the goods
        // adapter.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_query_input_item, null,false);
        return new SearchQueryInputViewHolder(convertView) ;
    }

    public void bindItemView(SearchQueryInputViewHolder viewHolder , int pos) {
        FuzzyWordGoodsBean item = items.get(pos);
        viewHolder.itemText.setText(item.title) ;
    }

    /**
     * data must be non-null; its elements are copied into items, and a full redraw follows even
     * when nothing changed.
     */
    public void setItems(List<FuzzyWordGoodsBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    class SearchQueryInputViewHolder extends RecyclerView.ViewHolder {

        TextView itemText;
        final SearchQueryInputAdapter adapter = SearchQueryInputAdapter.this;

        public SearchQueryInputViewHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(R.id.search_query_input_item_tv) ;
            // The listener is set once per holder, not per bind, so no row position is captured
            // here and the holder is passed along instead.
            itemText.setOnClickListener(new QueryItemClickListener(this,SearchQueryInputAdapter.this));
        }

    }

    public void setClickListener(ItemClickCallback listener){
        clickListener = listener ;
    }
}
