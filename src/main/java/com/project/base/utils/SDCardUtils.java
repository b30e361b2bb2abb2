/*
 * Checks the free space on the volume holding the download directory against a 100 MB floor.
 */
package com.project.base.utils;

import android.os.StatFs;

import com.project.base.constants.ALYConstants;

/**
 * 存储空间
 */
public class SDCardUtils {
    /** 下载前至少要剩余的空间：100MB */
    private static final long MIN_FREE_BYTES = 100L * 1024 * 1024;

    /**
     * 下载目录所在的存储是否还有足够空间
     */
    public static boolean hasEnoughSpace() {
        // getAvailableBytes counts only space available to apps; StatFs throws
        // IllegalArgumentException for a path it cannot read.
        return new StatFs(ALYConstants.DOWNLOAD_DIR).getAvailableBytes() >= MIN_FREE_BYTES;
    }
}
