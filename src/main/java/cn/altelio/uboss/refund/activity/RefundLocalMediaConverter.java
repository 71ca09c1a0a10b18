/*
 * RxJava Function that turns a list of picked LocalMedia into an ArrayList of strings made by
 * ImageBase64Util.encodeImageToBase64, one for each image whose encoding is non-empty. The list is
 * called paths, but it holds encoded image data, not file paths.
 */
package cn.altelio.uboss.refund.activity;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import cn.altelio.uboss.utils.ImageBase64Util;
import cn.altelio.uboss.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

class RefundLocalMediaConverter implements Function {
  final V2_RefundProductActivity activity;

  RefundLocalMediaConverter(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public Object apply(@NonNull Object t) throws Exception {
    return convertToPaths((List) t);
  }

  public ArrayList<String> convertToPaths(@NonNull List<LocalMedia> t) throws Exception {
    ArrayList<String> paths = new ArrayList<>();
    LogUtils.log("--localMedias---" + t.size());
    for (int i = 0; i < t.size(); i++) {
      String mPath;
      // A compressed item is encoded from its compressed file and any other item from its original
      // path. Empty encodings are dropped, so three inputs where one fails to encode give a list
      // of two.
      if (t.get(i).isCompressed()) {
        LogUtils.log("--缩略图--");
        mPath = ImageBase64Util.encodeImageToBase64(t.get(i).getCompressPath());
        if (!TextUtils.isEmpty(mPath)) {
          paths.add(mPath);
        }
      } else {
        LogUtils.log("--原图本尊--");
        mPath = ImageBase64Util.encodeImageToBase64(t.get(i).getPath());
        if (!TextUtils.isEmpty(mPath)) {
          paths.add(mPath);
        }
      }
    }
    return paths;
  }
}
