/*
 * Receives the list that an upload pipeline emits and hands it to the activity's uploadImages.
 * Only onNext acts; subscription, errors and completion are ignored, so an upstream failure never
 * reaches the activity through this observer.
 */
package cn.altelio.uboss.refund.activity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class RefundImageUploadObserver implements Observer<Object> {
  final V2_RefundProductActivity activity;

  RefundImageUploadObserver(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public void onSubscribe(@NonNull Disposable d) {
  }

  @Override
  public void onNext(@NonNull Object t) {
    // The unchecked cast expects each emission to be an ArrayList of strings, like the one
    // RefundLocalMediaConverter returns.
    onImagesUploaded((ArrayList) t);
  }

  @Override
  public void onError(@NonNull Throwable e) {
  }

  @Override
  public void onComplete() {
  }

  public void onImagesUploaded(@NonNull ArrayList<String> imgPaths) {
    this.activity.uploadImages(imgPaths);
  }
}
