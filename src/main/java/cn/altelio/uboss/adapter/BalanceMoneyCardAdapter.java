/*
 * Shows the top-up card options on the balance screen, drawing one highlighted and the rest plain.
 * The adapter owns its own card list. updateCards copies new cards into it, records which index to
 * highlight and redraws. getView formats each card's purchase and bonus amounts and shows a
 * promotion image only when one is given.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.BalanceCashCard;
import cn.altelio.uboss.utils.DecimalUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;

import java.util.ArrayList;

public class BalanceMoneyCardAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter. updateCards replaces its contents, so callers never hold this list.
     */
    private ArrayList<BalanceCashCard> cards = new ArrayList<BalanceCashCard>();
    private LayoutInflater inflater = null;

    public BalanceMoneyCardAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Index of the highlighted card, compared against each row's position. A value outside 0 to
     * size-1, such as -1, leaves every card drawn unhighlighted.
     */
    private int checkedIndex = 0; // 默认选中第一项


    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoneyCardViewHolder holder = null;
        if (convertView == null) {
            holder = new MoneyCardViewHolder();
            convertView = inflater.inflate(R.layout.item_balance_money_card, null);
            holder.checkedLayout = (RelativeLayout) convertView.findViewById(R.id.balance_money_card_checked_rel);
            holder.moneyText = (TextView) convertView.findViewById(R.id.item_balance_money_card_money_tv);
            holder.promoImage = (ImageView) convertView.findViewById(R.id.item_balance_money_card_promote_iv);
            holder.presentText = (TextView) convertView.findViewById(R.id.item_balance_money_card_present_tv);
            holder.advanceText = (TextView) convertView.findViewById(R.id.item_balance_money_card_premony_tv);
            holder.styleText = (TextView) convertView.findViewById(R.id.item_balance_money_card_style_tv);
            convertView.setTag(holder);
        } else {
            holder = (MoneyCardViewHolder) convertView.getTag();
        }

        // The promotion image is hidden when the card has no image address, so a recycled row does
        // not keep another card's image.
        if (!TextUtils.isEmpty(cards.get(position).getMark_img())) {
            LogUtils.log("--Mark_img--" + cards.get(position).getMark_img());
            ImageLoaderUtil.displayImage(cards.get(position).getMark_img(), holder.promoImage);
            holder.promoImage.setVisibility(View.VISIBLE);
        } else {
            holder.promoImage.setVisibility(View.GONE);
        }
        if (position == checkedIndex) {
            holder.checkedLayout.setBackgroundResource(R.drawable.balance_money_card_checked_bg);
        } else {
            holder.checkedLayout.setBackgroundResource(R.drawable.balance_money_card_unchecked_bg);
        }
        holder.styleText.setText(cards.get(position).getTitle());

        // When DecimalUtils.getFractionIfNonZero returns empty text for the purchase amount, only
        // DecimalUtils.getIntegerPart of it is shown. Otherwise the raw string is shown as
        // received.
        if (TextUtils.isEmpty(DecimalUtils.getFractionIfNonZero(cards.get(position).getBuy_cash()))) {
            holder.moneyText.setText(DecimalUtils.getIntegerPart(cards.get(position).getBuy_cash()));
        } else {
            holder.moneyText.setText(cards.get(position).getBuy_cash());
        }

        // The bonus amount uses the same rule: integer part when the fraction check is empty,
        // otherwise the full string.
        if (TextUtils.isEmpty(DecimalUtils.getFractionIfNonZero(cards.get(position).getGiven_cash()))) {
            holder.advanceText.setText(DecimalUtils.getIntegerPart(cards.get(position).getGiven_cash()));
        } else {
            holder.advanceText.setText(cards.get(position).getGiven_cash());
        }

        return convertView;
    }

    class MoneyCardViewHolder {
        RelativeLayout checkedLayout;
        TextView moneyText;
        ImageView promoImage;
        TextView presentText;
        TextView advanceText;
        TextView styleText;
    }

    /**
     * Copies the given cards into the adapter's own list, so later changes to the caller's list
     * are not seen. It then sets the highlight index and redraws. A null cards argument would fail
     * at addAll.
     */
    public void updateCards(ArrayList<BalanceCashCard> cards, int checkedIndex) {
        this.cards.clear();
        this.cards.addAll(cards);
        this.checkedIndex = checkedIndex;
        this.notifyDataSetChanged();
    }
}
