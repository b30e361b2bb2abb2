/*
 * Shows the detail screen of a live course. It asks CourseLivePresenter for the course and gets
 * the result in showLiveCourseDetail. That method fills the header, works out the owner, purchase
 * and role flags, and then builds four tabbed fragments that take those flags when they are
 * created. The praise and collect toggles post JSON straight to the server and change their flags,
 * icons and counts only in the success callbacks. The comment tab shares the activity's input bar
 * and emoji keyboard, which show only on that tab and only for purchased courses. Leaving by the
 * back key or the toolbar button sends a watch record, and each resume reloads the stored watch
 * records into the live directory tab.
 */
package com.project.courses.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.source.VidAuth;
import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.utils.Common;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.bean.Colbean;
import com.project.base.bean.PercnetBean;
import com.project.base.config.UrlPaths;
import com.project.base.constants.ALYConstants;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.DisplayUtils;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.emotionkeyboardview.adapter.NoHorizontalScrollerVPAdapter;
import com.project.base.widgets.emotionkeyboardview.fragment.EmotiomComplateFragment;
import com.project.base.widgets.emotionkeyboardview.fragment.FragmentFactory;
import com.project.courses.Fragment.CourseCommentFragment;
import com.project.courses.Fragment.CourseDescriptionFragment;
import com.project.courses.Fragment.CourseFileFragment;
import com.project.courses.Fragment.CourseLiveDetailsFragment;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.bean.CourseDetailsBean;
import com.project.courses.bean.LiveDetailsBean;

import app.session.PrefsManager;
import app.courses.presenter.CourseLivePresenter;
import view.LiveCourseDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.LitePal;

@Route(path = "/courses/activitys/LiveDetailsActivity")
public class LiveDetailsActivity extends BaseActivity implements LiveCourseDetailView {
    /**
     * Four tab titles, in the same order as the fragments added in setupTabs, so index 3 is the
     * comment tab that onPageSelected checks for.
     */
    public String[] tabTitles = {"介绍", "直播目录", "课件", "评论"};

    @BindView(R2.id.appbar)
    public AppBarLayout appbar;
    @BindView(R2.id.ll_teacher)
    public LinearLayout ll_teacher;
    @BindView(R2.id.tv_name)
    public TextView tv_name;
    @BindView(R2.id.tvTeacherName)
    public TextView tvTeacherName;
    @BindView(R2.id.tab_high)
    public XTabLayout tab_high;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;

    @BindView(R2.id.iv_conver_view)
    public ImageView iv_conver_view;
    @BindView(R2.id.tv_prise_count)
    public TextView tv_prise_count;
    @BindView(R2.id.tv_people)
    public TextView tv_people;
    @BindView(R2.id.tv_fenshu)
    public TextView tv_fenshu;
    @BindView(R2.id.tv_biaoqian)
    public TextView tv_biaoqian;
    @BindView(R2.id.circle_button)
    public TextView circle_button;
    @BindView(R2.id.iv_share)
    public ImageView iv_share;
    @BindView(R2.id.iv_prise)
    public ImageView iv_prise;

