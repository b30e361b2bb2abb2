// Stand-in for the Aliyun player SDK InfoBean: what kind of information the player reports; not the real player.
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;

    public InfoBean(InfoCode code) {
        this.code = code;
    }

    public InfoCode getCode() {
        return code;
    }
}
