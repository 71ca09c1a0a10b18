/*
 * Lets the user pick a delivery time slot. It reads the slot list and the currently chosen id from
 * the intent and hands them to DeliveryTimeItemAdapter inside a single DeliveryDay. Row clicks go
 * to DeliveryListItemClickListener.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import cn.altelio.uboss.adapter.DeliveryTimeItemAdapter;
import cn.altelio.uboss.model.DeliveryDay;
import cn.altelio.uboss.model.DeliveryTimeSlot;

import java.util.ArrayList;

/**
 * 选择配送时间
 */
@SuppressLint("DefaultLocale")
public class CheckOutDeliveryTimeActivity extends BaseActivity {

	private TextView titleView;
	private ListView listView;
	private DeliveryTimeItemAdapter deliveryAdapter;
	ArrayList<DeliveryTimeSlot> deliveryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the city list layout; its title text is replaced below.
		setContentView(R.layout.address_city_layout);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		titleView = (TextView) findViewById(R.id.city_title);
		titleView.setText("请选择配送时间");
		listView = (ListView) findViewById(R.id.city_list);
		// The transparent selector means tapped rows get no highlight.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		deliveryAdapter = new DeliveryTimeItemAdapter(this);
		listView.setAdapter(deliveryAdapter);
	}

	@Override
	public void initData() {
		deliveryList = (ArrayList<DeliveryTimeSlot>) getIntent()
				.getSerializableExtra("delivery_list");
		String defaultId = getIntent().getStringExtra("default_delivery_id");
		if (deliveryList != null) {
			// The adapter shows one day's slots and marks the slot whose time equals the selected id.
			DeliveryDay day = new DeliveryDay();
			day.delivery_time_list = deliveryList;
			deliveryAdapter.setTimeGroup(day);
			// A missing default id is passed as an empty string rather than null.
			deliveryAdapter.setSelectedDate(defaultId == null ? "" : defaultId);
		}
	}

	@Override
	public void setListener() {
		// Row clicks are handled by a separate listener class that is given this activity.
		listView.setOnItemClickListener(new DeliveryListItemClickListener(this));
	}

	public void setHanMsg(Message msg) {

	}
}
