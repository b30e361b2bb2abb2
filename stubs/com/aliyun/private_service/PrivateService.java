// Stand-in for the Aliyun player SDK PrivateService: remembers the key file for encrypted media; not the real player, it decrypts nothing.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    private static String encryptFilePath;

    public static void initService(Context context, String encryptFilePath) {
        PrivateService.encryptFilePath = encryptFilePath;
    }
}
