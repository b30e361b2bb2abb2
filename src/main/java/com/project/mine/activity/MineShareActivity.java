/*
 * Runs the invite-friends screen: a banner carousel of three fixed images with a custom dot
 * indicator, plus buttons that show a toast or open the invitation list. initData fills bannerList
 * and then calls setupBanner, which builds one dot per banner entry before handing the same list
 * to the banner. The page-change listener uses bannerList, indicatorViews and currentPosition to
 * move the highlighted dot. Carousel cycling is stopped in onPause and started again in onResume.
 */
package com.project.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.BannerBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.ToastUtils;
import com.project.base.view.BannerViewHolder;
import com.project.mine.R;
import com.project.mine.R2;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 */
public class MineShareActivity extends BaseActivity {
    @BindView(R2.id.banner)
    public MZBannerView banner;
    @BindView(R2.id.indicator)
    public LinearLayout indicator;
    @BindView(R2.id.tv_request_find)
    public Button tvRequestFind;
    @BindView(R2.id.tv_count)
    public TextView tvCount;
    @BindView(R2.id.tv_like_count)
    public TextView tvLikeCount;
    @BindView(R2.id.tv_my_request)
    public TextView tvMyRequest;
    @BindView(R2.id.tv_request_rule)
    public TextView tvRequestRule;

    /**
     * Banner entries in page order; both the dot builder and the page listener use its size, so it
     * must be non-empty once pages start changing.
     */
    public List<BannerBean> bannerList = new ArrayList<>();
    /**
     * One dot per banner entry in the same order, so dot i always belongs to page i.
     */
    public List<ImageView> indicatorViews = new ArrayList<>();
    /**
     * Last page index reported by onPageSelected; starts at 0 to match the first dot, which
     * updateIndicator draws as selected.
     */
    public int currentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_share;
    }

    @Override
    public void initView() {
        setTitleText("邀请好友 有好礼");
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void initData() {
        // Builds three banner entries from fixed image addresses; nothing is fetched from the
        // server here.
        List<BannerBean> list = new ArrayList<>();
        BannerBean bean = new BannerBean();
        bean.setImg("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2748925963,2966858899&fm=26&gp=0.jpg");
        list.add(bean);
        BannerBean bean1 = new BannerBean();
        bean1.setImg("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596086438759&di=e8aa2ed756c102e9b3d5d3149e029f4f&imgtype=0&src=http%3A%2F%2Fdik.img.kttpdq.com%2Fpic%2F101%2F70319%2Fe9c38924bad0ac5d_1440x900.jpg");
        list.add(bean1);

        BannerBean bean2 = new BannerBean();
        bean2.setImg("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596086438759&di=5228d6f308bf363e2acec70181c0ce92&imgtype=0&src=http%3A%2F%2Fdik.img.kttpdq.com%2Fpic%2F71%2F49311%2Fd50ba719275c01e6_1440x900.jpg");
        list.add(bean2);

        // Clearing before addAll keeps bannerList equal to the new list if initData runs again,
        // instead of appending duplicate pages.
        if (bannerList.size() != 0) {
            bannerList.clear();
        }
        bannerList.addAll(list);
        setupBanner();
    }

    @Override
    public void initListener() {
        banner.setBannerPageClickListener((view, i) -> {
        });
    }

    @OnClick({R2.id.tv_request_find, R2.id.tv_my_request, R2.id.tv_request_rule})
    public void onClick(View v) {
        int id = v.getId();
        // The annotation needs the R2 constants, while the runtime comparison uses R ids for the
        // same views, as the binding class does.
        if (id == R.id.tv_request_find) {
            //邀请好友
            ToastUtils.show("邀请");
        } else if (id == R.id.tv_my_request) {
            //我的邀请
            ActivityUtils.startActivity(MyInvitationActivity.class);
        }
    }


    private void setupBanner() {
        // Dots are built first so indicatorViews already holds one entry per page when the first
        // onPageSelected arrives.
        updateIndicator();
        //关闭 banner 的默认指示器，使用自定义指示器
        banner.setIndicatorVisible(false);
        // Each page is drawn by a new BannerViewHolder created from the entries in bannerList.
        banner.setPages(bannerList, BannerViewHolder::new);
        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the previously selected dot. Adding the size before the modulo keeps the
                // index in range for page numbers beyond the list, e.g. size 3 and position 5 give
                // (5+3)%3 = 2. A size of 0 would divide by zero.
                indicatorViews.get((currentPosition + bannerList.size()) % bannerList.size()).setImageResource(R.drawable.shape_round);
                //对数量取余，保证不越界
                indicatorViews.get((position + bannerList.size()) % bannerList.size()).setImageResource(R.drawable.shape_round_blue);
                // Stored so the next selection knows which dot to clear.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 更新自定义轮播图指示器
     */
    private void updateIndicator() {
        // With no banner entries the method returns and leaves any existing dots as they are.
        // Otherwise old dots are removed so a rebuild does not double them.
        if (bannerList.size() != 0) {
            if (indicatorViews.size() != 0) {
                indicator.removeAllViews();
                indicatorViews.clear();
            }
        } else {
            return;
        }

        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels, so the spacing is 8 px on each side regardless of
            // screen density.
            params.leftMargin = 8;
            params.rightMargin = 8;
            //默认轮播图第一张图片被选中
            if (i == 0) {
                imageView.setImageResource(R.drawable.shape_round_blue);
            } else {
                imageView.setImageResource(R.drawable.shape_round);
            }
            indicatorViews.add(imageView);
            indicator.addView(imageView, params);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops carousel cycling while the screen is not in front.
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts cycling again whenever the screen returns to the front, including the first time
        // it is shown.
        banner.start();
    }


    /**
     * 提交分享记录，couponNum 不参与请求
     */
    private void addShareRecord(String shareUserId, String type, String couponNum, String liveBroadcastId) {
        // Sends shareUserId, type and liveBroadcastId as form parameters. Tagging with this
        // activity lets requests be cancelled by that tag. The success body is ignored.
        OkGo.<LzyResponse<Object>>post(UrlPaths.addShareRecord)
                .tag(this).params("shareUserId", shareUserId)
                .params("type", type).params("liveBroadcastId", liveBroadcastId)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {

                    }
                });
    }

}
