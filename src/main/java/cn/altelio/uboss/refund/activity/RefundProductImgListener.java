/*
 * Handles taps and deletes on the refund form's image thumbnails, and does nothing while
 * selectedImages is empty. A tap opens PictureSelector's preview over selectedImages at that
 * position. A delete removes the uploaded URL at the same index from imageUrls when one exists
 * there; otherwise it calls the activity's compressImages.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;

import cn.altelio.uboss.refund.adapter.RefundProductImgAdapter;

import com.luck.picture.lib.PictureSelector;

class RefundProductImgListener implements RefundProductImgAdapter.OnItemActionListener {
  final V2_RefundProductActivity activity;

  RefundProductImgListener(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public void onItemClick(int position, View v) {
    if (this.activity.selectedImages.size() > 0) {
      PictureSelector.create(this.activity).externalPicturePreview(position, this.activity.selectedImages);
    }
  }

  @Override
  public void onItemDelete(int position, View v) {
    if (this.activity.selectedImages.size() > 0) {
      if (this.activity.imageUrls == null || this.activity.imageUrls.size() <= position) {
        this.activity.compressImages();
      } else {
        this.activity.imageUrls.remove(position);
      }
    }
  }
}
