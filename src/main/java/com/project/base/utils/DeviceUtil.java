/*
 * Reports whether the package named by WECHAT_PACKAGE is installed by asking PackageManager for
 * its package info; a NameNotFoundException means the package is absent.
 */
package com.project.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 设备上已安装的应用
 */
public class DeviceUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
