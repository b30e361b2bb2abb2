/*
 * Holds a video id with its play auth; every constructor parameter defaults to null.
 */
package com.project.base.bean

class VideoPlayAuthBean(var aliyunVideoId: String? = null, val id: Any? = null, val playAuth: String? = null)
