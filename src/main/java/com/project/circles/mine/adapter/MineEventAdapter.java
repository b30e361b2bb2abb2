/*
 * Shows the user's own activities as list rows. Each row gets a title, the begin time after a
 * "活动时间:" prefix, a rounded cover image and an audit-state label. The cover is the first entry of
 * a comma-separated picture string and is loaded through the application context. setList stores a
 * new list in the public field and asks for a full redraw.
 */
package com.project.circles.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.app.MyApp;
import com.project.base.utils.GlideUtils;
import com.project.circles.R;
import com.project.circles.bean.CircleDataBean;

import java.util.Arrays;
import java.util.List;

public class MineEventAdapter extends BaseQuickAdapter<CircleDataBean,BaseViewHolder> {
    public List<CircleDataBean> list;

    public MineEventAdapter(int layoutResId, @Nullable List<CircleDataBean> data) {
        super(layoutResId,data);
        this.list = data;
    }

    @Override
    public void convert(@NonNull  BaseViewHolder helper, CircleDataBean item) {
        ImageView ivImg = helper.itemView.findViewById(R.id.iv_img);
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_time,"活动时间:"+item.getBeginTime());
        if(item.getQzHdDescPic()!=null){
            // Only the first picture is shown: "x.jpg,y.jpg" gives "x.jpg". An empty string splits
            // to one empty entry, so get(0) still has an element.
            List<String> stringList = Arrays.asList(item.getQzHdDescPic().split(","));
            GlideUtils.getInstance().loadCroppedRoundImage(MyApp.getInstance(),stringList.get(0),ivImg,5, R.color.color_f5);
        }else{
            // A null picture string loads an empty URL with the same rounding and placeholder
            // colour, so the row still shows a styled blank cover.
            GlideUtils.getInstance().loadCroppedRoundImage(MyApp.getInstance(),"",ivImg,5, R.color.color_f5);
        }
        TextView stateText = helper.itemView.findViewById(R.id.tv_state);
        int auditState = item.getAuditState();
        // 0 means under review, 1 means published and shows no label, and 2 means rejected. Any
        // other value leaves the label's current text unchanged.
        if(auditState==0){
            stateText.setText("审核中");
        }else if(auditState==1){
            stateText.setText("");
        }else if(auditState==2){
            stateText.setText("未通过");
        }
    }

    public void setList(List<CircleDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
