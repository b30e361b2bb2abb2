// Stand-in for PictureSelector com.luck.picture.lib.config.PictureConfig: the request code callers pass to forResult.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
