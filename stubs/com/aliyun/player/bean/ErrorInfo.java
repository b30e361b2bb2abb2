// Stand-in for the Aliyun player SDK ErrorInfo (the type handed to OnErrorListener); not the real player.
package com.aliyun.player.bean;

public class ErrorInfo {
}
