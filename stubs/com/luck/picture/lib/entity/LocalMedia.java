// Stand-in for PictureSelector com.luck.picture.lib.entity.LocalMedia: one picked file, with its compressed copy if any.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The file's path on the device. */
    public String getPath() {
        return path;
    }

    /** The path of the compressed copy, or null when compress(true) was not asked for. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