    @BindView(R2.id.ll_layout)
    public LinearLayout ll_layout;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.toobar_small_more)
    public ImageView toobar_small_more;

    public CourseLiveDetailsFragment liveDetailsFragment;
    public CourseFileFragment fileFragment;
    public CourseCommentFragment commentFragment;
    public CourseLivePresenter presenter;

    @Autowired
    public int courseId;
    @BindView(R2.id.vpEmotionviewLayout)
    public NoHorizontalScrollerViewPager vpEmotionviewLayout;
    @BindView(R2.id.ll_emotion)
    public LinearLayout ll_emotion;

    public EmotionKeyboard emotionKeyboard;//表情软件盘
    @BindView(R2.id.ll_input)
    public LinearLayout ll_input;
    @BindView(R2.id.bar_edit_text)
    public ClearEditText barEditText;
    @BindView(R2.id.emotion_button)
    public ImageView emotionButton;
    @BindView(R2.id.ll_content_view)
    public LinearLayout ll_content_view;
    @BindView(R2.id.ll_emotion_layout)
    public LinearLayout llEmotionLayout;
    @BindView(R2.id.bar_btn_send)
    public Button barBtnSend;
    @BindView(R2.id.iv_niming)
    public ImageView iv_niming;

    /**
     * Index of the page selected first in setupTabs; initView defaults it to 1, so without the
     * extra the second tab (the live directory) opens.
     */
    public int msgType;//消息类型，决定初始显示的标签页

    /**
     * Both default to true but are overwritten: praised by showLiveCourseDetail, and collected
     * each time the popup opens, from collectState.
     */
    public boolean collected = true;
    public boolean praised = true;

    public LiveDetailsBean liveDetails;

    /**
     * Only its cover path is set here, from the course image in showLiveCourseDetail.
     */
    public VidAuth vidAuth = new VidAuth();
    /**
     * 1 when the user owns the course or has joined it, otherwise the server's isHave value; it
     * gates the comment input bar and is passed to the directory and courseware fragments.
     */
    public int purchased;
    public String courseName = "";
    public String labelNames;
    public String meFlag;
    public List<PercnetBean> watchRecords = new ArrayList<>();
    /**
     * 1 means collected; it is taken from the details response, updated after a successful collect
     * request, and read whenever the popup opens.
     */
    public int collectState = 0;
    public int praiseCount = 0;
    /**
     * 1 when the stored lecturer id matches the course's speaker id, otherwise 2; the courseware
     * fragment gets it at construction.
     */
    public int role = 2;

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_live_details;
    }

    @Override
    public void initView() {
        // The extra is read again here with 0 as the default, so an injected value is replaced
        // when the intent lacks "courseId".
        courseId = getIntent().getIntExtra("courseId", 0);
        msgType = getIntent().getIntExtra("msgType", 1);
        // The presenter must exist before initData calls loadLiveCourseDetails on it.
        presenter = new CourseLivePresenter<>(this);
        copyAssets();
        initEmotionKeyboard();//初始化表情软键盘
    }


    /**
     * Copies the bundled encrypt assets to storage, then starts PrivateService only if
     * ALYConstants.ENCRYPT_PATH exists afterwards. A failed copy shows its error message.
     */
    private void copyAssets() {
        // The copy runs through Common, and the callback below decides what happens once the copy
        // ends.
        Common cmn = Common.getInstance(getApplicationContext());
        // 拷贝根目录下 encrypt文件夹的内容到到 sd卡的 jifu 文件夹中 。
         cmn.copyAssetsToSD("encrypt", "jifu")
                .setFileOperateCallback(new Common.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        // PrivateService is started only when the encrypt file path is valid after
                        // the copy; otherwise a toast reports a configuration error and the
                        // service is not initialised.
                        if(AppUtil.isValidPath(ALYConstants.ENCRYPT_FILE_PATH)) {
                            PrivateService.initService(getApplicationContext(), ALYConstants.ENCRYPT_FILE_PATH);
                        }else{
                            ToastUtils.show("下载路径配置错误");
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtils.show(error);
                    }
                });
    }


    @Override
    public void initData() {
        // The request uses the course id as a string together with the logged-in user id; the
        // activity handles the presenter's answers in the LiveCourseDetailView callbacks below.
        presenter.loadLiveCourseDetails(String.valueOf(courseId), PrefsManager.getUserId());
    }

    @Override
    public void initListener() {
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The offset is negative while collapsing, so abs/range gives 0 when expanded and 1
            // when fully collapsed; for example, an offset of -150 with a range of 300 gives 0.5,
            // which becomes the alpha of the toolbar colour.
            float scrollHeight = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();//计算滑动比例
            toolbar.setBackgroundColor(AppUtil.getAlphaColor(
                    getResources().getColor(R.color.color_fff), scrollHeight));//计算颜色梯度变换
        });
        // 滑动切换
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The input bar belongs to the comment tab: it shows only on index 3 and only when
                // purchased is 1, and every other page hides it.
                if(position == 3){
                    if(purchased==1){
                        ll_emotion.setVisibility(View.VISIBLE);
                    }else{
                        ll_emotion.setVisibility(View.GONE);
                    }
                }else{
                    ll_emotion.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 初始化评论表情键盘
     */
    private void initEmotionKeyboard() {
        List<Fragment> fragments = new ArrayList<>();
        // The keyboard ties the emoji panel, the content area, the edit text and the emoji button
        // together, so toggling the panel and the soft keyboard are coordinated on the shared
        // comment input.
        emotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(llEmotionLayout)
                .bindToContent(ll_content_view)
                .bindToEditText(barEditText)
                .bindToEmotionButton(emotionButton)
                .build();
        // One emoji page from factory slot 1 is the only page of the panel's pager.
        EmotiomComplateFragment f1 = (EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1);
        fragments.add(f1);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        vpEmotionviewLayout.setAdapter(adapter);
        // The shared click manager writes chosen emoji into barEditText, the same field the
        // comment fragment later receives.
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickManager.setEditText(barEditText);
    }


    //点击空白区域关闭键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The app bar's parent is told not to intercept this touch stream, and
        // hideInputOnTouchOutside then closes the input unless the touch hits an excluded view;
        // the event still goes on to super, so nothing is consumed here.
        appbar.getParent().requestDisallowInterceptTouchEvent(true);
        DisplayUtils.hideInputOnTouchOutside(this, ev, getExcludeTouchHideInputViews(), emotionKeyboard);
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 获取点击时不收起键盘的控件
     */
    private List<View> getExcludeTouchHideInputViews() {
        // A new list is built on each touch, holding the send button, the emoji button, the input
        // row and the emoji panel, so taps on them keep the keyboard open.
        List<View> mEditTextList = new ArrayList<>();
        mEditTextList.clear();
        mEditTextList.add(barBtnSend);
        mEditTextList.add(emotionButton);
        mEditTextList.add(ll_input);
        mEditTextList.add(llEmotionLayout);
        return mEditTextList;
    }

    @Override
    public void onBackPressed() {
        // When the emoji keyboard handles the press (interceptBackPress returns true), the
        // activity neither closes nor sends a watch record.
        if (!emotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
            // The watch record is sent only when the back press leaves the screen.
            loadAddUserWatchRecord(courseName,"");
        }
    }

    @OnClick({R2.id.iv_prise, R2.id.iv_share, R2.id.circle_button, R2.id.ll_teacher, R2.id.toobar_back, R2.id.toobar_small_more})
    public void onClick(View view) {
        // The click handler compares against R ids while the annotation uses R2 ids, which is how
        // ButterKnife is used in library modules.
        int id = view.getId();
        if (id == R.id.iv_prise) {
            // The flag, icon and count change only when the server reports
            // success.
            if (!praised) {
                // The praise toggle sends the opposite of the current state together with the icon
                // to show once the request succeeds.
                praiseCourse(1, R.mipmap.icon_prise);
            } else {
                praiseCourse(0, R.mipmap.icon_unprise);
            }
        } else if (id == R.id.circle_button) {
            // A join request with type "1"; on success the presenter's showBuyCourse callback
            // unlocks the page.
            presenter.buyCourse(PrefsManager.getUserId(), String.valueOf(courseId), "1", "join");
        } else if (id == R.id.ll_teacher && liveDetails != null) {
            //跳转讲师主页
            if (liveDetails.getUserid() != null)
                ClassCommentUtils.openPersonOrTeacher(liveDetails.getSpeakerType(), Integer.parseInt(liveDetails.getUserid()), "1", liveDetails.getSpeakerId());
            else
                ClassCommentUtils.openPersonOrTeacher(liveDetails.getSpeakerType(), 0, "1", liveDetails.getSpeakerId());
        } else if (id == R.id.toobar_back) { //关闭
            loadAddUserWatchRecord(courseName,"");
            finish();
        } else if (id == R.id.toobar_small_more) {
            TextPopUpWindow(LiveDetailsActivity.this, toobar_small_more);
        }
    }


    /**
     * 更多菜单弹窗（收藏）
     */
    public void TextPopUpWindow(Context context, View view) {
        // The popup is focusable and its content is replaced by the inflated layout before it is
        // shown, below the toolbar's more button.
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置透明背景
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        @SuppressLint("InflateParams") View contentView = View.inflate(context, R.layout.pop_course, null);
        LinearLayout ll_1 = contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = contentView.findViewById(R.id.ll_2);
        View view1 = contentView.findViewById(R.id.view1);
        // The second menu item and its divider are hidden, so only the collect entry is visible.
        ll_2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);


        TextView tv_collection = contentView.findViewById(R.id.tv_collection);
        ImageView iv_collection = contentView.findViewById(R.id.iv_collection);
        // The popup's starting state comes from collectState and resets collected, so a failed
        // earlier request cannot leave the two out of step when the popup reopens.
        if (collectState == 1) {
            collected = true;
            iv_collection.setImageResource(R.mipmap.icon_course_collec);
            tv_collection.setText("已收藏");
            tv_collection.setTextColor(getResources().getColor(R.color.ThemeColor));
        } else {
            collected = false;
            iv_collection.setImageResource(R.mipmap.icon_uncourse_collec);
            tv_collection.setText("收藏");
            tv_collection.setTextColor(getResources().getColor(R.color.color_fff));
        }

        ll_1.setOnClickListener(view1_ -> {
            //自己不能收藏自己
            if (!PrefsManager.getUserId().equals(String.valueOf(liveDetails.getUserid()))) {
                // collected flips before the request is sent. If the request fails, the icon and
                // collectState stay as they were, and the next time the popup opens collected is
                // reset from collectState.
                collected = !collected;
                if (collected) {
                    // meFlag "1" marks the user's own course, so the analytics event for a
                    // lecturer's course being collected is sent only for other users' courses.
                    if (!meFlag.equals("1")) {
                        sendUMengMessage("直播课程被收藏（讲师）", "2",
                                String.valueOf(courseId), "", "", "", "");
                    }
                    collectCourse(1, R.mipmap.icon_course_collec, iv_collection, tv_collection, "已收藏", R.color.ThemeColor);
                } else {
                    collectCourse(0, R.mipmap.icon_uncourse_collec, iv_collection, tv_collection, "收藏", R.color.color_fff);
                }
            }
        });
        ll_2.setOnClickListener(view12 -> {
            mPopupWindow.dismiss();
        });

        //设置内容视图
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(contentView);
        //显示在控件下方，无偏移
        mPopupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
        //刷新弹窗
        mPopupWindow.update();
    }


    @Override
    public void showCourseDetailsList(CourseDetailsBean list){}

    @Override
    public void showLiveCourseDetail(LiveDetailsBean liveDetailsBean) {
        // refreshUI runs even when the bean is null; only the fields below depend on the data.
        refreshUI(true);
        if (liveDetailsBean != null) {
            this.liveDetails = liveDetailsBean;
            courseName = liveDetailsBean.getCourseName();
            tv_name.setText(courseName);
            vidAuth.setCoverPath(liveDetailsBean.getCourseImg());
            GlideUtils.getInstance().loadImage(this, liveDetailsBean.getCourseImg(), iv_conver_view);
            tvTeacherName.setText(liveDetailsBean.getSpeakerName() + "");
            // The score is shown with ".0" appended, so a course score of 5 reads as "5.0"
            // followed by the points suffix.
            tv_fenshu.setText(liveDetailsBean.getCourseScore() + ".0" + "积分");
            tv_people.setText(liveDetailsBean.getClickCount() + "人学习");
            collectState = liveDetailsBean.isCollect();
            praiseCount = liveDetailsBean.getPraiseCnt();
            tv_prise_count.setText(praiseCount + "");
            // isPraise 1 sets praised and the filled icon; any other value means not praised.
            if (liveDetailsBean.isPraise() == 1) {
                praised = true;
                iv_prise.setImageResource(R.mipmap.icon_prise);
            } else {
                praised = false;
                iv_prise.setImageResource(R.mipmap.icon_unprise);
            }
            // An owner (isMe 1) is treated as purchased and never sees the join button; otherwise
            // isHave decides, and the button shows only when it is 0.
            meFlag = liveDetailsBean.isMe() + "";
            if (meFlag.equals("1")) {
                purchased = 1;
                circle_button.setVisibility(View.GONE);
            } else {
                purchased = liveDetailsBean.isHave();
                if (purchased == 0) {
                    circle_button.setVisibility(View.VISIBLE);
                } else {
                    circle_button.setVisibility(View.GONE);
                }
            }

            if(liveDetailsBean.getLabelName()!=null) {
                labelNames = liveDetailsBean.getLabelName() + "";
                // Comma-separated labels are shown with bar separators, so "a,b" becomes "a | b";
                // when the label name is null the label text stays unset.
                labelNames = labelNames.replace(",", " | "); //标签以 | 分隔
                tv_biaoqian.setText(labelNames);
            }

            //获取课程的讲师id和是否是自己创建的
            String lecturerId = PrefsManager.getLecturerId();
            String speakerId = String.valueOf(liveDetailsBean.getSpeakerId());
            // When no lecturer id is stored, role keeps its previous value, which defaults to 2.
            if (lecturerId != null && speakerId != null) {
                if (lecturerId.equals(speakerId)) {
                    role = 1;
                } else {
                    role = 2;
                }
            }

            // Tabs are built last because the fragments copy purchased, labelNames, role and the
            // current watchRecords when they are constructed.
            setupTabs(liveDetailsBean);
            loadaddDataMd(liveDetailsBean.getMdValue());
        }
    }

    private void setupTabs(LiveDetailsBean liveDetailsBean) {
        List<Fragment> fragments = new ArrayList<>();
        // The description tab gets the course description; the other three fragments take their
        // ids and flags through their constructors.
        fragments.add(CourseDescriptionFragment.newInstance(liveDetailsBean.getCourseDesc(),null, false));
        liveDetailsFragment = new CourseLiveDetailsFragment(courseId,courseName,watchRecords,liveDetailsBean,labelNames,purchased);
        fileFragment = new CourseFileFragment(courseId, liveDetailsBean.getSpeakerId(),role,liveDetailsBean.getUserid(), purchased);
        // The comment fragment is handed the activity's edit text, send button and anonymity icon,
        // so the comment input lives in the activity, not in the tab.
        commentFragment = new CourseCommentFragment(3, courseId, barEditText,
                barBtnSend, iv_niming, liveDetailsBean.getUserid(), 2);

        fragments.add(liveDetailsFragment);
        fragments.add(fileFragment);
        fragments.add(commentFragment);
        // After a recreation the pager shows the fragments the FragmentManager restored (it finds
        // them by tag), not these new ones: those are taken back, so onResume and showBuyCourse
        // reach the fragments on screen.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof CourseLiveDetailsFragment) liveDetailsFragment = (CourseLiveDetailsFragment) restored;
            if (restored instanceof CourseFileFragment) fileFragment = (CourseFileFragment) restored;
        }
        BaseTitleFragmentAdapter adapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        tab_high.setupWithViewPager(viewPager);
        // With a limit of size-1 (3), all four pages stay alive, so switching tabs does not
        // destroy the fragments that showBuyCourse and onResume update.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
        // msgType is used directly as the page index: 0 is the description tab and 3 is the
        // comments tab.
        viewPager.setCurrentItem(msgType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is pointed at a fresh LitePal read on every resume; the fragment built earlier
        // holds the old list, so the new one is pushed to it through loadSectionList.
        if (watchRecords.size() != 0) {
            watchRecords.clear();
        }
        watchRecords = LitePal.findAll(PercnetBean.class);
        // Before the details arrive no directory fragment exists, and setupTabs then passes it the
        // list loaded here.
        if(liveDetailsFragment!=null)
            liveDetailsFragment.loadSectionList(watchRecords);
    }

    @Override
    public void showBuyCourse() {
        sendUMengMessage("加入直播课程（讲师）", "2", String.valueOf(courseId),
                "", "", "", "");
        ToastUtils.show("成功");
        // A successful join marks the course purchased, hides the join button and tells the
        // directory and courseware fragments, which both exist once setupTabs has run.
        purchased = 1;
        circle_button.setVisibility(View.GONE);
        liveDetailsFragment.setJoinState(1);
        fileFragment.setJoinStatus(1);
    }

    /**
     * 点赞课程
     *
     * @param ispraise 是否点赞 (0:取消点赞；1:点赞)
     */
    private void praiseCourse(int ispraise, int drawablePraise) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrefsManager.getUserId());//用户id
        params.put("courseId", String.valueOf(courseId));//课程id
        params.put("ispraise", String.valueOf(ispraise));//是否点赞 (0:取消点赞；1:点赞)
        // The parameters are sent as a flat JSON object whose values are all strings, for example
        // userId, courseId and ispraise "1".
        JSONObject json = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateKcUserPraiseCourseIspraise, this, json.toString(),
                new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        // praised, the icon and the count change only on success, so a failed
                        // request leaves the screen as it was.
                        praised = ispraise == 1;
                        iv_prise.setImageResource(drawablePraise);
                        refreshUI(true);
                        // The count is adjusted locally rather than fetched again: 10 becomes 11
                        // on praise, and an unpraise at 0 leaves it at 0, so the count never goes
                        // negative.
                        if (ispraise == 1) {
                            praiseCount = praiseCount + 1;
                            tv_prise_count.setText(praiseCount + "");
                        } else if (praiseCount > 0) {
                            praiseCount = praiseCount - 1;
                            tv_prise_count.setText(praiseCount + "");
                        }
                    }
                }
        );
    }

    /**
     * 收藏学习
     *
     * @param iscollect 是否收藏学习 (0：取消收藏，1：收藏学习)
     */
    private void collectCourse(int iscollect, int drawableCollect, ImageView iv_collection, TextView tv_collection, String text, int color) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrefsManager.getUserId());//用户id
        params.put("courseId", String.valueOf(courseId));//课程id
        params.put("iscollect", String.valueOf(iscollect));//是否收藏 (0:取消收藏；1:收藏)
        // The same flat string JSON shape as praiseCourse, with iscollect in place of ispraise.
        JSONObject json = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateKcUserCollectCourseIscollect, this, json.toString(),
                new JsonCallback<LzyResponse<Colbean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Colbean>> response) {
                        // The popup's icon, text and colour passed in by the caller are applied
                        // only after the server confirms, and collectState then records the
                        // confirmed value.
                        iv_collection.setImageResource(drawableCollect);
                        tv_collection.setTextColor(getResources().getColor(color));
                        tv_collection.setText(text);
                        refreshUI(true);
                        collectState = iscollect;
                        if(iscollect == 1) {
                            // For a collect, the response's isFirstCollect flag decides the
                            // reward: "1", with a login type other than "3", triggers insertJiFen
                            // for the "collect course" action.
                            String isFirstCollect = response.body().data.isFirstCollect();
                            if(isFirstCollect.equals("1") && !PrefsManager.getLogin().equals("3")) {
                                insertJiFen(PrefsManager.getUserId(), "收藏课程", "");
                            }
                        }

                    }
                }
        );
    }
}
