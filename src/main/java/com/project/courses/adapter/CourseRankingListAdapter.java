/*
 * Renders three kinds of ranking rows in one BaseQuickAdapter, chosen by the rankType given at
 * construction. Type 1 binds course entries, while types 2 and 3 bind StudyDataAllBean entries
 * with different fields and views. All three decorate the rank the same way: ranks 1 to 3 show a
 * medal image, 4 and 5 a blue rounded background, and any other rank a grey one. List items must
 * match rankType, because each branch casts the item without checking.
 */
package com.project.courses.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.bean.CourseAllBean;
import com.project.base.utils.AppUtil;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.courses.R;
import com.project.courses.bean.StudyDataAllBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

public class CourseRankingListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; any value other than 1, 2 or 3 leaves the row's views
     * unbound.
     */
    public int rankType;
    public CourseRankingListAdapter(int layoutResId, @Nullable List<T> data, int rankType) {
        super(layoutResId, data);
        this.rankType = rankType;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {

        if(rankType == 1){
            // Throws ClassCastException if the list holds anything but CourseAllBean for this
            // type.
            CourseAllBean caBean= (CourseAllBean) item;
            ImageView siv_sort = helper.itemView.findViewById(R.id.iv_sort);
            ImageView iv_bg_blue = helper.itemView.findViewById(R.id.iv_bg_blue);
            RelativeLayout rl_bg_blue = helper.itemView.findViewById(R.id.rl_bg_blue);
            LinearLayout ll_bg_ranking = helper.itemView.findViewById(R.id.ll_bg_ranking);

            helper.setText(R.id.tv_people,"讲师："+caBean.getLecturerName());
            helper.setText(R.id.tv_count_people,caBean.getClickCnt() +"人学习");
            helper.setText(R.id.tv_name, caBean.getCourseName()).setText(R.id.tv_time, DataUtils.formatDate(caBean.getCreateTime()));
            // The sort field drives the decoration below. Sort 4 writes "4" into tv_left_sort1 and
            // loads the blue background; sort 7 does the same with the grey one.
            int sort = caBean.getSort();
            ll_bg_ranking.setVisibility(View.VISIBLE);

            // For ranks 1 to 3 the number label is not written; the medal image is shown and the
            // background image is hidden.
            if (sort == 1) {
                siv_sort.setVisibility(View.VISIBLE);
                iv_bg_blue.setVisibility(View.GONE);
                siv_sort.setImageResource(R.mipmap.ranking_teacher_first);
            } else if (sort == 2) {
                siv_sort.setVisibility(View.VISIBLE);
                iv_bg_blue.setVisibility(View.GONE);
                siv_sort.setImageResource(R.mipmap.ranking_teacher_second);
            } else if (sort == 3) {
                siv_sort.setVisibility(View.VISIBLE);
                iv_bg_blue.setVisibility(View.GONE);
                siv_sort.setImageResource(R.mipmap.ranking_teacher_three);
            } else if (sort == 4 || sort == 5) {
                helper.setText(R.id.tv_left_sort1,String.valueOf(sort));
                siv_sort.setVisibility(View.GONE);
                rl_bg_blue.setVisibility(View.VISIBLE);
                iv_bg_blue.setVisibility(View.VISIBLE);
                // The background image gets rounding of 10 on its top corners only.
                GlideUtils.getInstance().loadResourceCornerTypeImage(mContext, R.mipmap.course_bgranking_blue, iv_bg_blue, 10, RoundedCornersTransformation.CornerType.TOP);
            } else {
                helper.setText(R.id.tv_left_sort1,String.valueOf(sort));
                siv_sort.setVisibility(View.GONE);
                rl_bg_blue.setVisibility(View.VISIBLE);
                iv_bg_blue.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadResourceCornerTypeImage(mContext, R.mipmap.course_bgranking_grey, iv_bg_blue, 10, RoundedCornersTransformation.CornerType.TOP);
            }
            ImageView imageView = helper.getView(R.id.iv_img);
            // The course image is loaded through loadCroppedRoundImage with a rounding value of 5,
            // and color_f5 is passed along.
            GlideUtils.getInstance().loadCroppedRoundImage(mContext,caBean.getCourseImg(),imageView,5,R.color.color_f5);
        }else if (rankType == 2){
            // Type 2 shows nickname, label name and remark, and unlike type 1 it always writes the
            // rank number into tv_left_sort1, medal ranks included.
            StudyDataAllBean companyRankBean= (StudyDataAllBean) item;
            ImageView imageView = helper.getView(R.id.iv_img);
            GlideUtils.getInstance().loadCroppedRoundImage(mContext,companyRankBean.getHeadimg(),imageView,5,R.color.color_f5);
            helper.setText(R.id.tv_name,companyRankBean.getNickname())
                    .setText(R.id.tv_count_1,companyRankBean.getLabelName())
                    .setText(R.id.tv_people,companyRankBean.getRemark())
                    .setText(R.id.tv_left_sort1,companyRankBean.getSort()+"");
            ImageView siv_sort = helper.itemView.findViewById(R.id.iv_sort);
            ImageView iv_bg_blue = helper.itemView.findViewById(R.id.iv_bg_blue);
            RelativeLayout rl_bg_blue = helper.itemView.findViewById(R.id.rl_bg_blue);
            LinearLayout ll_bg_ranking = helper.itemView.findViewById(R.id.ll_bg_ranking);
            // Same rank ladder as type 1, keyed on getSort and with the same rounding of 10.
            int sort = companyRankBean.getSort();
            ll_bg_ranking.setVisibility(View.VISIBLE);

            if (sort == 1) {
                siv_sort.setVisibility(View.VISIBLE);
                iv_bg_blue.setVisibility(View.GONE);
                siv_sort.setImageResource(R.mipmap.ranking_teacher_first);
            } else if (sort == 2) {
                siv_sort.setVisibility(View.VISIBLE);
                iv_bg_blue.setVisibility(View.GONE);
                siv_sort.setImageResource(R.mipmap.ranking_teacher_second);
            } else if (sort == 3) {
                siv_sort.setVisibility(View.VISIBLE);
                iv_bg_blue.setVisibility(View.GONE);
                siv_sort.setImageResource(R.mipmap.ranking_teacher_three);
            } else if (sort == 4 || sort == 5) {
                siv_sort.setVisibility(View.GONE);
                iv_bg_blue.setVisibility(View.VISIBLE);
                rl_bg_blue.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadResourceCornerTypeImage(mContext, R.mipmap.course_bgranking_blue, iv_bg_blue, 10, RoundedCornersTransformation.CornerType.TOP);
            } else {
                siv_sort.setVisibility(View.GONE);
                iv_bg_blue.setVisibility(View.VISIBLE);
                rl_bg_blue.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadResourceCornerTypeImage(mContext, R.mipmap.course_bgranking_grey, iv_bg_blue, 10, RoundedCornersTransformation.CornerType.TOP);
            }
        }else if(rankType == 3){
            // Type 3 ranks by getNo rather than getSort and shows credit as the score. To hide the
            // background for medal ranks it toggles rl_bg_blue rather than iv_bg_blue.
            StudyDataAllBean companyRankBean= (StudyDataAllBean) item;
            String name = companyRankBean.getNickname();
            // A nickname that passes isPhoneNumber keeps characters 0 to 2 and everything from
            // index 9, with six asterisks between. An 11-character value such as 12345678901
            // becomes 123******01, the same length. substring(9) needs at least nine characters.
            if(AppUtil.isPhoneNumber(companyRankBean.getNickname())){
                String part1 = name.substring(0, 3); //前三个字符
                String part2 = name.substring(9); //从第十个字符起的部分
                String result = part1 + "******" + part2; //拼接字符串
                helper.setText(R.id.tv_mine_name,result);
            }else {
                helper.setText(R.id.tv_mine_name,companyRankBean.getNickname());
            }
            helper.setText(R.id.tv_mine_fenshu,companyRankBean.getCredit()+"")
                    .setText(R.id.tv_left_sort1,companyRankBean.getNo()+"");
            ImageView imageView = helper.itemView.findViewById(R.id.item_iv_img);
            ImageView iv_bg_blue = helper.itemView.findViewById(R.id.iv_bg_blue);
            // This loader takes an Activity, so type 3 casts mContext and requires the adapter to
            // run in an Activity context.
            GlideUtils.getInstance().loadImageWithPlaceholder((Activity) mContext,companyRankBean.getHeadimg(),imageView,R.color.color_f5);
            ImageView siv_sort = helper.itemView.findViewById(R.id.iv_sort);
            RelativeLayout rl_bg_blue = helper.itemView.findViewById(R.id.rl_bg_blue);
            int sort = companyRankBean.getNo();
            if (sort == 1) {
                siv_sort.setVisibility(View.VISIBLE);
                rl_bg_blue.setVisibility(View.GONE);
                siv_sort.setImageResource(R.mipmap.ranking_teacher_first);
            } else if (sort == 2) {
                siv_sort.setVisibility(View.VISIBLE);
                rl_bg_blue.setVisibility(View.GONE);
                siv_sort.setImageResource(R.mipmap.ranking_teacher_second);
            } else if (sort == 3) {
                siv_sort.setVisibility(View.VISIBLE);
                rl_bg_blue.setVisibility(View.GONE);
                siv_sort.setImageResource(R.mipmap.ranking_teacher_three);
            } else if (sort == 4 || sort == 5) {
                siv_sort.setVisibility(View.GONE);
                rl_bg_blue.setVisibility(View.VISIBLE);
                // Type 3 rounds the background's top corners by 5 instead of the 10 used by the
                // other types.
                GlideUtils.getInstance().loadResourceCornerTypeImage(mContext, R.mipmap.course_bgranking_blue, iv_bg_blue, 5, RoundedCornersTransformation.CornerType.TOP);
            } else {
                siv_sort.setVisibility(View.GONE);
                rl_bg_blue.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadResourceCornerTypeImage(mContext, R.mipmap.course_bgranking_grey, iv_bg_blue, 5, RoundedCornersTransformation.CornerType.TOP);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }
}
