/*
 * Builds the app's home screen from several independently loaded sections: a banner carousel with
 * its own indicator row, an icon grid, recommended and newest courses, live classes, monthly
 * activities and hot news. A HomePresenter created in initView sends most requests and reports
 * back through the HomeView callbacks, each of which refills a field list and hands it to that
 * section's adapter. Newest courses and the advertisement check are requested directly, the latter
 * possibly opening a dialog after a delay. addListener dereferences the adapters, so
 * setupRecyclerViews (called from initData) has to have run before it. Pull-to-refresh reloads
 * most sections, and the refresh spinner is stopped by whichever finishing callback arrives first.
 */
package com.project.jifu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.CourseAllBean;
import com.project.base.bean.HomeLiveBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.AnimalUtil;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ClassStartUtil;
import com.project.base.utils.ToastUtils;
import com.project.base.view.CommonItemDecoration;
import com.project.circles.map.activity.CircleTagMapActivity;
import com.project.courses.activitys.CourseDetailsActivity;
import com.project.courses.activitys.LiveDetailsActivity;
import com.project.courses.activitys.RankingActivity;
import com.project.jifu.R;
import com.project.jifu.activity.CourseEventActivity;
import com.project.jifu.activity.CourseLiveMoreActivity;
import com.project.jifu.activity.LiveingMoreActivity;
import com.project.jifu.activity.ReCourseMoreActivity;
import com.project.jifu.activity.holder.BannerViewHolder;
import com.project.jifu.activity.news.NewsDetailsActivity;
import com.project.jifu.activity.news.NewsMoreActivity;
import com.project.jifu.activity.search.SearchActivity;
import com.project.jifu.adapter.CourseNewsAdapter;
import com.project.jifu.adapter.CourseRecoAdapter;
import com.project.jifu.adapter.MainActivitiesAdapter;
import com.project.jifu.adapter.MainIconAdapter;
import com.project.jifu.adapter.MainZhiBoAdapter;
import com.project.jifu.adapter.NewsAdapter;
import com.project.jifu.bean.HomeBean;
import com.project.jifu.bean.MainAdBean;
import com.project.jifu.bean.NewsDetailBean;
import com.project.mine.activity.MineConversionActivity;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhouwei.mzbanner.MZBannerView;

import app.session.PrefsManager;
import presenter.HomePresenter;
import e.p.news.view.HomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements HomeView so the presenter can push loaded data and errors back into this fragment's
 * lists and adapters.
 */
