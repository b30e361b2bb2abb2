/*
 * Deletes the file at a path, returning false when nothing was deleted.
 */
package com.project.base.utils;

import java.io.File;

/**
 * 本地文件操作
 */
public class OpenFileUtil {

    /**
     * 删除已下载的文件
     */
    public static boolean removeFile(String path) {
        return new File(path).delete();
    }
}
