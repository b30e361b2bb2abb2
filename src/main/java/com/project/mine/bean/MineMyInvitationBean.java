package com.project.mine.bean;

/**
 * 我的邀请记录的一行；列表只显示行布局，不读任何字段
 */
public class MineMyInvitationBean {
}
