package com.project.circles.bean;

/**
 * 话题跟帖的一条评论（与动态的评论同样的字段）
 */
public class QzHtPlDetailsListBean extends QzDtPlDetails {
}
