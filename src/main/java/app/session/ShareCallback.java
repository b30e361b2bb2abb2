/*
 * Reports a share action as an int type together with the SHARE_MEDIA platform it targets.
 */
package app.session;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareCallback {

    void onShare(int type,SHARE_MEDIA share_media);
}
