/*
 * Starts file downloads through FileDownloader and turns each task callback into an app-wide
 * broadcast that carries a FileInfo snapshot. startDownload names the target file from the URL's
 * extension, a folder value and a file name, and attaches the single shared downloadListener. When
 * a task goes pending, that listener records a timestamp and stores the task in the static
 * downloadTasks map. It writes an encrypted copy of the finished file on a separate thread and
 * calls broadcastTaskState on each state change. FileDownloadReceiver listens for the same ACTION,
 * so screens can follow progress by overriding handleIntent.
 */
package com.project.courses.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.project.base.constants.ALYConstants;
import com.project.courses.bean.FileInfo;

import app.session.PrefsManager;
import crypto.FileEncryptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;


public class MyFileDownLoadUtil {

    /**
     * headUrl is both the folder under the download directory and the task tag that pending uses
     * as its preferences key, and payUrl becomes the file name. Forced re-download fetches the
     * file again even if it already exists at that path.
     */
    public static void startDownload(String url,String headUrl,String payUrl) {
        BaseDownloadTask task = FileDownloader.getImpl().create(normalizeUrl(url));
        task.setPath(buildFilePath(url,headUrl,payUrl))
                .setForceReDownload(true)
                .setTag(headUrl)
                .setListener(downloadListener);
        task.start();
    }
    public static final String ACTION = "com.project.courses.utils.MyFileDownLoadUtil.action";
    public static final String INFO_EXTRA = "com.project.courses.utils.MyFileDownLoadUtil.info";

    public static FileDownloadListener downloadListener = new FileDownloadListener() {

        // Writes an encrypted copy named "encrypt" + file name next to the downloaded file
        @Override
        public void blockComplete(BaseDownloadTask task) throws Throwable {

            // Encryption runs on its own thread so the callback returns without waiting for it.
            new Thread(() -> {
                // If the target path has no "/", the prefix stays empty and only the "encrypt" name is
                // passed.
                String askEncodePath = "";
                if (task.getTargetFilePath().lastIndexOf("/") != -1) {
                    askEncodePath = task.getTargetFilePath().substring(0, task.getTargetFilePath().lastIndexOf("/") + 1);
                }

                FileEncryptor.encryptFile(task.getTargetFilePath(),askEncodePath+"encrypt"+ task.getFilename());
            }).start();
        }

        // Stores the current time under the task's tag and remembers the task
        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            // The timestamp is stored as text in yyyy-MM-dd HH:mm:ss form, under the tag set in
            // startDownload.
            String Time=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());

            new PrefsManager(FileDownloadHelper.getAppContext()).saveCustom(task.getTag().toString(),Time);

            // Tasks are keyed by the file name, so a later task with the same key replaces the earlier
            // entry.
            MyFileDownLoadUtil.downloadTasks.put(task.getFilename(), task);
            MyFileDownLoadUtil.broadcastTaskState(task);
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            MyFileDownLoadUtil.broadcastTaskState(task);
        }

        @Override
        public void warn(BaseDownloadTask task) {

            MyFileDownLoadUtil.broadcastTaskState(task);
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            MyFileDownLoadUtil.broadcastTaskState(task);
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {

            e.printStackTrace();
            MyFileDownLoadUtil.broadcastTaskState(task);
        }

        @Override
        public void completed(BaseDownloadTask task) {

            MyFileDownLoadUtil.broadcastTaskState(task);
        }

    };

    /**
     * Returns the path unchanged; startDownload passes every URL through here before creating the
     * task.
     */
    public static String normalizeUrl(String path) {
        return path;

    }

    public static String buildFilePath(String path,String courseId,String name){
        // Everything from the last dot onward becomes the extension, and no dot or a dot only at
        // index 0 gives none. Example: path "files/a.pdf", courseId "12" and name "notes" give
        // DOWNLOAD_DIR/12/notes.pdf.
        int dotIndex =path.lastIndexOf(".");
        String extension = (dotIndex > 0) ? path.substring(dotIndex) : "";
        return ALYConstants.DOWNLOAD_DIR  + File.separator + courseId +File.separator + name + extension;
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }


        // The result keeps the leading slash, so "docs/a.pdf" yields "/a.pdf". A path with no
        // slash is returned whole, because max turns -1 into 0.
        return path.substring(Math.max(0, path.lastIndexOf("/")));

    }

    /**
     * 广播任务状态
     */
    public static void broadcastTaskState(BaseDownloadTask task) {
        Context context = FileDownloadHelper.getAppContext();
        // The FileInfo is filled from the task's current values and sent as a Serializable extra,
        // so receivers get a snapshot and not the live task.
        FileInfo fileInfo = new FileInfo(task);
        fileInfo.setUrl(task.getUrl());
        fileInfo.setId(task.getId());
        fileInfo.setStatus(task.getStatus());
        fileInfo.setSoFarBytes(task.getSmallFileSoFarBytes());
        fileInfo.setTotalBytes(task.getSmallFileTotalBytes());
        // 广播
        Intent intent = new Intent(ACTION);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INFO_EXTRA, fileInfo);
        intent.putExtras(bundle);
        // Uses the application context, so no Activity is needed; any receiver registered for
        // ACTION, such as FileDownloadReceiver, gets the intent.
        context.sendBroadcast(intent);
    }

    /**
     * 记录任务
     */
    public static HashMap<String, BaseDownloadTask> downloadTasks = new HashMap<>();


    /**
     * onReceive hands each matching intent to handleIntent, so a subclass overrides handleIntent
     * to react to FileInfo updates.
     */
    public static class FileDownloadReceiver extends BroadcastReceiver {


        public void register(Context context) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION);
            // Each register call must be matched by unregister on the same context, because
            // Android throws when unregistering a receiver that is not registered.
            context.registerReceiver(this, intentFilter);
        }

        public void unregister(Context context) {
            context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            this.handleIntent(context, intent);
        }
        public void handleIntent(Context context,Intent intent){

        }

    }
}
