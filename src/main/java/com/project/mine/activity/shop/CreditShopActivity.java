/*
 * Shows a credit shop screen with a banner of recommended items above a two-column grid of shop
 * items that supports pull-to-refresh and load-more paging. initView shows the user's credit from
 * the launching intent. initData builds the grid and requests the banner and the first page, and
 * onResume reloads page 1 and restarts the banner each time the screen returns. Every list request
 * goes through loadPage, whose callbacks share the page counter and the shopItems list with the
 * refresh listener. Tapping a banner page or a grid item opens CreditDetailsActivity with that
 * item's shopId, and the record row opens CreditRecordActivity.
 */
package com.project.mine.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.NameIdBean;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.adapter.CreditShopAdapter;
import com.project.mine.bean.MineBean;
import com.zhouwei.mzbanner.MZBannerView;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other modules can open the screen by its path string
 * instead of its class.
 */
@Route(path = "/shop/CreditShopActivity")
public class CreditShopActivity extends BaseActivity {

    @BindView(R2.id.tv_1)
    public TextView tv_1;
    @BindView(R2.id.ll_credit)
    public LinearLayout llCredit;
    @BindView(R2.id.ll_record)
    public LinearLayout llRecord;
    @BindView(R2.id.rv_cycler)
    public RecyclerView rvCycler;
    @BindView(R2.id.iv_1)
    public ImageView iv_1;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.tv_tuihuan)
    public TextView tv_tuihuan;
    @BindView(R2.id.constraint_layout)
    public ConstraintLayout constraint_layout;
    @BindView(R2.id.banner)
    public MZBannerView mMZBanner;
    @BindView(R2.id.iv_mage)
    public ImageView iv_mage;
    public CreditShopAdapter shopAdapter;
    /**
     * Backing list handed to shopAdapter; loadPage clears and refills it for page 1, appends to it
     * for later pages, and grid clicks index into it by position.
     */
    public List<MineBean> shopItems = new ArrayList<>();
    /**
     * Number of the last requested list page, starting at 1; it is raised before a load-more and
     * lowered again if that request fails.
     */
    public int page = 1;
    /**
     * Image URLs given to the banner; each successful banner load appends at most the first six
     * loop URLs.
     */
    public List<String> bannerUrls = new ArrayList<>();
    /**
     * Recommended items behind the banner; a tapped page position is matched against this list's
     * indexes to find the shopId to open.
     */
    public List<NameIdBean> bannerItems = new ArrayList<>();
    public ConfirmPopup deleteDialog;
    public View.OnClickListener deleteClickListener;
    /**
     * Index into shopItems of the item deleteShopItem removes, both on the server and in the local
     * list.
     */
    public int selectedPosition;
    /**
     * User's credit total from the intent extra, 0 when the extra is absent.
     */
    public int myCredit;

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_credit_shop;
    }

    @Override
    public void initView() {

        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
        myCredit = getIntent().getIntExtra("myXueFen", 0);
        setTitleText("积分商城");
        iv_1.setImageResource(R.mipmap.icon_credit_fenshu);
        // Appending an empty string turns the int into its decimal text, so 120 shows as "120";
        // passing the bare int to setText would be read as a string resource id.
        tv_1.setText(myCredit + "");
        tv_tuihuan.setText("兑换记录");

    }

    /**
     * Page holder for the banner: createView inflates one page and keeps its image view, and
     * onBind then loads that page's URL into it.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_shop, null);
            imageView = view.findViewById(R.id.iv_mage);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            //数据绑定
            if (!TextUtils.isEmpty(data)) {
                GlideUtils.getInstance().loadImageSimple(context, data, imageView);
            } else {
                // A null or empty URL shows the bundled shop background image instead of loading
                // from the network.
                GlideUtils.getInstance().loadResourceImage(context, R.mipmap.bg_shop_img, imageView);
            }
        }
    }

    @Override
    public void initListener() {
        // Pull-down resets to page 1 and replaces the list; pull-up requests the next page and
        // appends it.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                loadPage(page);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request; loadPage's error path sets it back if this page
                // fails.
                page++;
                loadPage(page);
            }
        });
        deleteClickListener = v -> {
            deleteShopItem();
        };
        // The loop finds the bannerItems entry whose index equals the tapped position, so tapping
        // page 2 opens the item at index 2; a position beyond the list opens nothing.
        mMZBanner.setBannerPageClickListener((view, position) -> {
            for (int i = 0; i < bannerItems.size(); i++) {
                if (position == i) {
                    startActivity(new Intent(this, CreditDetailsActivity.class)
                            .putExtra("shopId", bannerItems.get(i).getId()));
                }
            }

        });
    }

    /**
     * Posts the selected item's id, the current user id and state 0 as a JSON body to the delete
     * endpoint, then on success dismisses the popup if there is one and removes the same index
     * locally.
     */
    private void deleteShopItem() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(shopItems.get(selectedPosition).getId()));
        map.put("updateUser", PrefsManager.getUserId());
        map.put("state", String.valueOf(0));
        HttpManager.getInstance().postRequestUpJson(UrlPaths.deleteShopItemDetails, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        refreshUI(true);
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                        }
                        // The local removal runs only inside onSuccess, so a failed request leaves
                        // the grid unchanged.
                        shopItems.remove(selectedPosition);
                        shopAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's paging while the screen is hidden; onResume starts it again.
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen resets paging and reloads page 1, which replaces any pages
        // added by load-more.
        page = 1;
        loadPage(page);
        mMZBanner.start();

    }

    /**
     * Requests the user's recommended items; on error, null data or an empty list the static
     * iv_mage is shown in place of the banner, otherwise their loop URLs fill the banner.
     */
    private void loadBanners() {
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("userId", PrefsManager.getUserId());
        HttpManager.getInstance().postRequestUpJson(UrlPaths.shopItemRecommendImgList, this, new JSONObject(map2).toString(),
                new JsonCallback<LzyResponse<List<NameIdBean>>>(CreditShopActivity.this) {
                    @Override
                    public void onError(Response<LzyResponse<List<NameIdBean>>> response) {
                        refreshErrorUI(false, response);
                        iv_mage.setVisibility(View.VISIBLE);
                        mMZBanner.setVisibility(View.GONE);

                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<List<NameIdBean>>> response) {
                        refreshUI(true);
                        if (null == response.body().data) {
                            iv_mage.setVisibility(View.VISIBLE);
                            mMZBanner.setVisibility(View.GONE);
                        } else if (response.body().data.size() != 0) {
                            bannerItems = response.body().data;
                            // Caps the banner at six pages: with 4 items all 4 URLs are used, with
                            // 9 items only the first 6.
                            if (bannerItems.size() < 6) {
                                for (int i = 0; i < bannerItems.size(); i++) {
                                    bannerUrls.add(bannerItems.get(i).getLoopUrl());
                                }
                            } else {
                                for (int i = 0; i < 6; i++) {
                                    bannerUrls.add(bannerItems.get(i).getLoopUrl());
                                }
                            }
                            // BannerViewHolder::new gives the banner a fresh holder for each page
                            // it builds.
                            mMZBanner.setPages(bannerUrls, BannerViewHolder::new);
                        } else {
                            iv_mage.setVisibility(View.VISIBLE);
                            mMZBanner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        loadBanners();
        // The adapter is created before loadPage runs at the end, so its callback always finds
        // shopAdapter set.
        shopAdapter = new CreditShopAdapter(R.layout.mine_item_credit_shop, shopItems);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvCycler.setLayoutManager(layoutManager);
        rvCycler.setAdapter(shopAdapter);
        // Nested scrolling and focus are turned off so the grid leaves scrolling to its parent
        // layout and does not take focus when items are added.
        rvCycler.setNestedScrollingEnabled(false);
        rvCycler.setFocusableInTouchMode(false);
        rvCycler.setFocusable(false);
        shopAdapter.setOnItemClickListener((adapter, view, i) -> startActivity(new Intent(CreditShopActivity.this, CreditDetailsActivity.class)
                .putExtra("shopId", shopItems.get(i).getId())));
        loadPage(page);
    }

    /**
     * Posts the user id, the page number and the page size as JSON to the list endpoint. The
     * parameter shadows the field, so the callbacks test the page this request asked for, not
     * whatever the field holds when the response arrives.
     */
    private void loadPage(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        HttpManager.getInstance().postRequestUpJson(UrlPaths.shopItemList, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<List<MineBean>>>() {
                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        super.onError(response);
                        if (page == 1) {
                            refreshLayout.finishRefreshing();
                        } else {
                            // Rolls the shared counter back so the next pull-up retries the failed
                            // page; a failed page 3 leaves the field at 2.
                            CreditShopActivity.this.page = page - 1;
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                        if (page == 1) {
                            // An empty first page hides the grid and leaves shopItems as it was.
                            if (null == response.body().data || response.body().data.size() == 0) {
                                rvCycler.setVisibility(View.GONE);
                            } else {
                                rvCycler.setVisibility(View.VISIBLE);
                                shopItems.clear();
                                shopItems.addAll(response.body().data);
                                // setNewData receives the same list the adapter already holds,
                                // which makes it redraw after the in-place clear and add.
                                shopAdapter.setNewData(shopItems);
                            }
                            refreshLayout.finishRefreshing();
                        } else {
                            refreshUI(true);
                            if (null == response.body().data || response.body().data.size() == 0) {
                                // An empty later page only shows a no-more-data toast and leaves
                                // the list unchanged.
                                ToastUtils.show("暂无更多数据!");
                            } else {
                                shopItems.addAll(response.body().data);
                                shopAdapter.setNewData(shopItems);
                            }
                            refreshLayout.finishLoadmore();

                        }
                    }
                });


    }


    /**
     * Only ll_record is bound here, so the id check always opens the exchange record screen for
     * clicks that reach this method.
     */
    @OnClick({R2.id.ll_record})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_record) {
            startActivity(new Intent(this, CreditRecordActivity.class));

        }

    }
}
