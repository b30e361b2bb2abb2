/*
 * Describes one course section and its list of videos; the section and each Video implement
 * Serializable, and Video extends VidAuth, so an entry can serve as an Aliyun player source.
 */
package com.project.base.bean

import com.aliyun.player.source.VidAuth
import java.io.Serializable

class NewCourseSectionBean : Serializable {
    /**
     * id
     */
    var id = 0

    /**
     * 课程章节名称
     */
    val name: String =""
    /**
     * name and videoList are read-only with empty defaults, so calling code cannot reassign them.
     */
    val videoList: List<Video> =emptyList()
    class Video : VidAuth() ,Serializable{
        var isStop = 0 //1:终止播放 0:继续下载
        var id = 0
        var videoUrl: String? =null
        var videoName: String? =null
        var userId = 0
        var isDownload = 0 //0:不可下载 1:可下载 主要针对章节视频
        var itemCover: String? =null
        var index = 0
        var mdValue: String? =null
        var percent = 0
        // This lower-case isdownload tracks local download state, separate from isDownload above,
        // which tracks permission.
        var isdownload = 0 //0:未下载 1:已下载
        var freeTrade = 0 // 0:免费交易试看 1:不免费
        var aliyunVideoId: String = ""
        var learnLevel:String? = null
        var playper = 0
        var isSee = 0
    }
}
