// Stand-in for PictureSelector (com.luck.picture.lib), whose served versions (Maven Central
// io.github.lucksiege, AndroidX-based) lack the called API. The gallery is the system picker:
// openGallery(..).forResult(code) sends ACTION_GET_CONTENT for images (several allowed), and
// obtainMultipleResult reads the picked file URIs of the result back as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Shows the picked image at position in the system viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + media.getPath()), media.getPictureType());
        activity.startActivity(intent);
    }

    /** The images of a gallery result: its clip data or else its data URI. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addUri(result, clip.getItemAt(i).getUri());
            }
        } else {
            addUri(result, data.getData());
        }
        int max = data.getIntExtra(PictureSelectionModel.EXTRA_MAX, Integer.MAX_VALUE);
        while (result.size() > max) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    private static void addUri(List<LocalMedia> result, Uri uri) {
        if (uri != null) {
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            result.add(new LocalMedia(path, 0, PictureMimeType.ofImage(), "image/jpeg"));
        }
    }
}
