/*
 * Shows a coupon's exchange codes in a dialog styled by my_coupon_no_title_dialog. The constructor
 * only stores the context, coupon and callback. onCreate inflates the layout and binds the close
 * button. When a coupon is present, it also fills the title and list and sizes the list's
 * container from the list's measured height. Clicking the close icon calls the callback's onDone
 * and then dismisses the dialog.
 */
package cn.altelio.uboss.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.adapter.CouponCodeAdapter;
import cn.altelio.uboss.listener.SimpleCallback;
import cn.altelio.uboss.model.CouponCashInfo;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

/**
 * @类描述：优惠卷兑换码弹窗
 */
public class CouponCodeDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private ImageView closeView;
    private ListView couponListView;
    private LinearLayout lineView;

    private Context context;
    private CouponCashInfo coupon;
    private SimpleCallback listener;

    CouponCodeAdapter couponAdapter;

    public CouponCodeDialog(Context context, CouponCashInfo coupon, SimpleCallback listener) {
        super(context, R.style.my_coupon_no_title_dialog);
        this.context = context;
        this.coupon = coupon;
        this.listener = listener;
    }

    /**
     * The close button is bound before the null check, so with a null coupon the dialog still
     * opens, with no title text and no list rows, and can still be closed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_coupon_code);
        titleView = (TextView) findViewById(R.id.my_coupon_code_title_name_tv);
        lineView = (LinearLayout) findViewById(R.id.my_coupon_code_lv_line);
        couponListView = (ListView) findViewById(R.id.my_coupon_code_listview);
        closeView = (ImageView) findViewById(R.id.my_coupon_code_close_iv);
        bindCloseListener();
        if (coupon != null) {
            titleView.setText("【" + coupon.coupon_name + "】已放入您的账户");
            couponAdapter = new CouponCodeAdapter(context, coupon.coupon_list);
            couponListView.setAdapter(couponAdapter);
            // The height is measured only after the adapter is set, because the measurement
            // depends on the rows the adapter supplies.
            int codeheight = ToastUtils2.getListViewHeight(couponListView);
            LogUtils.log("---一个--" + codeheight + "----315是临界值");
            LogUtils.log("---两个--" + codeheight + "----629是临界值");
            LogUtils.log("---两三个--" + codeheight + "----943是临界值");
            // 列表高度达到640时，固定为250dp
            if (codeheight >= 640) {
                // dip2px turns 250dp into pixels for the current screen density, so a long code
                // list is held to a fixed box instead of growing with its rows.
                lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 250)));
            } else {
                // A shorter list gets its container set to exactly the measured height, which is
                // used directly as a pixel height.
                lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, codeheight));
            }
        }

    }

    public void bindCloseListener() {
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_coupon_code_close_iv:
                // onDone runs before dismiss, so the callback runs while the dialog is still
                // showing.
                listener.onDone();
                dismiss();
                break;
        }
    }
}
