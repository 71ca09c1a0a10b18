/*
 * Fills each view field of a cart row holder from the row's view tree, and clears those fields
 * again. bind looks up every required id in source, casts the found view to the field's type and
 * assigns it. unbind sets the same seventeen fields back to null, so the holder no longer refers
 * to the views. The field and id pairs must stay in step with the @Bind annotations in
 * FragmentCartAdapter.CartViewHolder.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

/**
 * T is bounded by CartViewHolder, so the assignments can reach its package-private fields from
 * this same package.
 */
public class FragmentCartAdapter$CartViewHolder$$ViewBinder<T extends FragmentCartAdapter.CartViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row root passed to ButterKnife.bind, and finder resolves ids against it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; only the last view found is left in it.
        View view;
        // findRequiredView does not return null for a missing id; it fails with a message built
        // from the field description, so every id here must exist in the item layout.
        view = finder.findRequiredView(source, R.id.item_fragment_cart_seletct, "field 'select'");
        // castView converts the view to the declared field type; a widget of another type in the
        // layout makes this fail with the same field description.
        target.select = finder.castView(view, R.id.item_fragment_cart_seletct, "field 'select'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_select_image, "field 'selectImage'");
        target.selectImage = finder.castView(view, R.id.item_fragment_cart_select_image, "field 'selectImage'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_promote, "field 'promote'");
        target.promote = finder.castView(view, R.id.item_fragment_cart_promote, "field 'promote'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_good_img, "field 'goodImage'");
        target.goodImage = finder.castView(view, R.id.item_fragment_cart_good_img, "field 'goodImage'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_good_title, "field 'goodTitle'");
        target.goodTitle = finder.castView(view, R.id.item_fragment_cart_good_title, "field 'goodTitle'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_choice_price_num_tag, "field 'choicePriceNumTag'");
        target.choicePriceNumTag = finder.castView(view, R.id.item_fragment_cart_choice_price_num_tag, "field 'choicePriceNumTag'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_choice_price_num, "field 'choicePriceNum'");
        target.choicePriceNum = finder.castView(view, R.id.item_fragment_cart_choice_price_num, "field 'choicePriceNum'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_num, "field 'cartNum'");
        target.cartNum = finder.castView(view, R.id.item_fragment_cart_num, "field 'cartNum'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_add, "field 'cartAdd'");
        target.cartAdd = finder.castView(view, R.id.item_fragment_cart_add, "field 'cartAdd'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_reduce, "field 'cartReduce'");
        target.cartReduce = finder.castView(view, R.id.item_fragment_cart_reduce, "field 'cartReduce'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_count_action_line, "field 'cartCountActionLine'");
        target.cartCountActionLine = finder.castView(view, R.id.item_fragment_cart_count_action_line, "field 'cartCountActionLine'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_gift_line, "field 'giftLine'");
        target.giftLine = finder.castView(view, R.id.item_fragment_cart_gift_line, "field 'giftLine'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_gift_title, "field 'giftTitle'");
        target.giftTitle = finder.castView(view, R.id.item_fragment_cart_gift_title, "field 'giftTitle'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_gift_count, "field 'giftCount'");
        target.giftCount = finder.castView(view, R.id.item_fragment_cart_gift_count, "field 'giftCount'");
        // The field named empty is the sold-out overlay block, bound to the empty_line id.
        view = finder.findRequiredView(source, R.id.item_fragment_cart_empty_line, "field 'empty'");
        target.empty = finder.castView(view, R.id.item_fragment_cart_empty_line, "field 'empty'");
        view = finder.findRequiredView(source, R.id.item_fragment_cart_empty_message, "field 'emptyMessage'");
        target.emptyMessage = finder.castView(view, R.id.item_fragment_cart_empty_message, "field 'emptyMessage'");
        // cartLine is the whole row container, which the adapter gives a long-click listener.
        view = finder.findRequiredView(source, R.id.item_fragment_cart_line, "field 'cartLine'");
        target.cartLine = finder.castView(view, R.id.item_fragment_cart_line, "field 'cartLine'");
    }

    /**
     * Clears the fields in the same order as bind; after this the holder's view fields stay null
     * until it is bound again.
     */
    @Override public void unbind(T target) {
        target.select = null;
        target.selectImage = null;
        target.promote = null;
        target.goodImage = null;
        target.goodTitle = null;
        target.choicePriceNumTag = null;
        target.choicePriceNum = null;
        target.cartNum = null;
        target.cartAdd = null;
        target.cartReduce = null;
        target.cartCountActionLine = null;
        target.giftLine = null;
        target.giftTitle = null;
        target.giftCount = null;
        target.empty = null;
        target.emptyMessage = null;
        target.cartLine = null;
    }
}
