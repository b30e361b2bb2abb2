/*
 * Builds two strings for a WebView that shows html fragments. One is head markup with viewport and
 * body styles. The other is a javascript: url that wires image clicks and video plays to the
 * page's bridge object.
 */
package com.project.base.utils;

/**
 * WebView 显示 html 片段用的头部样式与图片点击脚本。
 * 脚本调用页面中名为 "imagelistner" 的 JavascriptInterface：点击第 i 张图调用 openImage(i)，
 * 第 i 个视频开始播放时调用 showVideo(i)（接口有这个方法时）。
 */
public class WebViewUtils {
    private static final String DEFAULT_FONT_SIZE = "16";

    public static String getHeaderStyle() {
        return getHeaderStyle(DEFAULT_FONT_SIZE);
    }

    /**
     * fontSize 为像素数，如 "16"
     */
    public static String getHeaderStyle(String fontSize) {
        // The viewport turns off user zoom, and max-width:100% with height:auto shrinks wide
        // images and videos to the page width while keeping their aspect ratio.
        return "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>"
                + "body{margin:0;padding:8px 12px;font-size:" + fontSize + "px;line-height:1.6;color:#333;word-wrap:break-word;}"
                + "img,video{max-width:100%;height:auto;}"
                + "p{margin:0 0 8px 0;}"
                + "</style>";
    }

    /**
     * 页面加载完成后用 webView.loadUrl 注入
     */
    public static String getImageClickScript() {
        return "javascript:(function(){"
                + "var bridge=window.imagelistner;"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){(function(index){"
                + "imgs[index].onclick=function(){bridge.openImage(index);};"
                + "})(i);}"
                + "var videos=document.getElementsByTagName('video');"
                + "for(var j=0;j<videos.length;j++){(function(index){"
                + "videos[index].addEventListener('play',function(){if(bridge.showVideo){bridge.showVideo(index);}});"
                + "})(j);}"
                + "})()";
    }
}
