/*
 * Handles the server response to an image upload for V2_RefundProductActivity. Both the response
 * path and the error path first hide the activity's avi view. On ret 0 the response data becomes
 * refundSubmitData and its imgUrl list becomes the activity's imageUrls. Any other ret, or a
 * stream error, only logs and shows a failure toast.
 */
package cn.altelio.uboss.refund.activity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.refund.bean.UploadImageData;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils;

import java.util.ArrayList;

class RefundImageUploadSubscriber implements Observer {
  final V2_RefundProductActivity activity;

  RefundImageUploadSubscriber(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public void onSubscribe(@NonNull Disposable d) {
  }

  @Override
  public void onNext(@NonNull Object t) {
    handleImageUpload((ApiResponse) t);
  }

  @Override
  public void onError(@NonNull Throwable e) {
    this.activity.avi.hide();
    LogUtils.log("图片上传失败-----" + e.getMessage());
    ToastUtils.showToast("图片上传失败");
  }

  @Override
  public void onComplete() {
  }

  public void handleImageUpload(@NonNull ApiResponse<UploadImageData> response) {
    this.activity.avi.hide();
    LogUtils.log("---" + response.toString());
    // ret 0 marks success; any other value leaves the previous refundSubmitData and imageUrls in
    // place.
    if (response.ret == 0) {
      this.activity.refundSubmitData = response.data;
      if (this.activity.imageUrls == null) {
        this.activity.imageUrls = new ArrayList<>();
      }
      this.activity.imageUrls.clear();
      this.activity.imageUrls = this.activity.refundSubmitData.imgUrl;
      return;
    }
    ToastUtils.showToast("图片上传失败");
    LogUtils.log("图片上传失败");
  }
}
