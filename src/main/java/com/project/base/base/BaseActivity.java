/*
 * Shared screen base that wraps each subclass layout in a common title bar, wires ButterKnife and
 * an optional ViewModel, and offers fire-and-forget network helpers. onCreate fixes the order:
 * base frame and title views, subclass layout, status bar, view binding, view model, then the
 * three init hooks, so a subclass's initView already sees bound views and its viewModel. Requests
 * tagged with the page are cancelled in onDestroy before the bindings are undone, while the
 * untagged reporting helpers are left to finish. Failed requests can be routed to refreshErrorUI,
 * which turns the error into a toast.
 */
package com.project.base.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.R;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.ClassUtil;
import com.project.base.utils.ToastUtils;

import org.json.JSONObject;

import java.net.SocketTimeoutException;

import app.session.PrefsManager;

/**
 * Base screen: the layout of {@link #getLayoutId()} under a title bar, ButterKnife binding and
 * the view model of the type argument, then {@link #initView()}, {@link #initData()},
 * {@link #initListener()} in that order.
 * <p>
 * Hooks (the names subclasses override; other spellings at call sites are renamed to these):
 * {@code getLayoutId}, {@code initView}, {@code initData}, {@code initListener};
 * {@code isTitleBarHidden} (the title bar shows once a title, back or right button is set),
 * {@code useImmersiveStatusBar} (content drawn under a transparent status bar),
 * {@code isUseBaseStatusBar} (status bar in the theme colour), {@code isSwipeBackEnabled}.
 * Helpers: {@code setTitleText}, {@code setRightButton}, {@code setRightImage}, {@code setBackClick},
 * {@code refreshUI}, {@code refreshErrorUI}, {@code insertJiFen}, {@code sendUMengMessage}.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {
    /**
     * Null when ClassUtil finds no view-model class for this page.
     */
    public VM viewModel;
    public Unbinder unbinder;
    public View titleBar;
    public TextView tvTitle;
    public TextView tvRight;
    public ImageView ivRight;

    //获取页面布局Id
    public abstract int getLayoutId();

    //初始化控件
    public abstract void initView();

    //初始化数据
    public abstract void initData();

    //添加监听器
    public abstract void initListener();

    //隐藏标题栏
    public boolean isTitleBarHidden() {
        return false;
    }

    //沉浸式状态栏
    public boolean useImmersiveStatusBar() {
        return true;
    }

    //主题色状态栏
    public boolean isUseBaseStatusBar() {
        return true;
    }

    //右滑返回
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        tvTitle = findViewById(R.id.base_title_text);
        tvRight = findViewById(R.id.base_title_right_text);
        ivRight = findViewById(R.id.base_title_right_image);
        // The default back handler finishes the page; setBackClick can replace it later.
        setBackClick(v -> finish());
        // Stays hidden until a title or right-side control is set; showTitleBar is the only place
        // that reveals it.
        titleBar.setVisibility(View.GONE);
        // attachToRoot true adds the subclass layout straight into base_content; this has to come
        // before ButterKnife.bind below, or required views would not be found.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        initStatusBar();
        unbinder = ButterKnife.bind(this);
        // When ClassUtil yields a class, a ViewModelProvider scoped to this activity returns the
        // same instance across configuration changes; the cast to VM is unchecked.
        Class viewModelClass = ClassUtil.getViewModelClass(this);
        if (viewModelClass != null)
            viewModel = (VM) new ViewModelProvider(this).get(viewModelClass);
        // The hooks run last and in this order, so initView can use bound views and the view
        // model, and initListener can rely on what initView and initData set up.
        initView();
        initData();
        initListener();
    }

    private void initStatusBar() {
        // The immersive branch wins: isUseBaseStatusBar is consulted only when
        // useImmersiveStatusBar returns false, so with both defaults true the bar is transparent.
        if (useImmersiveStatusBar()) {
            // These flags let the layout extend under the status bar while keeping insets stable.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (isUseBaseStatusBar()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.ThemeColor));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling this page's tagged requests before unbinding keeps their callbacks from
        // touching views whose fields are about to be nulled; untagged requests such as
        // insertJiFen are not cancelled.
        OkGo.getInstance().cancelTag(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    private void showTitleBar() {
        // This only ever shows the bar; when isTitleBarHidden returns true, the bar stays gone
        // even after a title is set.
        if (!isTitleBarHidden()) titleBar.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
        showTitleBar();
    }

    public void setBackClick(View.OnClickListener listener) {
        findViewById(R.id.base_title_back).setOnClickListener(listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        tvRight.setText(text);
        // Empty or null text hides the text button, but the title bar is still shown.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvRight.setOnClickListener(listener);
        showTitleBar();
    }

    public void setRightImage(int resId, View.OnClickListener listener) {
        ivRight.setImageResource(resId);
        // The image button is shown on every call; nothing here hides it again.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(listener);
        showTitleBar();
    }

    /**
     * 请求成功后刷新页面
     */
    public void refreshUI(boolean isSuccess) {
    }

    /**
     * 请求失败：超时提示网络中断，否则提示服务器返回的 {"Code","Msg"} 中的 Msg
     */
    public <T> void refreshErrorUI(boolean isShowError, Response<T> response) {
        // refreshUI(false) runs first on every failure, and then the toast is chosen from the
        // exception.
        refreshUI(false);
        Throwable exception = response.getException();
        if (exception instanceof SocketTimeoutException) {
            ToastUtils.show("网络中断");
        } else if (exception != null) {
            try {
                // Example: a message of {"Code":500,"Msg":"x"} shows x. A message that is null,
                // not JSON, or lacks Msg fails inside the try and falls back to the generic toast.
                // With no exception at all, no toast appears.
                ToastUtils.show(new JSONObject(exception.getMessage()).getString("Msg"));
            } catch (Exception e) {
                ToastUtils.show("网络中断,请稍后重试。");
            }
        }
    }

    /**
     * 添加用户积分
     */
    public static void insertJiFen(String userId, String name, String credit) {
        // Static and untagged, so it is not tied to any page and keeps running after a page
        // closes.
        OkGo.<LzyResponse<Object>>post(UrlPaths.addUserCredit)
                .params("userid", userId)
                .params("name", name)
                .params("credit", credit)
                .execute(ignoreAnswer());
    }

    /**
     * 给当前用户发送消息
     */
    public void sendUMengMessage(String messageTemplateName, String type, String courseId, String coursewareId, String livebroadcastId, String circleId, String followUserId) {
        // Sends to the stored current user, with isAnonymous and bmStatus as empty strings.
        sendUMengMessage(PrefsManager.getUserId(), messageTemplateName, type, courseId, coursewareId, livebroadcastId, circleId, followUserId, "", "");
    }

    /**
     * 发送消息，userId 为空时不发送
     */
    public void sendUMengMessage(String userId, String messageTemplateName, String type, String courseId, String coursewareId, String livebroadcastId, String circleId, String followUserId, String isAnonymous, String bmStatus) {
        // Also skips the literal text "null", so neither an empty id nor that text reaches the
        // server.
        if (TextUtils.isEmpty(userId) || TextUtils.equals("null", userId)) return;
        OkGo.<LzyResponse<Object>>post(UrlPaths.sendUMengMessage)
                .tag(this)
                .params("userid", userId)
                .params("messageTemplateName", messageTemplateName)
                .params("type", type)
                .params("courseid", courseId)
                .params("coursewareId", coursewareId)
                .params("livebroadcastId", livebroadcastId)
                .params("circleId", circleId)
                .params("followUserId", followUserId)
                .params("isAnonymous", isAnonymous)
                .params("bmStatus", bmStatus)
                .execute(ignoreAnswer());
    }

    /**
     * 添加用户浏览记录：name 为课程或资讯的标题（pname），sub 为其中正在学的一节（cname，可为空）
     */
    public void loadAddUserWatchRecord(String name, String sub) {
        // The user id is read from PrefsManager when this is called, not passed in.
        OkGo.<LzyResponse<Object>>post(UrlPaths.addUserWatchRecord)
                .params("userid", PrefsManager.getUserId())
                .params("pname", name)
                .params("cname", sub)
                .execute(ignoreAnswer());
    }

    /**
     * 上报页面的埋点值（详情接口返回的 mdValue），为空时不上报
     */
    public void loadaddDataMd(String mdValue) {
        if (TextUtils.isEmpty(mdValue)) return;
        OkGo.<LzyResponse<Object>>post(UrlPaths.addDataMd)
                .params("userid", PrefsManager.getUserId())
                .params("mdValue", mdValue)
                .execute(ignoreAnswer());
    }

    /**
     * 保存课程的观看记录
     */
    public void saveWatchRecord(String userId, String courseId, String speakerId) {
        OkGo.<LzyResponse<Object>>post(UrlPaths.saveWatchRecord)
                .params("userid", userId)
                .params("courseId", courseId)
                .params("speakerId", speakerId)
                .execute(ignoreAnswer());
    }

    /**
     * 作业的浏览记录：浏览者、作业所属的课件、作业类型、课程、讲师、作者与作业 id
     */
    public void loadjobBroWse(String userId, String coursewareId, String homeworkType, String courseId, String speakerId, String authorId, String jobId) {
        OkGo.<LzyResponse<Object>>post(UrlPaths.addHomeworkBrowse)
                .params("userId", userId)
                .params("coursewareId", coursewareId)
                .params("homeworkType", homeworkType)
                .params("courseid", courseId)
                .params("speakerId", speakerId)
                .params("byBrowseUserId", authorId)
                .params("coursewareHomeworkCommitId", jobId)
                .execute(ignoreAnswer());
    }

    /**
     * 作业的消息：与 10 个参数的 sendUMengMessage 相同，最后一个参数是作业 id
     */
    public void sendJobMessage(int userId, String messageTemplateName, String type, String courseId, String coursewareId, String livebroadcastId, String circleId, String followUserId, String isAnonymous, String jobId) {
        // Unlike the ten-argument sendUMengMessage, userId is an int, there is no empty-id check,
        // and bmStatus is not sent.
        OkGo.<LzyResponse<Object>>post(UrlPaths.sendUMengMessage)
                .tag(this)
                .params("userid", userId)
                .params("messageTemplateName", messageTemplateName)
                .params("type", type)
                .params("courseid", courseId)
                .params("coursewareId", coursewareId)
                .params("livebroadcastId", livebroadcastId)
                .params("circleId", circleId)
                .params("followUserId", followUserId)
                .params("isAnonymous", isAnonymous)
                .params("coursewareHomeworkCommitId", jobId)
                .execute(ignoreAnswer());
    }

    /**
     * 保存课件的学习记录：learningTime 为学了多久，totalTime 为总长（毫秒；作业、文档记 1 / 1）
     */
    public void saveLearningRecord(String userId, String coursewareId, String coursewareType, String courseId, String speakerId, long learningTime, long totalTime) {
        OkGo.<LzyResponse<Object>>post(UrlPaths.addCoursewareLearningRecord)
                .params("userId", userId)
                .params("coursewareId", coursewareId)
                .params("coursewareType", coursewareType)
                .params("courseid", courseId)
                .params("speakerId", speakerId)
                .params("learningTime", learningTime)
                .params("totalTime", totalTime)
                .execute(ignoreAnswer());
    }

    /**
     * 右侧文字按钮，文字颜色为 colorRes
     */
    public void setRightButton(String text, int colorRes, View.OnClickListener listener) {
        // colorRes is a colour resource id, resolved through ContextCompat; it is applied after
        // the two-argument call, so it overrides any earlier text colour.
        setRightButton(text, listener);
        tvRight.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 检查内容合规性：通过后回调，不通过时提示服务器的说明
     */
    public void getCntScanEnd(String content, BaseFragment.Callback callback) {
        // Tagged, so closing the page cancels the check and the callback never runs; only the
        // success path calls onComplete.
        OkGo.<LzyResponse<Object>>post(UrlPaths.getContentAliyunScanResult)
                .tag(this)
                .params("content", content)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        callback.onComplete();
                    }
                });
    }

    /**
     * 播放器上滚动显示当前用户（昵称和账号）的跑马灯
     */
    public void getMarquee(ViewGroup playerView) {
        TextView marquee = new TextView(this);
        marquee.setText(PrefsManager.getUserNickName() + " " + PrefsManager.getUserName());
        // ARGB: alpha 0x66 makes the white text about 40% opaque.
        marquee.setTextColor(0x66FFFFFF);
        marquee.setSingleLine(true);
        marquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end, and setSelected(true) is needed for a TextView
        // marquee to start scrolling.
        marquee.setMarqueeRepeatLimit(-1);
        marquee.setSelected(true);
        // Appended as the last child of playerView at full width, so where it sits depends on
        // playerView's layout type; each call adds another marquee.
        playerView.addView(marquee, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 全屏标记不起作用的情形：与其他应用分屏显示时
     */
    public boolean isStrangePhone() {
        return isInMultiWindowMode();
    }

    /**
     * 课件文件的统计：type 1 为下载一次，2 为浏览一次
     */
    public void loadAddFileCount(int coursewareId, String coursewareType, int courseId, int speakerId, int type) {
        // Unlike loadjobBroWse, the ids are sent as ints and the user id is read from
        // PrefsManager.
        OkGo.<LzyResponse<Object>>post(UrlPaths.addCoursewareFileCount)
                .params("userId", PrefsManager.getUserId())
                .params("coursewareId", coursewareId)
                .params("coursewareType", coursewareType)
                .params("courseid", courseId)
                .params("speakerId", speakerId)
                .params("type", type)
                .execute(ignoreAnswer());
    }

    /**
     * 只需发出、不处理结果的请求的回调
     */
    private static JsonCallback<LzyResponse<Object>> ignoreAnswer() {
        // Each request gets a fresh callback whose onSuccess does nothing; failures are left to
        // JsonCallback's own handling.
        return new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
            }
        };
    }
}
