/*
 * Holds the newest version number and its release notes.
 */
package com.project.jifu.bean

/**
 * 服务器上最新的版本：版本号与更新说明
 */
class VersionBean {
    var versionsNo: String? = null
    var versionsDesc: String? = null
}
