/*
 * Form view for entering a new delivery address: it inflates its layout, binds widgets through
 * ButterKnife, pre-fills city and location title from Global and the user's phone from
 * AppSettings, and posts the completed address to the server. Construction runs initView, which
 * registers with the default EventBus, binds views, loads data and attaches input listeners in
 * that order, since the later steps read bound widgets. A picked location arrives as a
 * LocationInfo event and overwrites receiverAddress's title, detail, coordinates and city.
 * receiverAddress is the shared model that the form checks refresh from the inputs and
 * submitNewAddress sends; the EventBus registration lasts until unregisterEventBus is called.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.altelio.uboss.AddressRelateActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.adapter.AddressLabelAdapter;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.app_init.delivery.PtOrderLocator;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.LocationInfo;
import cn.altelio.uboss.params2.AddressRequest;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.ChineseLengthFilter;
import cn.altelio.uboss.utils.ClickThrottle;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Map;

public class AddressAddView extends RelativeLayout{
	/**
	 * Bundle keys under which onClickShowRelateAddr passes the city text and the location title
	 * text to AddressRelateActivity.
	 */
	public static final String LOCATION_ADDR_KEY = "location_addr_key";
	public static final String CITY_KEY = "city_key";
	
	
	/**
	 * The layout must be added before bindViews, because ButterKnife looks the ids up inside this
	 * view; loadAddressInfo and setupListeners then read the bound widgets.
	 */
	protected void initView(){
        View view = View.inflate(context, R.layout.layout_add_receiver_addrs2, null);
        addView(view);
        
        eventBus  = EventBus.getDefault();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if(!eventBus.isRegistered(this)){
        	eventBus.register((Object)this);
        }
        
        bindViews();
        loadAddressInfo();
        setupListeners();
        // 统计代码
        TrackingManager.reportEvent(TrackingConstants.PAGE_0030, TrackingConstants.ADDRESS_ADD_PAGE );
	}
	
	protected void refreshSubmitVisibility(){
		// Only MODE_VIEW hides the submit button; the initial mode 0 and the other modes keep it
		// visible.
		if(mode == MODE_VIEW)
			mReceive_NewSubmit_btn.setVisibility(View.GONE);
		else
			mReceive_NewSubmit_btn.setVisibility(View.VISIBLE);
			
	}
	
	protected void unregisterEventBus(){
		if(eventBus.isRegistered(this)){
			eventBus.unregister(this);
		}
	}
	
	
	
    PtOrderLocator addressHelper;

    @Bind(R.id.add_receiv_addr_top_rel) RelativeLayout add_receiv_top_rel;
    @Bind(R.id.add_receiv_addr_name_edit) EditText input_text_name;
    @Bind(R.id.add_receiv_addr_phone_edit) EditText input_text_phone;
    @Bind(R.id.add_receiv_addr_city_tv) TextView input_text_city;
    @Bind(R.id.add_receiv_addr_location_edit) TextView input_text_addr;
    @Bind(R.id.add_receiv_default_phone_tv) TextView defaule_phone_tv;
    
    @Bind(R.id.add_receiv_addr_label_gridview) GridView mAddr_label_gridview;
    @Bind(R.id.add_receiv_addr_new_submit_btn) Button mReceive_NewSubmit_btn;
    
    @Bind(R.id.add_receiv_addr_relate_addr_tv) TextView mReceive_releate_title_addr_tv;//选择定位之后返回的名字和地址
    @Bind(R.id.add_receiv_addr_remian_space) LinearLayout remainSpace;
    @Bind(R.id.add_receiv_addr_relate_nocity_tv) TextView mReceive_releate_nocity_tv;
    @Bind(R.id.add_receiv_addr_relate_havecity_tv) TextView mReceive_releate_havecity_tv;
    @Bind(R.id.add_receiv_addr_city_divide_tv) TextView mReceive_releate_havecity_divide_tv;
    
    
    
    private Intent intent;
    private EventBus eventBus;
    
    /**
     * Becomes true once a LocationInfo event with a non-null name has been handled; nothing in
     * this class resets it.
     */
    private boolean locationPicked = false;
    
    
    
    /**
     * 初始化对象
     *
     */
    public void bindViews() {
        ButterKnife.bind(this);
        input_text_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Starts in the no-city layout; loadAddressInfo or a location event switches to the city
        // layout once a non-empty city is known.
        setCityVisiblity(false);
        
        addressHelper = new PtOrderLocator(context);

    }
    
    /**
     * Clears name, phone and house-address text and hides the phone hint, but leaves the city, the
     * location title and receiverAddress unchanged.
     */
    public void clearInputs(){
    	input_text_name.setText("");
    	input_text_phone.setText("");
    	input_text_addr.setText("");
    	defaule_phone_tv.setVisibility(View.GONE);
    }
    
    private void setCityVisiblity(boolean isVisiable){
    	// Two mutually exclusive states: city text, the have-city text and its divider shown with
    	// the no-city text hidden, or the reverse.
    	if(isVisiable){
    		input_text_city.setVisibility(View.VISIBLE);
    		mReceive_releate_havecity_tv.setVisibility(View.VISIBLE);
    		mReceive_releate_havecity_divide_tv.setVisibility(View.VISIBLE);
    		mReceive_releate_nocity_tv.setVisibility(View.GONE);
    	} else {
    		input_text_city.setVisibility(View.GONE);
    		mReceive_releate_havecity_tv.setVisibility(View.GONE);
    		mReceive_releate_havecity_divide_tv.setVisibility(View.GONE);
    		mReceive_releate_nocity_tv.setVisibility(View.VISIBLE);
    	}
    }

    public void loadAddressInfo() {
    	// Builds the model from the region, title, detail and coordinates last stored in Global,
    	// with an empty house address.
    	AddressInfo mAddresInfo = new AddressInfo();
		mAddresInfo.city=Global.selectedRegion;
		mAddresInfo.title=Global.selectedTitle;
		mAddresInfo.addr="";
		mAddresInfo.detail=Global.selectedDetail;
		mAddresInfo.loc=Global.selectedLatLng;
		
		receiverAddress = mAddresInfo;
        
        
        if (receiverAddress != null) {
        	LogUtils.log("-地址信息-"+receiverAddress.toString());
        	
        	
            input_text_city.setText(receiverAddress.city);
        	if(!TextUtils.isEmpty(receiverAddress.city)){
        		setCityVisiblity(true);
        	}
            
            // Title and detail are joined by one space, so title A with detail B shows "A B".
            mReceive_releate_title_addr_tv.setText(receiverAddress.title + " " + receiverAddress.detail);
            input_text_addr.setText(receiverAddress.addr);
            

        } else {
            //新建的
            receiverAddress = new AddressInfo();
        }
        

        // The stored user phone becomes the suggestion offered through defaule_phone_tv and
        // checked by updatePhoneHint.
        defaultPhone = AppSettings.getUserPhone(context);
        defaule_phone_tv.setText(defaultPhone);
        
        if(Global.getAppConfig()!= null && Global.getAppConfig().addr_tab!= null){
			addrTabs = Global.getAppConfig().addr_tab;
			if (addrTabs != null && addrTabs.size() > 0) {
				labelAdapter = new AddressLabelAdapter(context, addrTabs, receiverAddress.addr_type);
				mAddr_label_gridview.setAdapter(labelAdapter);
				if(TextUtils.isEmpty(receiverAddress.addr_type)){
					// With no type set, the key of the first entry in the first tab map becomes
					// the default address type.
					receiverAddress.addr_type = addrTabs.get(0).entrySet().iterator().next().getKey();
				}
				
			}
		}
        

    }

    @OnClick(R.id.add_receiv_addr_top_rel)
    public void onClickTopRel(View v){
    	defaule_phone_tv.setVisibility(View.GONE);
    }
    
    @OnClick(R.id.add_receiv_addr_name_edit)
    public void onClickName(View v){
    	defaule_phone_tv.setVisibility(View.GONE);
    }
    @OnClick(R.id.add_receiv_addr_phone_edit)
    public void onClickPhoneEdit(View v){
    	updatePhoneHint();
    }
    
    
    @OnClick(R.id.add_receiv_default_phone_tv)
    public void onClickDefaultPhone(View v){
    	defaule_phone_tv.setVisibility(View.GONE);
    	input_text_phone.setText(defaultPhone);
    	// Puts the cursor after the filled-in suggestion.
    	input_text_phone.setSelection(defaultPhone.length());
    }
    
    @OnClick(R.id.add_receiv_addr_location_edit)
    public void onClickAddress(View v){
    	defaule_phone_tv.setVisibility(View.GONE);
    }
    
    @OnClick(R.id.add_receiv_addr_city_tv)
    public void onClickShowSelectCity(View v){
    	defaule_phone_tv.setVisibility(View.GONE);
    }
    @OnClick(R.id.add_receiv_addr_to_relateaddr_line)
    public void onClickShowRelateAddr(View v){
    	defaule_phone_tv.setVisibility(View.GONE);
    	Bundle bundle = new Bundle();
    	// The current city and location title text go to AddressRelateActivity as extras under
    	// CITY_KEY and LOCATION_ADDR_KEY.
    	bundle.putString(CITY_KEY, input_text_city.getText().toString());
    	bundle.putString(LOCATION_ADDR_KEY, mReceive_releate_title_addr_tv.getText().toString());
    	NavigationUtils.startActivity(context, AddressRelateActivity.class, bundle);
    }
    
    @OnClick(R.id.add_receiv_addr_new_submit_btn) 
    public void onClickSubmitNewAddr(){
    	defaule_phone_tv.setVisibility(View.GONE);
        // isFormComplete also refreshes receiverAddress from the inputs; an incomplete form does
        // nothing here beyond hiding the hint.
        if(isFormComplete())
        {	LogUtils.log("点击底部添加地址的方法");
		    submitNewAddress();
        }
    }

    /**
     * Checks name, phone presence, phone format, house address and location title in that order,
     * shows a toast for the first failure and returns false; only when all pass is the result
     * true. The title check also fails when the text equals the fixed literal below.
     */
    private boolean validateInput() {
        boolean rst = false;
        receiverAddress.setData(input_text_name, input_text_phone, input_text_city, input_text_addr);
        if (TextUtils.isEmpty(receiverAddress.name)) {
            Toast.makeText(context,context.getString(R.string.dialog_ueser_name_error), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(receiverAddress.tel)) {
            Toast.makeText(context,context.getString(R.string.dialog_tel_num_null), Toast.LENGTH_SHORT).show();
        } else if (!ToastUtils2.isValidPhone(receiverAddress.tel)) {
            Toast.makeText(context,context.getString(R.string.dialog_tel_num_error), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(receiverAddress.addr)) {
            Toast.makeText(context,context.getString(R.string.dialog_address_error), Toast.LENGTH_SHORT).show();
        } else if(TextUtils.equals("街道、小区名、大厦、学校等",mReceive_releate_title_addr_tv.getText().toString()) ||
        		TextUtils.isEmpty(mReceive_releate_title_addr_tv.getText().toString())) {
            Toast.makeText(context,context.getString(R.string.dialog_address_location_addr_error), Toast.LENGTH_SHORT).show();
        } else {
            rst = true;
        }
        return rst;
    }
    
    private boolean isFormComplete() {
        // setData receives the four input views, and name, tel and addr are then read back from
        // receiverAddress, so the model reflects the current inputs after every check.
        receiverAddress.setData(input_text_name, input_text_phone, input_text_city, input_text_addr);

		return !TextUtils.isEmpty(receiverAddress.name) && !TextUtils.isEmpty(receiverAddress.tel) && ToastUtils2.isValidPhone(receiverAddress.tel ) &&
                           !TextUtils.isEmpty(receiverAddress.addr) && !TextUtils.isEmpty(mReceive_releate_title_addr_tv.getText().toString());
	}

    private void submitNewAddress() {
        // ClickThrottle gates repeated submits; a call inside its interval does nothing, not even
        // the tracking event.
        if (ClickThrottle.isIntervalPassed())
        {
            // 统计代码
    		TrackingManager.reportEvent(TrackingConstants.PAGE_0030, TrackingConstants.ADDRESS_ADD_PAGE, TrackingConstants.ADDRESS_SAVE_BUTTON);
            if (receiverAddress == null) {
            	Toast.makeText(context,"地址信息不完整", Toast.LENGTH_SHORT).show();
                return;
            }

            // AddressRequest turns receiverAddress into request parameters, which are posted to
            // the add-address path with AddAddressObserver holding this view.
            Map<String, String> params = new AddressRequest(context).buildAddParams(receiverAddress);
            ApiClient.getInstance().fetchBanners("/app/v3/addr_add", params, new AddAddressObserver(this));
        }
    }

	
	/**
	 * 获取用户的收货地址
	 */
	final void getReceiveAddress() {
		ApiClient.getInstance().getAddressList(context, new AddressListCallback(this));
	}
	
	ApiResponse<AddressListInfo> listHolder;
	
	final void showDialog(final String msg){
		ConfirmAlertDialog dialog = new ConfirmAlertDialog(context);
		dialog.setContent(msg);
		dialog.setOkListener(new EmptyAddressListener(this));
		dialog.show();
	}
	
	
	
    AddressLabelAdapter labelAdapter;
    /**
     * Starts at 0, which matches none of the MODE constants; setFlag replaces it.
     */
    int mode = 0;
    
    public void setFlag(int content){
    	this.mode = content;
    }
    
    public static final int MODE_NEW = 19;
    public static final int MODE_RELATED = 20;
    public static final int MODE_VIEW = 21;
    
    
	
    /**
     * Replaced in loadAddressInfo, updated by location events and by setData in the form checks,
     * and sent by submitNewAddress.
     */
    AddressInfo receiverAddress = new AddressInfo();
    private String defaultPhone="";
    ArrayList<Map<String,String>> addrTabs=new ArrayList<Map<String, String>>();
    private static int REQUEST_CODE = 113;
	Context context;
    public AddressAddView(Context context) {
    	// Field initializers have already run at this point, so receiverAddress, updateHandler and
    	// the defaults exist before initView; context is assigned first because initView and its
    	// helpers read it.
    	super(context);
    	this.context =context;
    	initView();
    }
    
    public AddressAddView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	this.context =context;
    	initView();
    }
    
    /**
     * Events that are null or have a null name are only logged. Otherwise title, detail, city and
     * a "latitude,longitude" string (31.2 and 121.5 give "31.2,121.5") go into receiverAddress and
     * onto the screen, the house-address box is emptied and DELAY_MSG is posted to updateHandler
     * after 1000 ms.
     */
    @Subscribe
    public void onEventMainThread(LocationInfo location){
    	LogUtils.log("onEventMainThread()");
		if (location != null  && location.name!=null ) {
			String address = location.address;
			double llatitude = location.latitude;
			double longitude = location.longitude;
			if(receiverAddress!=null){
				receiverAddress.title = location.name;
				receiverAddress.detail = location.address;
				receiverAddress.loc=llatitude+","+longitude;
				receiverAddress.city = location.city;
			}
			
			input_text_city.setText(location.city);
			if(!TextUtils.isEmpty(location.city)){
        		setCityVisiblity(true);
        	}
			mReceive_releate_title_addr_tv.setText(receiverAddress.title + " " + receiverAddress.detail);
			mReceive_releate_title_addr_tv.setTextColor(getResources().getColor(R.color.black_color));
			input_text_addr.setText("");
            updateHandler.sendEmptyMessageDelayed(DELAY_MSG, 1000);
			
			locationPicked = true;
			LogUtils.log("address:" + address + "  llatitude:" +llatitude+"  longitude:"+longitude);
			LogUtils.log("--city:"+receiverAddress.city);
		}else{
			LogUtils.log("返回的定位地址类为null");
		}
	}
	
	/**
	 * Switches the submit button's background between the ready and default drawables according to
	 * isFormComplete, which also refreshes receiverAddress.
	 */
	public void updateSubmitBackground(){
		if(isFormComplete()){
			mReceive_NewSubmit_btn.setBackgroundResource(R.drawable.radius_rectangle_add_address_button_save);
		}else {
			mReceive_NewSubmit_btn.setBackgroundResource(R.drawable.selector_balance_money_default_btn_bg);
		}
	}

    public void updatePhoneHint(){
    	// Only an 11-character saved phone is offered; otherwise the hint stays hidden.
    	if(TextUtils.isEmpty(defaultPhone)||defaultPhone.length()!=11){
    		defaule_phone_tv.setVisibility(View.GONE);
    		return;
    	}
    	String editNumber = input_text_phone.getText().toString();
    	 // The typed text must match the start of the saved phone: with 13800001111 saved, typing
    	 // 138 keeps the hint possible while 139 hides it, and text longer than the saved number
    	 // hides it too.
    	 if(editNumber.length() != 0 && (editNumber.length() > defaultPhone.length() || !defaultPhone.substring(0, editNumber.length()).endsWith(editNumber))){
    		 defaule_phone_tv.setVisibility(View.GONE);
    		 return;
    	 }
    	// An empty box or a partial matching prefix shows the hint; a full 11-character match
    	// hides it because nothing is left to suggest.
    	if (editNumber.length() != 11) {
    		defaule_phone_tv.setVisibility(View.VISIBLE);
    	}else {
    		defaule_phone_tv.setVisibility(View.GONE);
    	}
    }
    
    
    public void setupListeners() {
        // ChineseLengthFilter caps the name at a limit of 20 and the house address at 80; each
        // field also gets its own change watcher.
        input_text_name.setFilters(new InputFilter[]{new ChineseLengthFilter(20)});
        input_text_name.addTextChangedListener(new NameWatcher(this));
        input_text_phone.addTextChangedListener(new PhoneWatcher(this));
        input_text_phone.setOnFocusChangeListener(new AddressFocusListener(this));
        input_text_addr.setFilters(new InputFilter[]{new ChineseLengthFilter(80)});
        input_text_addr.addTextChangedListener(new AddrWatcher(this));
        mAddr_label_gridview.setOnItemClickListener(new AddressItemClickListener(this));
        
    }

    
    public static final int DELAY_MSG = 1;
    /**
     * Created during field initialization with a reference to this view; DELAY_MSG is the only
     * message this class sends it.
     */
    private Handler updateHandler = new UpdateHandler(this);
}
