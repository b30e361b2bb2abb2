// Stand-in for PictureSelector com.luck.picture.lib.config.PictureMimeType: the media kinds openGallery takes.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
