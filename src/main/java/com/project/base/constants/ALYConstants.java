/*
 * Works out the download and encryption-file paths once, when the class is first loaded, and
 * creates their directories along the way.
 */
package com.project.base.constants;

import android.content.Context;

import com.project.base.app.MyApp;

import java.io.File;

/**
 * 点播下载用到的路径，位于应用的外部文件目录（不可用时为内部文件目录），首次使用时创建
 */
public class ALYConstants {
    /**
     * Declared before the paths because static initializers run in order, and both paths below
     * read ROOT.
     */
    private static final File ROOT = rootDir();
    /**
     * 下载根目录：视频按 用户名/ 分目录，课件按 课程/ 分目录
     */
    public static final String DOWNLOAD_DIR = makeDir(new File(ROOT, "download"));
    /**
     * 点播加密校验文件：assets/encrypt 的内容拷贝到 jifu 目录
     */
    public static final String ENCRYPT_FILE_PATH = new File(makeDir(new File(ROOT, "jifu")), "encryptedApp.dat").getPath();

    private static File rootDir() {
        Context context = MyApp.getInstance();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        return dir != null ? dir : context.getFilesDir();
    }

    private static String makeDir(File dir) {
        // The mkdirs result is ignored, so the path is returned whether the directory already
        // existed or was just created.
        dir.mkdirs();
        return dir.getPath();
    }
}
