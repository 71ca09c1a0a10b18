/*
 * Grid of balance cash cards offered for purchase. Each cell shows the card title, its buy amount,
 * its bonus amount and, when the card has a mark image, a promotion badge loaded by URL. One cell,
 * tracked by position, gets the checked background. setCards copies the list in and redraws, and
 * setCheckedPosition moves the highlight and redraws.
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

public class MoneyCardAdapter extends BaseAdapter {

	private ArrayList<BalanceCashCard> cards = new ArrayList<BalanceCashCard>();
	private Context context;
	/**
	 * Defaults to 0, so the first card appears checked before the user picks one.
	 */
	private int checkedPosition = 0;
	private LayoutInflater inflater;

	public MoneyCardAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	/**
	 * No range check: a position outside the list leaves every card unchecked.
	 */
	public void setCheckedPosition(int checkedPosition) {
		this.checkedPosition = checkedPosition;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_person_add_card,null);
			holder.checkedLayout = (RelativeLayout) convertView.findViewById(R.id.item_person_card_checked_rel);
			holder.moneyText = (TextView) convertView.findViewById(R.id.item_person_card_money_tv);
			holder.labelText = (TextView) convertView.findViewById(R.id.item_person_card_label_tv);
			holder.promoteImage = (ImageView) convertView.findViewById(R.id.item_person_money_card_promote_iv);
			holder.presentText = (TextView) convertView.findViewById(R.id.item_person_money_card_present_tv);
			holder.prepayText = (TextView) convertView.findViewById(R.id.item_person_money_card_premony_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//判断是否有市场活动
		if (!TextUtils.isEmpty(cards.get(position).getMark_img())) {
			LogUtils.log("--Mark_img--" + cards.get(position).getMark_img());
			ImageLoaderUtil.displayImage(cards.get(position).getMark_img(),holder.promoteImage);
			holder.promoteImage.setVisibility(View.VISIBLE);
		} else {
			holder.promoteImage.setVisibility(View.GONE);
		}
		holder.labelText.setText(cards.get(position).getTitle());
		//1.格式化购价
		if (TextUtils.isEmpty(DecimalUtils.getFractionIfNonZero(cards.get(position).getBuy_cash()))) {//说明price=9.00或者9
			holder.moneyText.setText(DecimalUtils.getIntegerPart(cards.get(position).getBuy_cash()));
		} else {
			holder.moneyText.setText(cards.get(position).getBuy_cash());
		}
		//格式化赠送金额
		if (TextUtils.isEmpty(DecimalUtils.getFractionIfNonZero(cards.get(position).getGiven_cash()))) {//说明price=9.00或者9
			// The bonus amount follows the same rule as the buy amount, using given_cash.
			holder.prepayText.setText(DecimalUtils.getIntegerPart(cards.get(position).getGiven_cash()));
		} else {
			holder.prepayText.setText(cards.get(position).getGiven_cash());
		}

		// Only the cell whose position equals checkedPosition gets the checked background; every
		// other cell is reset to unchecked, which also clears recycled cells.
		if (checkedPosition == position) {
			holder.checkedLayout.setBackgroundResource(R.drawable.balance_money_card_checked_bg);
		} else {
			holder.checkedLayout.setBackgroundResource(R.drawable.balance_money_card_unchecked_bg);
		}
		return convertView;
	}

	class ViewHolder {
		RelativeLayout checkedLayout;//选中的背景
		TextView moneyText;//金额
		TextView labelText;//标题
		TextView prepayText;//赠送金额
		TextView presentText;
		ImageView promoteImage;//促销图标
	}
	/**
	 * The list is copied into this adapter's own list. A null argument throws after the old cards
	 * are already cleared.
	 */
	public void setCards(ArrayList<BalanceCashCard> cards) {
		this.cards.clear();
		this.cards.addAll(cards);
		notifyDataSetChanged();
	}

}
