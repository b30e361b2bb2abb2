// Stand-in for the Aliyun player SDK InfoCode; not the real player.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
