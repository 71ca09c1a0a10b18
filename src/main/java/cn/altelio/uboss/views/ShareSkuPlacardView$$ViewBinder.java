/*
 * Binds ShareSkuPlacardView to its share dialog layout. bind looks up seven views by id and
 * assigns them to the target's fields, and unbind sets those fields back to null.
 */
package cn.altelio.uboss.views;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class ShareSkuPlacardView$$ViewBinder<T extends ShareSkuPlacardView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source layout, and castView fails if
    // the view is not of the field's type. A layout that lacks any of these ids therefore fails at
    // bind time rather than later.
    view = finder.findRequiredView(source, R.id.layout_sku_detail_share_rel, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.layout_sku_detail_share_rel, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.layout_sku_detail_share_iv, "field 'placardIv'");
    target.placardIv = finder.castView(view, R.id.layout_sku_detail_share_iv, "field 'placardIv'");
    view = finder.findRequiredView(source, R.id.layout_sku_detail_share_friends, "field 'shareFriends'");
    target.shareFriends = finder.castView(view, R.id.layout_sku_detail_share_friends, "field 'shareFriends'");
    view = finder.findRequiredView(source, R.id.layout_sku_detail_share_friends_circle, "field 'shareFriendsCircle'");
    target.shareFriendsCircle = finder.castView(view, R.id.layout_sku_detail_share_friends_circle, "field 'shareFriendsCircle'");
    view = finder.findRequiredView(source, R.id.layout_sku_detail_share_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.layout_sku_detail_share_cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.layout_sku_detail_share_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.layout_sku_detail_share_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.layout_sku_detail_share_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.layout_sku_detail_share_title2, "field 'tvTitle2'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the dialog's child views once they are no longer
    // needed.
    target.relativeLayout = null;
    target.placardIv = null;
    target.shareFriends = null;
    target.shareFriendsCircle = null;
    target.cancel = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
  }
}
