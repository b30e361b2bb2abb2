// Stand-in for UMeng share com.umeng.socialize.PlatformConfig: keeps the WeChat app id a share needs.
package com.umeng.socialize;

public final class PlatformConfig {
    private static String weixinAppId;

    private PlatformConfig() {
    }

    /** appSecret is only needed for sign-in, which this stand-in does not offer. */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