public class MainFragment extends BaseFragment implements HomeView {


    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.ll_more)
    public LinearLayout llMore;

    @BindView(R.id.img_bar_search)
    public ImageView imgBarSearch;

    @BindView(R.id.banner)
    public MZBannerView bannerView;

    @BindView(R.id.indicator)
    public LinearLayout indicator;

    @BindView(R.id.rv_activities)
    public RecyclerView rv_activities;

    @BindView(R.id.rv_icon)
    public RecyclerView rvicon;

    @BindView(R.id.rv_course_recommend)
    public RecyclerView rvCourseRecommend;

    @BindView(R.id.rv_course_refresh)
    public RecyclerView rv_course_refresh;

    @BindView(R.id.rv_course_news)
    public RecyclerView rvCourseNews;

    @BindView(R.id.ll_more_course)
    public LinearLayout ll_more_course;

    @BindView(R.id.ll_more_zhibo)
    public LinearLayout ll_more_zhibo;

    @BindView(R.id.ll_more_huodong)
    public LinearLayout ll_more_huodong;

    @BindView(R.id.ll_course_refresh)
    public LinearLayout ll_course_refresh;

    @BindView(R.id.rv_zhibo)
    public RecyclerView rv_zhibo;

    @BindView(R.id.scroll_view)
    public NestedScrollView scroll_view;

    @BindView(R.id.tv_end)
    public TextView tv_end;

    /**
     * Sign-in button; onClick checks signState before offering the sign-in dialog.
     */
    @BindView(R.id.circle_button)
    public ImageView circle_button;

    //banner轮播图数据
    public List<HomeBean> bannerList = new ArrayList<>();
    //指示器List
    public List<ImageView> indicatorViews = new ArrayList<>();
    //指示器左右切换记住当前定位
    public int currentPosition = 0;

    //本月活动
    public List<HomeBean> activityList = new ArrayList<>();

    //精彩推荐数据
    public List<CourseAllBean.CourseRecommend> recommendList = new ArrayList<>();

    //最新课程数据
    public List<CourseAllBean.CourseRecommend> newestCourseList = new ArrayList<>();
    /**
     * Created in setupRecyclerViews over newestCourseList; loadNewestCourses refills that list and
     * passes it back through setNewData.
     */
    public CourseNewsAdapter courseNewsAdapter;

    //热门数据
    public List<NewsDetailBean> newsList = new ArrayList<>();
    /**
     * Fed by showNewsList, which replaces the contents of newsList and calls setList; onResume
     * requests the news again each time the fragment resumes.
     */
    public NewsAdapter newsAdapter;
    //直播数据
    public List<HomeLiveBean> liveList = new ArrayList<>();
    /**
     * Fed by showLiveList; like the news list, it is re-requested on every onResume as well as on
     * pull-to-refresh.
     */
    public MainZhiBoAdapter zhiBoAdapter;

    //icon数据
    public List<HomeBean> iconList = new ArrayList<>();
    //推荐
    public CourseRecoAdapter courseRecoAdapter;
    /**
     * Horizontal activity strip; when showHomeList receives no data it hides rv_activities, and no
     * code in this class sets it visible again.
     */
    public MainActivitiesAdapter activitiesAdapter;

    /**
     * Created in initView with this fragment as its view, so initData and addListener must not run
     * before initView.
     */
    public HomePresenter presenter;

    //精彩推荐分页
    public int pageNum = 1;

    //签到状态
    public int signState = 0;
    //广告实体
    public MainAdBean adBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public boolean useContentPage() {
        return true;
    }

    /**
     * Pull-up load-more is switched off because every section here shows a single page; only
     * pull-down refresh is used.
     */
    @Override
    public void initView(View view) {
        refreshLayout.setHeaderView(new SinaRefreshHeader(Objects.requireNonNull(getActivity())));//设置刷新头部
        refreshLayout.setEnableOverScroll(true);//开启刷新回弹越界效果
        refreshLayout.setEnableLoadmore(false);//关闭加载功能
        presenter = new HomePresenter<HomeView>(this);
        // Logs debug information at error level on every initView, so it shows up in release log
        // filters too.
        Log.e("MainFragment", "initView: "+AppUtil.getDebugInfo((Context)getActivity()) );
    }

    /**
     * Fires every initial load in one pass; setupRecyclerViews creates the adapters that the
     * response callbacks later call setNewData or setList on.
     */
    @Override
    public void initData() {
        //请求头部信息
        presenter.loadHeaderBanner();

        presenter.loadRecommendIcon("1");
        //最新课程
        loadNewestCourses();

        // pageNum is 1 here and is only ever reset to 1 on refresh; nothing in this class
        // increments it, so the first page of recommendations is always requested.
        presenter.loadRecommendCourses("1", pageNum);


        setupRecyclerViews();
        //banner数据
        presenter.loadBanner();
        //直播数据
        presenter.loadLive();
        //签到状态
        presenter.loadSignStatus();
        //广告
        fetchAdvertisement();
    }

    /**
     * Each adapter is built over its field list, and the matching callback later clears and
     * refills that same list before handing it back to the adapter.
     */
    private void setupRecyclerViews() {
        courseNewsAdapter = new CourseNewsAdapter(R.layout.item_course_recomend, newestCourseList);

        // Two-column grid for the newest courses.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The count check stops repeated calls from stacking spacing decorations; a second
        // CommonItemDecoration(40, 40) would double the gaps between cells.
        if (rv_course_refresh.getItemDecorationCount() == 0) {
            rv_course_refresh.addItemDecoration(new CommonItemDecoration(40, 40));
        }
        rv_course_refresh.setLayoutManager(gridLayoutManager);
        rv_course_refresh.setAdapter(courseNewsAdapter);
        // Nested scrolling is off so the list moves with the outer NestedScrollView instead of
        // scrolling on its own, and it is made non-focusable so it does not pull focus and make
        // the page jump to it when data arrives.
        rv_course_refresh.setNestedScrollingEnabled(false);
        rv_course_refresh.setFocusableInTouchMode(false);
        rv_course_refresh.setFocusable(false);


        //精彩推荐
        courseRecoAdapter = new CourseRecoAdapter(R.layout.item_course_recomend, recommendList);

        // Same two-column layout and decoration guard as the newest-course grid above.
        GridLayoutManager recommendLayoutManager = new GridLayoutManager(getActivity(), 2);
        if (rvCourseRecommend.getItemDecorationCount() == 0) {
            rvCourseRecommend.addItemDecoration(new CommonItemDecoration(40, 40));
        }
        rvCourseRecommend.setLayoutManager(recommendLayoutManager);
        rvCourseRecommend.setAdapter(courseRecoAdapter);
        rvCourseRecommend.setNestedScrollingEnabled(false);
        rvCourseRecommend.setFocusableInTouchMode(false);
        rvCourseRecommend.setFocusable(false);
        //直播
        zhiBoAdapter = new MainZhiBoAdapter(R.layout.item_main_zhibo, liveList);
        // Vertical list for live classes; it gets no spacing decoration.
        LinearLayoutManager zhibolayoutManager = new LinearLayoutManager(getActivity());
        rv_zhibo.setLayoutManager(zhibolayoutManager);
        rv_zhibo.setAdapter(zhiBoAdapter);
        rv_zhibo.setNestedScrollingEnabled(false);
        rv_zhibo.setFocusableInTouchMode(false);
        rv_zhibo.setFocusable(false);
        // 活动(banner)
        activitiesAdapter = new MainActivitiesAdapter(R.layout.item_news_banner, activityList);
        LinearLayoutManager activitiesLayoutManager = new LinearLayoutManager(getActivity());
        // The activity strip scrolls horizontally, unlike the other lists on this page.
        activitiesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activities.setLayoutManager(activitiesLayoutManager);
        rv_activities.setAdapter(activitiesAdapter);
        rv_activities.setNestedScrollingEnabled(false);
        rv_activities.setFocusableInTouchMode(false);
        rv_activities.setFocusable(false);

        //热门资讯
        newsAdapter = new NewsAdapter(R.layout.item_course_news, newsList, 1);
        LinearLayoutManager newslayoutManager = new LinearLayoutManager(getActivity());
        rvCourseNews.setLayoutManager(newslayoutManager);
        rvCourseNews.setAdapter(newsAdapter);
        rvCourseNews.setNestedScrollingEnabled(false);
        rvCourseNews.setFocusableInTouchMode(false);
        rvCourseNews.setFocusable(false);

    }


    /**
     * ButterKnife routes clicks on these seven view ids here; each case either opens a screen,
     * reloads a section or handles sign-in.
     */
    @OnClick({R.id.ll_serch, R.id.ll_more, R.id.ll_more_course,
            R.id.ll_more_zhibo, R.id.ll_more_huodong,R.id.ll_course_refresh,R.id.circle_button})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_serch://搜索
                // Passes imgBarSearch with the name search_name so AnimalUtil can animate the
                // search bar into SearchActivity.
                AnimalUtil.startActivityWithTransition(getActivity(), imgBarSearch, "search_name", SearchActivity.class);
                break;

            //更多资源
            case R.id.ll_more:
                // Takes the name of the last icon whose columnType is 2, so with icons of types
                // [1, 2, 2] named A, B and C the result is "C"; if no icon has type 2, colName
                // stays empty.
                String colName = "";
                for (int i = 0; i < iconList.size(); i++) {
                    if (iconList.get(i).getColumnType() == 2) {
                        colName = iconList.get(i).getColumnName();
                    }
                }
                // Opens the same screen and extras as case 2 in openIconColumn, using the column
                // name found above.
                startActivity(new Intent(getActivity(), NewsMoreActivity.class).putExtra("columType", 2).putExtra("columName", colName));
                break;
            //更多课程
            case R.id.ll_more_course:
                startActivity(new Intent(getActivity(), ReCourseMoreActivity.class));
                break;

            //换一批最新课程
            case R.id.ll_course_refresh:
                // Repeats the newest-course request with the same parameters; the server response
                // replaces the current grid.
                loadNewestCourses();
                break;
            //更多直播
            case R.id.ll_more_zhibo:
                startActivity(new Intent(getActivity(), LiveingMoreActivity.class));
                break;
            //更多活动
            case R.id.ll_more_huodong:
                startActivity(new Intent(getActivity(), CourseEventActivity.class));
                break;
            case R.id.circle_button://签到
                // A signState of 0 means not yet signed in today; after the dialog confirms,
                // addUserCredit posts the daily sign-in credit and its completion callback reloads
                // the sign status, so a second tap shows the toast instead.
                if (signState == 0) {
                    AlertDialogUtils.showSignDialog(getActivity(), () ->
                            addUserCredit(PrefsManager.getUserId(), "每日签到", "", () ->
                                    presenter.loadSignStatus()));
                } else {
                    ToastUtils.show("您今天已签到过!");
                }
                break;
            default:
        }
    }







    @Override
    public void addListener() {
        // Resets paging, scrolls smoothly to the top and reloads most sections; it does not reload
        // newest courses, sign status or the advertisement.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Keeps the recommendation request on page 1 for every refresh.
                pageNum = 1;
                scroll_view.smoothScrollTo(0, 0);
                //刷新界面
                presenter.loadBanner();
                presenter.loadHeaderBanner();
                presenter.loadNewsList();
                presenter.loadRecommendIcon("1");
                presenter.loadRecommendCourses("1", pageNum);
                presenter.loadLive();
            }
        });

        //精彩推荐
        courseRecoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click is passed through AppUtil.isClickAllowed(1000) before the details page
            // opens.
            if (AppUtil.isClickAllowed(1000)) {
                CourseDetailsActivity.startActivityColumn(getActivity(), recommendList.get(position).getId());
            }
        });
        //最新课程
        courseNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AppUtil.isClickAllowed(1000)) {
                CourseDetailsActivity.startActivityColumn(getActivity(), newestCourseList.get(position).getId());
            }
        });

        //热门资讯
        newsAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(getActivity(), NewsDetailsActivity.class).putExtra("newsId", newsList.get(position).getId())));

        //banner图
        bannerView.setBannerPageClickListener((view, position) -> openBannerItem(position));
        //活动
        if (activitiesAdapter != null) {
            // Opens the event details route with the clicked activity's id as eventId.
            activitiesAdapter.setOnItemClickListener((adapter, view, position) ->
                    ARouter.getInstance().build("/activity/EventDetailsActivity")
                            .withInt("eventId", activityList.get(position).getId())
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                            .navigation());
        }

        //直播
        zhiBoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AppUtil.isClickAllowed(1000)) {
                // Starts the live class using its channel id and id, both converted to strings;
                // the other two arguments are fixed.
                new ClassStartUtil().startClass(getActivity(), String.valueOf(liveList.get(position).getChannelid()), "0", String.valueOf(liveList.get(position).getId()), 0);
            }
        });
    }

    //请求是否再允许弹广告
    private void fetchAdvertisement() {
        // GET with the current user id; tag(this) lets OkGo cancel the request by this fragment's
        // tag.
        OkGo.<LzyResponse<List<MainAdBean>>>get(UrlPaths.getMessageAppProgress).tag(this).params("userid", PrefsManager.getUserId()).execute(new JsonCallback<LzyResponse<List<MainAdBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<MainAdBean>>> response) {
                // Only the first advertisement in the response is used; an empty or null list
                // shows nothing.
                setLoading(true);
                List<MainAdBean> data = response.body().data;
                //处理数据
                if (data != null && data.size() > 0) {
                    //拿到bean
                    adBean = data.get(0);
                    if (adBean.isDelay() == 1) {
                        // With isDelay() equal to 1 the dialog waits getDelaySecond() * 1000 ms,
                        // so a delay of 3 gives 3000 ms; new Handler() posts to the looper of the
                        // thread running onSuccess.
                        new Handler().postDelayed(() -> showAdDialog(), adBean.getDelaySecond() * 1000);
                    } else {
                        showAdDialog();
                    }
                }
            }
        });
    }

    //弹出广告dialog
    private void showAdDialog() {

        //不触发，直接跳过
        if (adBean.isTrigger() != 1) {
            // A trigger flag other than 1 means the advertisement is fetched but never shown.
            return;
        }
        //根据样式显示
        switch (adBean.getStyle()) {
            case 3:
                AlertDialogUtils.showImageAdDialog(getActivity(), R.layout.layout_ad_small_dialog,
                        adBean.getImg(), () -> handleAdClick());
                break;
            case 4:
                AlertDialogUtils.showImageAdDialog(getActivity(), R.layout.layout_ad_dialog,
                        adBean.getImg(), () -> handleAdClick());
                break;
            case 5:
                AlertDialogUtils.showAdDialog(getActivity(), R.layout.layout_ad_text_small_dialog,
                        adBean.getSkipButtonText(), adBean.getTextTitle(), adBean.getTextContent(), () -> handleAdClick());
                break;
            case 6:
                AlertDialogUtils.showAdDialog(getActivity(), R.layout.layout_ad_text_big_dialog,
                        adBean.getSkipButtonText(), adBean.getTextTitle(), adBean.getTextContent(), () -> handleAdClick());
                break;
            default:
                break;
        }
    }

    //最新课程
    private void loadNewestCourses() {
        // The body is built as JSON strings, e.g. {"dayNum":"7","count":"8",...}, with values
        // passed as strings rather than numbers.
        Map<String, String> map = new HashMap<>();
        map.put("dayNum", "7");
        map.put("count", "8");
        map.put("userId", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        HttpManager.getInstance().postRequestUpJson(
                UrlPaths.newestCourse,
                this,
                new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<List<CourseAllBean.CourseRecommend>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseAllBean.CourseRecommend>>> response) {
                        // An empty or null response leaves the current grid unchanged and does not
                        // stop the refresh spinner; only a non-empty result replaces the list and
                        // finishes refreshing.
                        if (response.body().data != null&&response.body().data.size() != 0) {
                            if (newestCourseList.size() != 0) {
                                newestCourseList.clear();
                            }
                            newestCourseList.addAll(response.body().data);
                            courseNewsAdapter.setNewData(newestCourseList);
                            refreshLayout.finishRefreshing();
                        }


                    }
                });
    }

    //处理广告点击
    private void handleAdClick() {
        //广告点击事件，下面数据都从接口获取

        //触发弹窗消息
        addUserMessageAppTrigger(String.valueOf(adBean.getId()));
        // Routes to the advertised target using the type, type id, owner id, status and type name
        // from adBean, all read from the server response; the last argument is fixed to "1".
        ClassCommentUtils.routeToDetailPage(getActivity(), String.valueOf(adBean.getType()),
                String.valueOf(adBean.getTypeId()), adBean.getLuserId(),
                adBean.getHdStatus(), adBean.getTypeName(), "1");
    }

    //分享到微信好友
    private void shareToWeixin() {
        //微信第三方
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //分享
        new ShareAction(getActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(new UMImage(getContext(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon)))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        String toast = "platform" + share_media;
                        Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();

                    }
                }).share();
    }

    /**
     * LifeCycle
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner's auto-play, which onPause stops, and re-requests news and live data
        // each time the fragment becomes visible.
        bannerView.start();
        presenter.loadNewsList();//刷新热门资讯
        presenter.loadLive();//刷新课程直播
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.pause();
    }

    @Override
    public <T> void showError(Response<T> response) {
        // Hands the failed response to the base class's handleError, then stops the spinner so a
        // failed request does not leave the refresh running.
        handleError(false, response);
        refreshLayout.finishRefreshing();
    }

    @Override
    public void showHome(HomeBean bean) {//签到状态
        // Stores the sign state as an int; 0 is treated as not signed in by onClick.
        signState = bean.isSign();
    }

    //精彩推荐
    @Override
    public void showRecommendList(List<CourseAllBean.CourseRecommend> data) {
        // Empty or null data keeps the previous recommendations, but the spinner is stopped either
        // way.
        if (data != null&&data.size() != 0) {
            if (recommendList.size() != 0) {
                recommendList.clear();
            }
            recommendList.addAll(data);
            courseRecoAdapter.setNewData(recommendList);
        }
        refreshLayout.finishRefreshing();
    }

    //本月活动
    @Override
    public void showHomeList(List<HomeBean> data) {
        setLoading(true);
        if (data != null&&data.size() != 0) {
            if (activityList.size() != 0) {
                activityList.clear();
            }
            activityList.addAll(data);
            activitiesAdapter.setNewData(activityList);
        }else {
            // Empty data hides the whole activity strip instead of showing an empty row.
            rv_activities.setVisibility(View.GONE);
        }
    }

    //IconBanner
    @Override
    public void showBannerList(List<HomeBean> data) {
        setLoading(true);
        if (data != null&&data.size() != 0) {
            if (iconList.size() != 0) {
                iconList.clear();
            }
            iconList.addAll(data);

            // A new adapter and grid layout manager are installed on every call, with four icons
            // per row; the click listener is attached to that new adapter each time.
            BaseQuickAdapter adapter = new MainIconAdapter(R.layout.item_main_menu, iconList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            rvicon.setLayoutManager(gridLayoutManager);
            rvicon.setAdapter(adapter);
            rvicon.setNestedScrollingEnabled(false);
            rvicon.setFocusableInTouchMode(false);
            rvicon.setFocusable(false);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (AppUtil.isClickAllowed(1000)) {
                    // Clicks are throttled with isClickAllowed(1000) before routing by the icon's
                    // column type.
                    openIconColumn(position);
                }

            });

        }
    }

    //热门资讯
    @Override
    public void showNewsList(List<NewsDetailBean> data) {
        if (data != null&&data.size() != 0) {
            if (newsList.size() != 0) {
                newsList.clear();
            }
            newsList.addAll(data);
            // Uses setList rather than setNewData, as the live list does; empty data leaves the
            // old news in place.
            newsAdapter.setList(newsList);
        }
    }

    //banner轮播图
    @Override
    public void showTopicList(List<HomeBean> data) {
        setLoading(true);
        if (data != null&&data.size() != 0) {
            if (bannerList.size() != 0) {
                bannerList.clear();
            }
            bannerList.addAll(data);
            // Rebuilds both the indicator dots and the banner pages; it is only called once
            // bannerList is non-empty, which the modulo arithmetic in initBanner relies on.
            initBanner();
        }
    }

    //直播
    @Override
    public void showLiveList(List<HomeLiveBean> data) {
        if (data != null&&data.size() != 0) {
            if (liveList.size() != 0) {
                liveList.clear();
            }
            liveList.addAll(data);
            zhiBoAdapter.setList(liveList);
        }
        // As with recommendations, the spinner stops even when the live list comes back empty.
        refreshLayout.finishRefreshing();
    }


    /**
     * Banner
     */
    private void initBanner() {
        initIndicator();

        // Auto-play advances every 4000 ms; the library's built-in indicator is hidden because
        // initIndicator builds its own dot row.
        bannerView.setDelayedTime(4000);
        bannerView.setIndicatorVisible(false);
        bannerView.setPages(bannerList, BannerViewHolder::new);
        bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Page positions can run past the list size, so they are folded with (p + size) %
                // size; with 3 banners, position 4 maps to (4 + 3) % 3 = 1. The previously
                // selected dot is cleared first, then the new one is highlighted and its raw
                // position saved in currentPosition.
                indicatorViews
                        .get((currentPosition + bannerList.size()) % bannerList.size())
                        .setImageResource(R.drawable.shape_main_normal);

                indicatorViews
                        .get((position + bannerList.size()) % bannerList.size())
                        .setImageResource(R.drawable.shape_main_select);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    private void initIndicator() {
        // With no banners there is nothing to index, and this also keeps the modulo in
        // onPageSelected from dividing by zero.
        if (bannerList.size() == 0) {
            return;
        }

        // Old dots are removed from both the layout and the list so that the dot count matches the
        // new bannerList.
        if (indicatorViews.size() != 0) {
            indicator.removeAllViews();
            indicatorViews.clear();
        }

        for (int i = 0; i < bannerList.size(); i++) {
            // Dots are created only while the fragment is attached, because each ImageView needs
            // the activity as its context.
            if (getActivity() != null) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins in LayoutParams are raw pixels, so the spacing is 8 px on each side
                // regardless of screen density.
                layoutParams.leftMargin = 8;
                layoutParams.rightMargin = 8;
                // The first dot starts selected to match the carousel's first page.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.shape_main_select);
                } else {
                    imageView.setImageResource(R.drawable.shape_main_normal);
                }
                indicatorViews.add(imageView);
                indicator.addView(imageView, layoutParams);
            }
        }
    }

    //打开icon列目录
    private void openIconColumn(int position) {

        // The bounds check guards against a click arriving after iconList was replaced with a
        // shorter list. Column types not handled below (for example 3) are ignored.
        if (iconList.size() > position) {
            // Routes by the icon's column type; type 1 opens the course column route with the
            // icon's id and name, and type 6 opens the knowledge map with the icon's id.
            switch (iconList.get(position).getColumnType()) {

                case 1://课程

                    ARouter.getInstance().build("/courses/activitys/CourseColumnActivity")
                            .withInt("id", iconList.get(position).getId())
                            .withString("name", iconList.get(position).getColumnName())
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                            .navigation();
                    break;

                case 2://媒体资源
                    // Opens the same screen as the ll_more button, but with this icon's own column
                    // name.
                    startActivity(new Intent(getActivity(), NewsMoreActivity.class).putExtra("columType", 2).putExtra("columName", iconList.get(position).getColumnName()));
                    break;

                case 4://排行榜
                    startActivity(new Intent(getActivity(), RankingActivity.class));

                    break;

                case 5://课程直播列表
                    startActivity(new Intent(getActivity(), CourseLiveMoreActivity.class).putExtra("columName", iconList.get(position).getColumnName()));

                    break;

                case 6://知识地图
                    startActivity(new Intent(getActivity(), CircleTagMapActivity.class).putExtra("id", iconList.get(position).getId()));
                    break;

                case 7://本月活动列表
                    startActivity(new Intent(getActivity(), CourseEventActivity.class));
                    break;


            }

        }

    }

    /**
     * Jumps to the top without animation, then startRefresh begins the refresh animation, which
     * runs the onRefresh listener set in addListener.
     */
    public void scrollToTopAndRefresh(){
        scroll_view.scrollTo(0,0);
        refreshLayout.startRefresh();

    }

    //BannerItem点击
    private void openBannerItem(int position) {

        HomeBean item;
        // An out-of-range position makes get throw, and the catch simply ignores the click.
        try {
            item = bannerList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (item == null) {
            return;
        }

        // A state of 1 marks a live banner; any other state only shows a toast saying the content
        // was deleted.
        if (item.getState() == 1) {
            switch (item.getType()) {
                case 0://外部链接
                    ARouter.getInstance().build("/base/activity/WebViewActivity")
                            .withInt("type", 2)
                            .withString("linkurl", item.getLink()).navigation();
                    break;

                case 1://课程详情
                    // For types 1, 2, 5, 6 and -1 the link must hold a decimal integer id;
                    // Integer.parseInt throws NumberFormatException outside the try above if it
                    // does not.
                    CourseDetailsActivity.startActivityColumn(getActivity(), Integer.parseInt(item.getLink()));

                    break;

                case 2://新闻详情
                    startActivity(new Intent(getActivity(), NewsDetailsActivity.class).putExtra("newsId", Integer.parseInt(item.getLink())));
                    break;

                case 4://排行榜
                    startActivity(new Intent(getActivity(), RankingActivity.class));
                    break;

                case 5://直播
                    if (AppUtil.isClickAllowed(1000)) {
                        startActivity(new Intent(getActivity(), LiveDetailsActivity.class).putExtra("courseId", Integer.parseInt(item.getLink())));
                    }

                    break;

                case 6://地图课程界面
                    // The banner's owner, found by comparing the current user id with
                    // item.getLuserid(), gets the teacher map view; everyone else gets the student
                    // view of the same course id.
                    if (PrefsManager.getUserId().equals(item.getLuserid())) {
                        ARouter.getInstance()
                                .build("/courses/teacher/activity/TeacherMapDetailsActivity")
                                .withInt("courseId", Integer.parseInt(item.getLink()))
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/courses/student/activity/CourseMapDetailsActivity")
                                .withInt("courseId", Integer.parseInt(item.getLink()))
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation();
                    }

                    break;

                case -1://课程列表活动

                    ARouter.getInstance().build("/activity/EventDetailsActivity")
                            .withInt("eventId", Integer.parseInt(item.getLink()))
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                            .navigation();
                    break;
                // Types not listed here, such as 3 or 7, fall through the switch and the click
                // does nothing.
                case 8://升级VIP
                    startActivity(new Intent(getActivity(), MineConversionActivity.class));
                    break;
            }
        } else {
            ToastUtils.show("该内容已删除");
        }

    }

}
