/*
 * Shows the signed-in user's credit page: a credit total, received learn points, this month's
 * login and unsigned day counts, and a paged list of recommended items. The list comes through
 * CreditRemondPresenter, which reports back through showTeacherList or showError. Those two
 * methods share the page and list fields with the refresh listener. Three direct GET requests,
 * each keyed by the user id, fill the header views. The credit value they load is later passed to
 * the shop screen. initView must run before initData and initListener, because both use the
 * presenter it creates.
 */
package com.project.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.activity.shop.CreditShopActivity;
import com.project.mine.adapter.CreditRecommendAdapter;
import com.project.mine.bean.MineBean;

import app.session.PrefsManager;
import app.presenter.CreditRemondPresenter;
import com.project.mine.view.CreditRemondView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/activity/MineCreditActivity")
public class MineCreditActivity extends BaseActivity implements CreditRemondView {

    @BindView(R2.id.img_back)
    public ImageView imgBack;
    @BindView(R2.id.txt_actionbar_title)
    public TextView txtActionbarTitle;
    @BindView(R2.id.tv_credit)
    public TextView tvCredit;
    @BindView(R2.id.tv_credit_shop)
    public TextView tvCreditShop;
    @BindView(R2.id.tv_explain)
    public TextView tvExplain;
    @BindView(R2.id.tv_my_credit)
    public TextView tvMyCredit;
    @BindView(R2.id.tv_credit_shenqing)
    public TextView tvCreditShenqing;
    @BindView(R2.id.tv_credit_backing)
    public TextView tvCreditBacking;
    @BindView(R2.id.tv_zeng_credit)
    public TextView tvZengCredit;
    @BindView(R2.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.tv_sign_day)
    public TextView tv_sign_day;
    @BindView(R2.id.iv_top)
    public ImageView iv_top;

    /**
     * Holds every page loaded so far and is the adapter's backing data. A first-page result clears
     * and refills it, and a later page appends to it.
     */
    public List<MineBean> list = new ArrayList<>();
    public CreditRecommendAdapter adapter;

    /**
     * Created in initView. Its results arrive through the CreditRemondView callbacks below.
     */
    public CreditRemondPresenter presenter;

    /**
     * 1-based number of the page last requested. Load-more raises it before asking, and showError
     * lowers it again.
     */
    public int page = 1;

    /**
     * Last credit total from loadCredit, or 0 until that request succeeds. It is sent to the shop
     * screen as the "myXueFen" extra.
     */
    public int credit = 0;


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_credit;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_44), 0);
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
        presenter = new CreditRemondPresenter(this);

    }

    @Override
    public void initData() {

        // showTeacherList dereferences adapter, which is only assigned on the next line, so this
        // result must not be delivered before initData returns.
        presenter.loadRemondList(PrefsManager.getUserId(), page);
        adapter = new CreditRecommendAdapter(R.layout.mine_item_recommend, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);

        // Three independent header requests. Each one calls refreshUI(true) on its own success, in
        // whatever order they finish.
        loadCredit();
        loadLearnPoint();
        loadLoginInfo();

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so showTeacherList replaces the list rather
                // than appending to it.
                page = 1;
                presenter.loadRemondList(PrefsManager.getUserId(), page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request. If page 3 fails, showError sets it back
                // to 2, so the next load-more asks for 3 again.
                page++;
                presenter.loadRemondList(PrefsManager.getUserId(), page);
            }
        });
    }

    @Override
    public void showError(Response<LzyResponse<List<MineBean>>> errorResponse) {
        // Only pages above 1 are rolled back, so page never drops below 1.
        if (page > 1) {
            page--;
        }
        refreshErrorUI(false, errorResponse);
    }

    @Override
    public void showTeacherList(List<MineBean> resultMsg) {
        refreshUI(true);
        // Page 1 replaces the list and ends the pull-to-refresh. Any later page appends and ends
        // the load-more instead.
        if (page == 1) {
            if (resultMsg != null && resultMsg.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                list.clear();
                list.addAll(resultMsg);
                adapter.setNewData(list);
            } else {
                // An empty or null first page hides the whole refresh layout and leaves the old
                // list contents in place.
                refreshLayout.setVisibility(View.GONE);
            }
            refreshLayout.finishRefreshing();

        } else {
            if (resultMsg != null && resultMsg.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                list.addAll(resultMsg);
                // The same list instance is handed back to the adapter after appending, so the
                // adapter shows all pages together.
                adapter.setNewData(list);
            } else {
                // An empty later page adds nothing and only shows a toast.
                ToastUtils.show(getResources().getString(R.string.refresh_no_data));
            }
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * The annotation lists R2 ids, as ButterKnife needs in library modules. The body compares
     * against R ids, which name the same resources.
     */
    @OnClick({R2.id.tv_credit_shop, R2.id.tv_explain, R2.id.tv_credit_shenqing, R2.id.img_back})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_explain) {
            Intent intent = new Intent(MineCreditActivity.this, CreditExplatinActivity.class);
            startActivity(intent);
        } else if (i == R.id.tv_credit_shenqing) {
            Intent intent = new Intent(MineCreditActivity.this, MineApplyCreditActivity.class);
            startActivity(intent);
        } else if (i == R.id.tv_credit_shop) {
            // Sends the credit as last loaded. If loadCredit has not succeeded yet, the shop
            // receives 0.
            startActivity(new Intent(MineCreditActivity.this, CreditShopActivity.class).putExtra("myXueFen", credit));
        } else if (i == R.id.img_back) {
            finish();
        }
    }
    /**
     * Fetches the credit total for the current user. The request is tagged with this activity so
     * it can be looked up or cancelled by that tag.
     */
    private void loadCredit() {
        OkGo.<LzyResponse<MineBean.MineCredit>>get(UrlPaths.getMyCredit)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .execute(new JsonCallback<LzyResponse<MineBean.MineCredit>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MineBean.MineCredit>> response) {
                        refreshUI(true);
                        // With no data the view shows a plain "0" without the unit suffix, and
                        // credit keeps its previous value.
                        if (response.body().data != null) {
                            credit = response.body().data.getCredit();
                            tvCredit.setText(credit + "分");
                        } else {
                            tvCredit.setText("0");
                        }


                    }
                });
    }

    /**
     * Fetches the received learn points. When data is null the view keeps whatever text it had.
     */
    private void loadLearnPoint() {
        OkGo.<LzyResponse<MineBean>>get(UrlPaths.getUserLearnPoint)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .execute(new JsonCallback<LzyResponse<MineBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MineBean>> response) {
                        refreshUI(true);

                        if (response.body().data != null) {
                            tvZengCredit.setText(String.valueOf(response.body().data.getReceiveLearnPoint()));
                        }


                    }
                });
    }

    /**
     * Fetches this month's login counts. It is the only header request that overrides onError and
     * reports failure through refreshErrorUI.
     */
    private void loadLoginInfo() {
        OkGo.<LzyResponse<MineBean>>get(UrlPaths.getUserLoginInfo)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .execute(new JsonCallback<LzyResponse<MineBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<MineBean>> response) {
                        refreshErrorUI(false, response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<MineBean>> response) {
                        refreshUI(true);
                        if (response.body().data != null) {
                            // Joins the login-day count and the unsigned-day count into one label.
                            tv_sign_day.setText("本月已登录天数：" + response.body().data.getLoginDate() + "天 未签到" + response.body().data.getNologinDate() + "天");
                        }


                    }
                });
    }

    @Override
    public boolean useImmersiveStatusBar() {
        return false;
    }
}
