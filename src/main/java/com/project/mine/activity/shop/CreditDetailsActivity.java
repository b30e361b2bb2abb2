/*
 * Shows one points-mall item. initView reads the item id from the intent. initData then posts the
 * user id and that item id as a JSON body, and fills the name, price and picture from the first
 * element of the returned list. If that list is null or empty, the views keep their layout
 * defaults.
 */
package com.project.mine.activity.shop;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.MineBean;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 积分商城商品详情：intent 的 "shopId" 是商品 id
 */
public class CreditDetailsActivity extends BaseActivity {

    @BindView(R2.id.iv_img)
    public ImageView ivImg;
    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_fenshu)
    public TextView tvFenshu;

    /**
     * Holds the id read in initView; initData depends on initView having run first.
     */
    public int shopId;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_credit_details;
    }

    @Override
    public void initView() {
        setTitleText("商品详情");
        // A missing extra yields 0, which is still sent as the id "0" in initData.
        shopId = getIntent().getIntExtra("shopId", 0);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        // Both values go into the JSON body as strings; for example, shopId 12 becomes "id":"12".
        map.put("id", String.valueOf(shopId));
        HttpManager.getInstance().postRequestUpJson(UrlPaths.shopItemList, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<List<MineBean>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                        // Runs before the data check, so an empty result still takes the loaded
                        // path rather than the error path.
                        refreshUI(true);
                        if (response.body().data != null && !response.body().data.isEmpty()) {
                            MineBean item = response.body().data.get(0);
                            tvName.setText(item.getItemName());
                            // The price is converted to a string first; passing an int directly
                            // would select setText's resource-id overload.
                            tvFenshu.setText(String.valueOf(item.getItemPrice()));
                            GlideUtils.getInstance().loadImageSimple(CreditDetailsActivity.this, item.getShopItemPicture(), ivImg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        refreshErrorUI(false, response);
                    }
                });
    }

    @Override
    public void initListener() {

    }
}
