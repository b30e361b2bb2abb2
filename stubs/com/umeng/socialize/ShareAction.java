// Stand-in for UMeng share com.umeng.socialize.ShareAction: a share request, answered locally (the share service is not rebuilt).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * share() reaches no service: it tells the callback onStart, then onError when no platform,
 * no image or no WeChat app id is set, else onResult.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMImage image;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        if (platform == null) {
            callback.onError(null, new IllegalStateException("no share platform set"));
        } else if (image == null || image.getBitmap() == null) {
            callback.onError(platform, new IllegalStateException("nothing to share"));
        } else if (platform == SHARE_MEDIA.WEIXIN && PlatformConfig.getWeixinAppId() == null) {
            callback.onError(platform, new IllegalStateException("PlatformConfig.setWeixin was not called"));
        } else {
            callback.onResult(platform);
        }
    }
}
