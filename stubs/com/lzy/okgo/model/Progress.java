// Stand-in for OkGo 3.x com.lzy.okgo.model.Progress: how much of an upload has been sent.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    /** The body length in bytes, or -1 when it is not known. */
    public long totalSize;
    /** currentSize / totalSize, from 0 to 1 (0 while the length is not known). */
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
