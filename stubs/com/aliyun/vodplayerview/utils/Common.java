// Stand-in for the Aliyun player-view module Common: copies an assets folder to external storage; not the real player.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Common {
    private static Common instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FileOperateCallback fileOperateCallback;

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private Common(Context context) {
        this.context = context;
    }

    public static synchronized Common getInstance(Context context) {
        if (instance == null) {
            instance = new Common(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Copies assets/assetDir into the folder sdDir of external storage on a worker thread. The
     * result reaches the callback set at that time, on the main thread.
     */
    public Common copyAssetsToSD(String assetDir, String sdDir) {
        File target = new File(Environment.getExternalStorageDirectory(), sdDir);
        new Thread(() -> {
            String error = null;
            try {
                copy(context.getAssets(), assetDir, target);
            } catch (IOException e) {
                error = String.valueOf(e.getMessage());
            }
            String result = error;
            mainHandler.post(() -> {
                if (fileOperateCallback == null) {
                    return;
                }
                if (result == null) {
                    fileOperateCallback.onSuccess();
                } else {
                    fileOperateCallback.onFailed(result);
                }
            });
        }).start();
        return this;
    }

    /**
     * Copies an asset file, or an asset folder with everything under it, to target. A path that
     * opens as no file is taken as a folder; assets can't tell a missing folder from an empty one,
     * so either is copied as an empty folder.
     */
    private static void copy(AssetManager assets, String assetPath, File target) throws IOException {
        InputStream in;
        try {
            in = assets.open(assetPath);
        } catch (FileNotFoundException folder) {
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot create " + target);
            }
            for (String child : assets.list(assetPath)) {
                copy(assets, assetPath + "/" + child, new File(target, child));
            }
            return;
        }
        try (in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public void setFileOperateCallback(FileOperateCallback fileOperateCallback) {
        this.fileOperateCallback = fileOperateCallback;
    }

    /** Drops the callback, so a copy that finishes later reports to nobody. */
    public void onDestroy() {
        fileOperateCallback = null;
    }
}
