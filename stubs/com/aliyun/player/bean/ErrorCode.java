// Stand-in for the Aliyun player SDK ErrorCode; not the real player. The numbers are this stand-in's own.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_NETWORK_UNKNOWN(1),
    DOWNLOAD_ERROR_ENCRYPT_FILE_NOT_MATCH(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
