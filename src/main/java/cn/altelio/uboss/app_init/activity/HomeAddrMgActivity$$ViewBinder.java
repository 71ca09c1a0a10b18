/*
 * Binds the address screen's widgets into HomeAddrMgActivity's fields by view id, and clears them
 * again. bind must run after the activity's layout is set, because every lookup goes through the
 * finder against that view tree. The 18 ids and field names here must stay in step with the @Bind
 * annotations in HomeAddrMgActivity. unbind is the reverse step and releases the same 18 fields.
 */
package cn.altelio.uboss.app_init.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.AltelioTitleView;

/**
 * T is bounded by HomeAddrMgActivity so that bind and unbind can write the package-visible widget
 * fields directly, with no reflection.
 */
public class HomeAddrMgActivity$$ViewBinder<T extends cn.altelio.uboss.app_init.activity.HomeAddrMgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each statement finds one view by id in source and casts it to the type of the matching field.
   * The quoted field description is only used in the error raised when the id is missing or the
   * view has the wrong type. Every lookup is required, so a layout lacking any one of these ids
   * makes bind fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The id is passed to castView as well as to findRequiredView, so a cast failure can name the
    // id it came from.
    target.altelioTitleView = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_title, "field 'altelioTitleView'"), R.id.home_mage_addr_title, "field 'altelioTitleView'");
    target.mChangeCity_tv = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_change_city_tv, "field 'mChangeCity_tv'"), R.id.home_mage_addr_change_city_tv, "field 'mChangeCity_tv'");
    target.mTopReAddrs_Line = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_top_listview_line, "field 'mTopReAddrs_Line'"), R.id.home_mage_addr_top_listview_line, "field 'mTopReAddrs_Line'");
    target.mTopReAddrs_Listview = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_top_listview, "field 'mTopReAddrs_Listview'"), R.id.home_mage_addr_top_listview, "field 'mTopReAddrs_Listview'");
    target.mTopReAddrsHint_tv = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_top_hint_tv, "field 'mTopReAddrsHint_tv'"), R.id.home_mage_addr_top_hint_tv, "field 'mTopReAddrsHint_tv'");
    target.mRelateInfor_edit = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_title_et, "field 'mRelateInfor_edit'"), R.id.home_mage_addr_title_et, "field 'mRelateInfor_edit'");
    target.mRelateInforClean_ib = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_title_clear_ib, "field 'mRelateInforClean_ib'"), R.id.home_mage_addr_title_clear_ib, "field 'mRelateInforClean_ib'");
    target.mMyAddrs_Listview = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_add_list_lv, "field 'mMyAddrs_Listview'"), R.id.home_mage_addr_add_list_lv, "field 'mMyAddrs_Listview'");
    target.mMyAddrsMore_line = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_more_line, "field 'mMyAddrsMore_line'"), R.id.home_mage_addr_more_line, "field 'mMyAddrsMore_line'");
    target.mNearAdds_tv = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_near_address_tv, "field 'mNearAdds_tv'"), R.id.home_mage_addr_near_address_tv, "field 'mNearAdds_tv'");
    target.mNearAdds_Listview = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_near_listview, "field 'mNearAdds_Listview'"), R.id.home_mage_addr_near_listview, "field 'mNearAdds_Listview'");
    // The field name positionAddress1 differs from its id's name. The text passed here must match
    // the field, not the id.
    target.positionAddress1 = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_position_address, "field 'positionAddress1'"), R.id.home_mage_addr_position_address, "field 'positionAddress1'");
    target.mUpdateAddr_iv = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_updata_addr_iv, "field 'mUpdateAddr_iv'"), R.id.home_mage_addr_updata_addr_iv, "field 'mUpdateAddr_iv'");
    target.mNogetSetAddr_tv = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_nogetset_tv, "field 'mNogetSetAddr_tv'"), R.id.home_mage_addr_nogetset_tv, "field 'mNogetSetAddr_tv'");
    target.mToSetGps_v = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_toset_gps_tv, "field 'mToSetGps_v'"), R.id.home_mage_addr_toset_gps_tv, "field 'mToSetGps_v'");
    target.top_location_line = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_top_location_line, "field 'top_location_line'"), R.id.home_mage_addr_top_location_line, "field 'top_location_line'");
    target.my_address_msg_tv = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_my_address_tv, "field 'my_address_msg_tv'"), R.id.home_mage_addr_my_address_tv, "field 'my_address_msg_tv'");
    // This last binding is the ScrollView that initData scrolls to the top right after the saved
    // address list is drawn.
    target.scollview = finder.castView((View) finder.findRequiredView(source, R.id.home_mage_addr_scorllview, "field 'scollview'"), R.id.home_mage_addr_scorllview, "field 'scollview'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds the views
   * once unbound. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.altelioTitleView = null;
    target.mChangeCity_tv = null;
    target.mTopReAddrs_Line = null;
    target.mTopReAddrs_Listview = null;
    target.mTopReAddrsHint_tv = null;
    target.mRelateInfor_edit = null;
    target.mRelateInforClean_ib = null;
    target.mMyAddrs_Listview = null;
    target.mMyAddrsMore_line = null;
    target.mNearAdds_tv = null;
    target.mNearAdds_Listview = null;
    target.positionAddress1 = null;
    target.mUpdateAddr_iv = null;
    target.mNogetSetAddr_tv = null;
    target.mToSetGps_v = null;
    target.top_location_line = null;
    target.my_address_msg_tv = null;
    target.scollview = null;
  }
}
