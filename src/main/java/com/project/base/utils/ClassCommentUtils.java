/*
 * Binds comment rows into adapter view holders, saves a login result to preferences, and turns
 * type codes from lists and notifications into screen navigation through ARouter. The two row
 * binders fill in the comment text, author name, avatar and time, choosing between a named, an
 * anonymous and a deregistered author. The routing methods parse string ids to int before building
 * a route, and some read the user id that saveLoginInfo stores, so routing that compares or sends
 * the current user depends on a login having been saved first. displayMode is the only state the
 * class holds itself, a static value shared across the process.
 */
package com.project.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.ARouter.ActivityRouter;
import com.project.base.R;
import com.project.base.bean.LoginBean;
import com.project.base.bean.NameIdBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;

import app.session.PrefsManager;

public class ClassCommentUtils {
    /**
     * Fills one comment row. Status 1 shows the author as named or anonymous, and any other status
     * shows the deregistered label with its own icon; the time is set in every case. context is
     * cast to Activity for image loading, so it must be an Activity.
     */
    public static void bindCommentView(Context context, BaseViewHolder baseViewHolder, String comment, int status, int isAnonymous, String studentName, String studentImg, long dateTime, String userId) {
        TextView textView = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_comment);
        // Text holding emoticon codes goes through SpanStringUtils to become a spanned string with
        // images; any other comment is set as is.
        if (AppUtil.containsEmotion(comment)) {
            textView.setText(SpanStringUtils.getEmotionContent(1, context, textView, comment));
        } else {
            textView.setText(comment);
        }
        if (status == 1) {
            if (isAnonymous == 0) {//非匿名评论
                // A name that passes the phone check is masked by keeping the first three
                // characters and everything from index 9 on, so "13812345678" shows as
                // "138******78"; substring(9) needs at least nine characters.
                if (AppUtil.isPhoneNumber(studentName)) {
                    String phone = studentName.substring(0, 3) + "******" + studentName.substring(9);
                    baseViewHolder.setText(R.id.tv_people_name, phone);
                } else {
                    baseViewHolder.setText(R.id.tv_people_name, studentName);
                }
                GlideUtils.getInstance().loadImageWithPlaceholder((Activity) context, studentImg, (ImageView) baseViewHolder.getView(R.id.iv_img), R.color.color_f5);
                // The avatar opens the author's page only for a named author; anonymous and
                // deregistered rows clear the listener a recycled row may still hold.
                baseViewHolder.getView(R.id.iv_img).setOnClickListener(view -> {
                    ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity").withString("userId", userId).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                });
            } else {
                // Anonymous rows show a fixed label and the anonymous icon, so the author's name
                // and image are not shown.
                baseViewHolder.setText(R.id.tv_people_name, "匿名发布");
                baseViewHolder.getView(R.id.iv_img).setOnClickListener(null);
                GlideUtils.getInstance().loadResourceImageWithPlaceholder((Activity) context, R.drawable.icon_header_anonym, (ImageView) baseViewHolder.getView(R.id.iv_img), R.color.color_f5);
            }
        } else {
            baseViewHolder.setText(R.id.tv_people_name, "已注销");
            baseViewHolder.getView(R.id.iv_img).setOnClickListener(null);
            GlideUtils.getInstance().loadResourceImageWithPlaceholder((Activity) context, R.drawable.icon_unuser, (ImageView) baseViewHolder.getView(R.id.iv_img), R.color.color_f5);
        }
        // DataUtils.formatTime turns the timestamp into the display string in all three cases.
        baseViewHolder.setText(R.id.tv_time, DataUtils.formatTime(dateTime));
    }

    /**
     * Process-wide setting shared by every caller through the static getter and setter; it starts
     * at 1, and nothing here resets it.
     */
    public static int displayMode = 1;

    public static int getDisplayMode() {
        return displayMode;
    }

    public static void setDisplayMode(int displayMode) {
        ClassCommentUtils.displayMode = displayMode;
    }

    /**
     * 评论回复列表
     *
     * @param context
     * @param baseViewHolder
     * @param comment
     * @param status
     * @param isAnonymous
     * @param studentName
     * @param studentImg
     * @param dateTime
     */
    public static void bindCommentHolder(Context context, BaseViewHolder baseViewHolder, String comment, int status, int isAnonymous, String studentName, String studentImg, long dateTime, String userId) {
        // Performs the same steps as bindCommentView for reply rows, with the same view ids, so a
        // change to the comment row layout has to be made in both methods.
        TextView textView = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_comment);
        if (AppUtil.containsEmotion(comment)) {
            textView.setText(SpanStringUtils.getEmotionContent(1, context, textView, comment));
        } else {
            textView.setText(comment);
        }
        //是否注销
        if (status == 1) {
            if (isAnonymous == 0) {//非匿名评论
                if (AppUtil.isPhoneNumber(studentName)) {
                    String phone = studentName.substring(0, 3) + "******" + studentName.substring(9);
                    baseViewHolder.setText(R.id.tv_people_name, phone);
                } else {
                    baseViewHolder.setText(R.id.tv_people_name, studentName);
                }
                GlideUtils.getInstance().loadImageWithPlaceholder((Activity) context, studentImg, (ImageView) baseViewHolder.getView(R.id.iv_img), R.color.color_f5);
                baseViewHolder.getView(R.id.iv_img).setOnClickListener(view -> {
                    ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity").withString("userId", userId).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                });
            } else {
                baseViewHolder.setText(R.id.tv_people_name, "匿名发布");
                baseViewHolder.getView(R.id.iv_img).setOnClickListener(null);
                GlideUtils.getInstance().loadResourceImageWithPlaceholder((Activity) context, R.drawable.icon_header_anonym, (ImageView) baseViewHolder.getView(R.id.iv_img), R.color.color_f5);
            }
        } else {
            baseViewHolder.setText(R.id.tv_people_name, "已注销");
            baseViewHolder.getView(R.id.iv_img).setOnClickListener(null);
            GlideUtils.getInstance().loadResourceImageWithPlaceholder((Activity) context, R.drawable.icon_unuser, (ImageView) baseViewHolder.getView(R.id.iv_img), R.color.color_f5);
        }
        baseViewHolder.setText(R.id.tv_time, DataUtils.formatTime(dateTime));
    }


    /**
     * 设置文本通过id索引
     *
     * @param textView
     * @param mTextsIndex
     * @param text1
     * @param text2
     * @param text3
     * @param text4
     * @param text5
     */
    public static void setTextByIndex(TextView textView, int mTextsIndex, String text1, String text2, String text3, String text4, String text5) {
        // Index 0 to 4 selects text1 to text5; any other index leaves the current text untouched
        // rather than clearing it.
        switch (mTextsIndex) {
            case 0:
                textView.setText(text1);
                break;
            case 1:
                textView.setText(text2);
                break;
            case 2:
                textView.setText(text3);
                break;
            case 3:
                textView.setText(text4);
                break;
            case 4:
                textView.setText(text5);
                break;
            default:
                break;
        }
    }

    /**
     * 打开个人中心，教师主页
     *
     * @param type
     * @param userId
     * @param phone
     * @param lecturerid
     */
    public static void openPersonOrTeacher(int type, int userId, String phone, int lecturerid) {
        // The whole call is dropped unless AppUtil.isClickAllowed(1000) lets it through, so
        // navigation depends on that throttle check passing.
        if (AppUtil.isClickAllowed(1000)) {
            // Type 2 opens the teacher page keyed by lecturerid. Every other type opens the
            // personal page with userId, and passes the phone as source, both as strings.
            if (type == 2) {//教师
                ARouter.getInstance().build("/mine/student/activity/ExternalTeacherActivity").withString("lecturerid", String.valueOf(lecturerid)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
            } else {
                ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity").withString("userId", String.valueOf(userId)).withString("source", phone).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
            }
        }
    }

    //保存登录信息
    public static void saveLoginInfo(LoginBean data) {
        // Writes each login field into PrefsManager before navigating, so that screens opened
        // afterwards see the new session; numeric fields are stored as strings.
        PrefsManager.setToken(data.getToken());
        PrefsManager.setUserIcon(data.getHeadimg());
        // The phone number is stored as the user name, separately from the nickname.
        PrefsManager.setUserName(data.getPhone());

        PrefsManager.setUserNickName(data.getNickname());

        // This stored id is what routeToDetailPage compares against and what routeByNotifyType
        // parses back to int.
        PrefsManager.setUserId(String.valueOf(data.getId()));
        PrefsManager.setAreaName(data.getAddress());
        PrefsManager.setLogin(String.valueOf(data.getType()));
        PrefsManager.setCompanyName(data.getCompanyName());
        PrefsManager.setStationName(data.getStationName());
        PrefsManager.setCompanyId(String.valueOf(data.getCompanyid()));

        PrefsManager.setGradeRuleName(data.getGradeRuleName());
        PrefsManager.setGradeRuleImg(data.getGradeRuleImg());
        PrefsManager.setRootCompanyId(data.getRootcompanyid() + "");
        PrefsManager.setRoleLabel(String.valueOf(data.getRoleLabel()));
        PrefsManager.setGradeRuleGrade(String.valueOf(data.getGradeRuleGrade()));
        PrefsManager.setUserVipId(String.valueOf(data.getUserVipId()));
        PrefsManager.setUserVipEndTime(String.valueOf(data.getUserVipEndtime()));
        // These three fields are written only when present, so a null leaves the value stored by
        // an earlier login in place.
        if (data.getEducationName() != null) {
            PrefsManager.setEducationName(data.getEducationName());
        }
        if (data.getOrganizationName() != null) {
            PrefsManager.setOrganizationName(data.getOrganizationName());
        }
        PrefsManager.setEducation(data.getEducation() + "");
        if (data.getLecturerid() != null) {
            PrefsManager.setLecturerId(data.getLecturerid());
        }
        // Navigation comes last, so every value is already stored when the main screen starts.
        ARouter.getInstance().build("/jifu/activity/MainActivity").navigation();
    }


    /**
     * 设置跳转非分组
     *
     * @param type    类型
     * @param id      Id
     * @param userId  用户id
     * @param type1   会议是否可跳转（"1"可跳转）
     * @param linkUrl 链接
     * @param type2   课程是否可跳转（"1"可跳转）
     */
    public static void routeToDetailPage(Context context, String type, String id, String userId, String type1, String linkUrl, String type2) {
        //跳转
        switch (type) {
            // Course replies open only when type2 is "1" and the click throttle passes; otherwise
            // a not-found toast is shown. id must be numeric, since Integer.parseInt throws on
            // anything else. Type codes with no case do nothing.
            case "1"://课程回复
                if ("1".equals(type2)) {
                    if (AppUtil.isClickAllowed(1000)) {
                        ARouter.getInstance().build("/courses/activitys/CourseDetailsActivity").withInt("courseId", Integer.parseInt(id)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                    }
                } else {
                    ToastUtils.show("当前页面不存在");
                }
                break;
            // Meetings are gated by type1 instead of type2.
            case "11"://会议
                if (type1.equals("1")) {
                    ARouter.getInstance().build("/activity/EventDetailsActivity").withInt("eventId", Integer.parseInt(id)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                } else {
                    ToastUtils.show("当前页面不存在");
                }

                break;
            // Live classes use the same type2 gate as courses, but skip the click throttle.
            case "2"://直播班课
                if (type2.equals("1")) {
                    ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity").withInt("courseId", Integer.parseInt(id)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                } else {
                    ToastUtils.show("当前页面不存在");
                }
                break;
            // Course maps open the teacher view when the stored user id equals userId, for example
            // when both are "15", and open the student view otherwise.
            case "3":
                if (type2.equals("1")) {
                    if (PrefsManager.getUserId().equals("" + userId)) {//老师
                        ARouter.getInstance().build("/courses/teacher/activity/TeacherMapDetailsActivity").withInt("courseId", Integer.parseInt(id)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                    } else {
                        ARouter.getInstance().build("/courses/student/activity/CourseMapDetailsActivity").withInt("courseId", Integer.parseInt(id)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                    }
                } else {
                    ToastUtils.show("当前页面不存在");
                }
                break;
            // News opens without any type1 or type2 gate.
            case "20":
                ARouter.getInstance().build("/activity/news/NewsDetailsActivity").withInt("newsId", Integer.parseInt(id)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                break;
            // Web links open WebViewActivity with type 2 and the key "linkurl", unlike
            // routeByNotifyType, which sends "url" with other type values.
            case "21":
                //外部网页跳转
                ARouter.getInstance().build("/base/activity/WebViewActivity").withInt("type", 2).withString("linkurl", linkUrl).navigation();
                break;
        }
    }


    /**
     * Maps a course kind to its detail page: 1 is a course, 5 a live class and 6 a course map.
     * Other values do nothing, as does a call the click throttle rejects.
     */
    public static void openCourseDetailByType(int isOffline, int courseId) {
        if (AppUtil.isClickAllowed(1000)) {
            switch (isOffline) {
                case 1:
                    ARouter.getInstance().build("/courses/activitys/CourseDetailsActivity").withInt("courseId", courseId).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                    break;
                case 5:
                    //直播班课
                    ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity").withInt("courseId", courseId).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                    break;
                case 6:
                    ARouter.getInstance().build("/courses/student/activity/CourseMapDetailsActivity").withInt("courseId", courseId).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                    break;
            }
        }
    }

    /**
     * 消息中心跳转
     *
     * @param context      上下文
     * @param msgType      消息类型
     * @param objId        课程id
     * @param circleItemId 动态、话题、事件或帖子id
     * @param eventId      会议id
     * @param hide         作业或课件id
     * @param userId       用户id
     * @param topicId      宣言跳转参数
     * @param itemType     宣言跳转参数
     * @param projectId    课件类型
     * @param speakId      评论id
     * @param linkUrl      链接
     * @param notifyId     系统消息id
     * @param id2          作品类型（"1-1"为视频）
     * @param id1          作品id
     * @param title        作品名称
     */
    public static void routeByNotifyType(Context context, String msgType, String objId, String circleItemId, String eventId, String hide, String userId, String topicId, String itemType, String id, String projectId, String speakId, String messageId, String linkUrl, int notifyId, String id2, String id1, String type, String title) {
        // Dispatches on the message type code. Most cases skip navigation when the id they need is
        // empty, then parse it to int, so a non-numeric id throws NumberFormatException. Codes
        // with no case do nothing.
        switch (msgType) {
            // Plain "1" goes through navigateWithIntExtra, while "1-7" builds the same route by
            // hand so that it can add msgType 2.
            case "1":
                if (!TextUtils.isEmpty(objId)) {
                    navigateWithIntExtra(objId, "/courses/activitys/CourseDetailsActivity", "courseId", R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
                break;
            case "1-7":
                if (!TextUtils.isEmpty(objId)) {
                    ARouter.getInstance().build("/courses/activitys/CourseDetailsActivity").withInt("courseId", Integer.parseInt(objId)).withInt("msgType", 2).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                }
                break;
            case "3":
            case "3-7":
                if (!TextUtils.isEmpty(objId)) {
                    navigateWithIntExtra(objId, "/courses/student/activity/CourseMapDetailsActivity", "courseId", R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
                break;
            case "19":
            case "2":
                if (!TextUtils.isEmpty(objId)) {
                    navigateWithIntExtra(objId, "/courses/activitys/LiveDetailsActivity", "courseId", R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
                break;
            case "2-7":
                if (!TextUtils.isEmpty(objId)) {
                    ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity").withInt("courseId", Integer.parseInt(objId)).withInt("msgType", 2).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                }
                break;
            case "7-3"://班课作业点评【材料】
                // Both ids are parsed to int; if either is empty the message does nothing.
                if (!TextUtils.isEmpty(objId) && !TextUtils.isEmpty(hide)) {
                    ARouter.getInstance().build("/courses/student/activity/job/CourseJobActivity").withInt("courseId", Integer.parseInt(objId)).withInt("id", Integer.parseInt(hide)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                }
                break;
            case "7-8"://作品点评
                // Only id2 "1-1" counts as video; any other value, including an empty or null one,
                // opens the file page. An empty id1 does nothing.
                if (TextUtils.isEmpty(id1)) {
                    break;
                }
                if ("1-1".equals(id2)) {//视频
                    ARouter.getInstance().build("/courses/student/activity/CoursejobVideoDetailsActivity").withInt("jobId", Integer.parseInt(id1)).withString("name", title).withString("type", "0").withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                } else//文件 文档
                    ARouter.getInstance().build("/courses/student/activity/CoursejobFileDetailsActivity").withInt("jobId", Integer.parseInt(id1)).withString("name", title).withString("type", "0").withString("url", PrefsManager.getUserIcon()).withString("userId", PrefsManager.getUserId()).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                break;
            // "7-2" and "7-7" open the same teacher assignment page; "7-7" adds msgType 1.
            case "7-2"://教师作业
                if (!TextUtils.isEmpty(objId) && !TextUtils.isEmpty(hide)) {
                    ARouter.getInstance().build("/courses/teacher/activity/job/CourseTeacherJobActivity").withInt("courseId", Integer.parseInt(objId)).withInt("id", Integer.parseInt(hide)).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                }
                break;
            case "7-7"://老师：作业点评
                if (!TextUtils.isEmpty(objId) && !TextUtils.isEmpty(hide)) {
                    ARouter.getInstance().build("/courses/teacher/activity/job/CourseTeacherJobActivity").withInt("courseId", Integer.parseInt(objId)).withInt("id", Integer.parseInt(hide)).withInt("msgType", 1).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                }
                break;
            case "21": //跳转超链接
                //外部网页跳转
                ARouter.getInstance().build("/base/activity/WebViewActivity").withInt("type", 4).withString("url", linkUrl).navigation();
                break;
            // The stored user id is parsed to int as the second extra, so it must hold a number,
            // as it does after saveLoginInfo.
            case "4"://我的帖子评论加一
                /***查看我的帖子*/
                if (PrefsManager.getUserId() != null && !TextUtils.isEmpty(circleItemId)) {
                    ARouter.getInstance().build("/circles/dynamic/activity/DynamicDetailsActivity").withInt("id", Integer.parseInt(circleItemId)).withInt("userId", Integer.parseInt(PrefsManager.getUserId())).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                }
                break;
            case "5"://我的话题评论加一
                if (!TextUtils.isEmpty(circleItemId)) {
                    navigateWithIntExtra(circleItemId, "/circles/topic/activity/CircleTopicDetailsActivity", "id", R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
                break;
            case "6"://我的事件评论加一
                if (!TextUtils.isEmpty(circleItemId)) {
                    navigateWithIntExtra(circleItemId, "/circles/event/activity/EventDetailsActivity", "id", R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
                break;
            case "11"://会议
                if (!TextUtils.isEmpty(eventId)) {
                    navigateWithIntExtra(eventId, "/activity/EventDetailsActivity", "eventId", R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
                break;
            case "2-6"://跟踪线上宣言+1
            case "3-6"://跟踪线下宣言+1
            case "9-6"://跟踪线下宣言 共享+1
                // The three declaration-tracking types hand topicId and itemType to ClassStartUtil
                // instead of a route, with the fixed arguments "0" and 0.
                new ClassStartUtil().startClass(context, topicId, "0", itemType, 0);
                break;
            // Like the assignment cases, this case needs both objId and hide before it opens the
            // group video page.
            case "8-7":
                if (!TextUtils.isEmpty(objId) && !TextUtils.isEmpty(hide)) {
                    ARouter.getInstance().build("/courses/teacher/activity/video/TeacherGroupVideoActivity").withInt("courseId", Integer.parseInt(objId)).withInt("id", Integer.parseInt(hide)).withInt("msgType", 1).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                }
                break;

            case "10-7":
                // All four ids are parsed to int; if any is empty the message does nothing.
                if (!TextUtils.isEmpty(hide)) {
                    if (!TextUtils.isEmpty(speakId) && !TextUtils.isEmpty(objId) && !TextUtils.isEmpty(userId)) {
                        ARouter.getInstance().build("/courses/student/activity/file/StudentFileCommentActivity").withInt("coursewareId", Integer.parseInt(hide)).withString("coursewareType", projectId).withInt("courseid", Integer.parseInt(objId)).withInt("userId", Integer.parseInt(userId)).withInt("speakId", Integer.parseInt(speakId)).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                    }
                }
                break;
            case "23":
                //系统消息
                OkGo.<LzyResponse<NameIdBean>>get(UrlPaths.getSystemMessageById).tag(context).params("id", notifyId).execute(new JsonCallback<LzyResponse<NameIdBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<NameIdBean>> response) {
                        // Status 2 opens the message content as a URL in WebViewActivity with type
                        // 5; any other status shows the deleted toast.
                        if (response.body().data.getStatus() == 2) {
                            //外部网页跳转
                            ARouter.getInstance().build("/base/activity/WebViewActivity").withInt("type", 5).withString("url", response.body().data.getContent()).navigation();
                        } else {
                            ToastUtils.show("已删除");
                        }
                    }
                });

                break;
            //我的页面
            case "16-4":
                // This page is started by class name through ActivityRouter rather than by an
                // ARouter path.
                ActivityRouter.startActivity(context, "com.project.mine.activity.MineSettingActivity");
                break;
            case "17-5": //我的页面我的成长值
                ARouter.getInstance().build("/mine/activity/MineCreditActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                break;
            case "1-1":
            case "2-1":
            case "3-1":
            case "4-1":
            case "15-1":
            case "13-1":
            case "15":
                // Profile-related codes pass userId as a string, without parsing it or checking it
                // for empty.
                ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity").withString("userId", userId).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                break;
            case "13": //话题帖子详情
                if (!TextUtils.isEmpty(circleItemId)) {
                    ARouter.getInstance().build("/circles/topic/activity/TopicPostDetailsActivity").withInt("id", Integer.parseInt(circleItemId)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                }
                break;
            case "20":
                // Unlike the other id-based cases, news parses objId without first checking
                // whether it is empty.
                ARouter.getInstance().build("/activity/news/NewsDetailsActivity").withInt("newsId", Integer.parseInt(objId)).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                break;
        }
    }

    //以int参数打开页面（新任务栈）
    public static void navigateWithIntExtra(String value, String path, String key, int enterAnim, int exitAnim) {
        // Parses value and sends it as an int extra under key, always adding
        // FLAG_ACTIVITY_NEW_TASK; for value "42" and key "courseId", the page receives courseId
        // 42.
        ARouter.getInstance().build(path).withInt(key, Integer.parseInt(value)).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(enterAnim, exitAnim).navigation();
    }

}
