/*
 * Application subclass that keeps itself in a static field and, at process start, sets up
 * preferences, ARouter, OkGo, LitePal and FileDownloader before any activity runs.
 */
package com.project.base.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;

import org.litepal.LitePal;

import app.session.PrefsManager;

/**
 * 应用入口：初始化路由、网络与本地存储（偏好设置、数据库）
 */
public class MyApp extends Application {
    private static MyApp instance;

    public static Context getInstance() {
        return instance;
    }

    /**
     * 友盟推送的设备号（推送 SDK 注册成功后保存）
     */
    public static String getUmDeviceToken() {
        return PrefsManager.getDeviceToken();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance is usable by anything the following setup calls reach.
        instance = this;
        new PrefsManager(this);
        ARouter.init(this);
        OkGo.getInstance().init(this);
        LitePal.initialize(this);
        FileDownloader.setup(this);
    }
}
