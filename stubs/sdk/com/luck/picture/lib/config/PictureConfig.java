// Stand-in for PictureSelector (com.luck.picture.lib), see PictureSelector: the request code of
// the gallery.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
