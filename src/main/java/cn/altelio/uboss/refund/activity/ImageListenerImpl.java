package cn.altelio.uboss.refund.activity;

import cn.altelio.uboss.refund.adapter.RefundProductImgAdapter;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * The add cell opens the gallery for up to maxImageCount images. The choice comes back in
 * onActivityResult under PictureConfig.CHOOSE_REQUEST and replaces the previous selection.
 */
class ImageListenerImpl implements RefundProductImgAdapter.AddImageListener {
    final V2_RefundProductActivity activity;

    ImageListenerImpl(V2_RefundProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddImage() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(activity.maxImageCount)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
