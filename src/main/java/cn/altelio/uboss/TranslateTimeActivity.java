/*
 * Dialog-style screen for choosing a delivery time, with delivery days in a left list and the
 * selected day's time slots in a right list. start packs the days, the selected day position, the
 * selected slot ID and the hold-up flag and tip into the intent and launches the screen for a
 * result. onCreate then builds the views, reads those extras into the adapters and attaches the
 * item-click listeners, in that order. Touching outside the window closes it.
 */
package cn.altelio.uboss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.altelio.uboss.adapter.DeliveryTimeAdapter;
import cn.altelio.uboss.adapter.DeliveryTimeItemAdapter;
import cn.altelio.uboss.model.DeliveryDay;

import java.util.ArrayList;

public class TranslateTimeActivity extends BaseActivity {

    /**
     * Adapter for the day list; its selected position comes from the intent.
     */
    DeliveryTimeAdapter leftAdapter;
    DeliveryTimeItemAdapter rightAdapter;
    private TextView holdUpTipView;

    private ListView leftListView, rightListView;

    /**
     * Replaced by the list passed in the intent, so the initial empty list only matters before
     * initData runs.
     */
    ArrayList<DeliveryDay> deliveryTimes = new ArrayList<>();

    /**
     * Index of the selected day in deliveryTimes; 0 when the intent carries none.
     */
    int position = 0;
    String deliveryTimeId = "";
    private int isHoldUp;
    private String holdUpTip;

    private static final String KEY_DELIVERY_TIME = "delievey_time";
    private static final String KEY_POSITION_ID = "position_id";
    private static final String KEY_DELIVERY_TIME_ID = "delievey_time_id";
    private static final String KEY_IS_HOLD_UP = "is_hold_up_key";
    private static final String KEY_HOLD_UP_TIP = "hu_tip_key";

    /**
     * context must be an Activity, since it is cast to start for a result; the caller receives the
     * outcome under requestCode.
     */
    public static void start(Context context, ArrayList<DeliveryDay> times, int position,
                             String deliveryTimeId, int isHoldUp, String holdUpTip, int requestCode) {

        Intent intent = new Intent(context, TranslateTimeActivity.class);
        intent.putStringArrayListExtra(KEY_DELIVERY_TIME, (ArrayList) times);
        intent.putExtra(KEY_POSITION_ID, position);
        intent.putExtra(KEY_DELIVERY_TIME_ID, deliveryTimeId);
        intent.putExtra(KEY_IS_HOLD_UP, isHoldUp);
        intent.putExtra(KEY_HOLD_UP_TIP, holdUpTip);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a touch outside the window finish the activity, closing the picker without a
        // choice.
        this.setFinishOnTouchOutside(true);
        setContentView(R.layout.layout_translate_time);
        // initView must run first because initData and setListener use the adapters and list views
        // it creates.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        holdUpTipView = (TextView) findViewById(R.id.translate_time_baodan_tips_tv);
        leftListView = (ListView) findViewById(R.id.translate_time_left_listview);
        rightListView = (ListView) findViewById(R.id.translate_time_right_listview);

        leftAdapter = new DeliveryTimeAdapter(this);
        leftListView.setAdapter(leftAdapter);

        rightAdapter = new DeliveryTimeItemAdapter(context);
        rightListView.setAdapter(rightAdapter);
    }

    @Override
    public void initData() {
        deliveryTimes.clear();
        deliveryTimes = (ArrayList<DeliveryDay>) getIntent().getSerializableExtra(KEY_DELIVERY_TIME);
        position = getIntent().getIntExtra(KEY_POSITION_ID, 0);
        deliveryTimeId = getIntent().getStringExtra(KEY_DELIVERY_TIME_ID);
        isHoldUp = getIntent().getIntExtra(KEY_IS_HOLD_UP, 0);
        holdUpTip = getIntent().getStringExtra(KEY_HOLD_UP_TIP);

        // 设置数据
        leftAdapter.setTimes(deliveryTimes);
        leftAdapter.setSelectedPosition(position);

        // 控制时间
        if (deliveryTimes != null) {
            // The right list shows the slots of the day at position, so position must be a valid
            // index into deliveryTimes.
            rightAdapter.setTimeGroup(deliveryTimes.get(position));
        }
        // 设置联动
        rightAdapter.setSelectedDate(deliveryTimeId);
        // Only isHoldUp 1 shows the tip; any other value, including the default 0, hides it.
        if (1 == isHoldUp) {
            holdUpTipView.setText(holdUpTip);
            holdUpTipView.setVisibility(View.VISIBLE);
        } else {
            holdUpTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // Both list listeners receive this activity, so they act on its adapters and fields.
        leftListView.setOnItemClickListener(new TranslateTimeItemClickListener(this));
        rightListView.setOnItemClickListener(new DeliveryTimeItemClickListener(this));
    }

}
