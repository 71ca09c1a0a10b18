/*
 * Shows the account's balance history in a list, or an empty-state image when there is none.
 * initView binds historyList to the adapter before initData requests /app/v5/credit_history with
 * session parameters. The reply goes to a BalanceDetailCallback built with this activity.
 * historyList, historyAdapter and uiHandler are package-visible, so such helper classes can reach
 * them.
 */
package cn.altelio.uboss;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.altelio.uboss.adapter.BalanceDetailAdapter;
import cn.altelio.uboss.network.callback.ResultSubscriber;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.model.BalanceDetailItem;
import cn.altelio.uboss.params2.SessionRequest;
import cn.altelio.uboss.views.AltelioTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 余额明细界面
 */
public class BalanceDetailActivity extends BaseActivity {

	private AltelioTitleView titleView;
	private ListView listView;
	BalanceDetailAdapter historyAdapter;
	private ImageView emptyImage;
	List<BalanceDetailItem> historyList = new ArrayList<>();
	Handler uiHandler = new BalanceDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_balance_detail);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		titleView = (AltelioTitleView) findViewById(R.id.balance_detail_title_view);
		titleView.setTitleMessage(getResources().getString(R.string.title_balance_detail));
		listView = (ListView) findViewById(R.id.balance_detail_listview);
		emptyImage = (ImageView) findViewById(R.id.balance_detail_no_infor_iv);
		historyAdapter = new BalanceDetailAdapter(this, historyList);
		listView.setAdapter(historyAdapter);
		// The list starts empty, so the image shows until this runs again with rows in
		// historyList.
		updateEmptyView();
	}

	public void updateEmptyView() {
		// A null list and an empty list both show the image and hide the list.
		if (historyList != null && historyList.size() > 0) {
			emptyImage.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		BalanceDetailCallback callback = new BalanceDetailCallback(this);
		SessionRequest sessionRequest = new SessionRequest(this);
		Map<String, String> params = sessionRequest.buildSessionParams();
		ApiClient.getInstance().fetchWithMap(new ResultSubscriber(context, callback), "/app/v5/credit_history", params);
	}

	@Override
	public void setListener() {
	}
}
