/*
 * Fills fourteen CourseOrderDetailActivity fields covering order, price and course views by
 * looking each id up in a source view. tv_copy also gets a listener that forwards taps to
 * onViewClicked. unbind clears the fields and that listener.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds CourseOrderDetailActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CourseOrderDetailActivity_ViewBinding implements Unbinder {
    public CourseOrderDetailActivity target;

    /**
     * The copy view is kept apart from tvCopy so unbind can still detach its listener after tvCopy
     * has been nulled.
     */
    public View view_tv_copy;

    @UiThread
    public CourseOrderDetailActivity_ViewBinding(CourseOrderDetailActivity target) {
        // The one-argument form searches the window's decor view. It must therefore run after the
        // activity's content view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseOrderDetailActivity_ViewBinding(final CourseOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing from the source or has
        // another view type.
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
        target.tvCoursePriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_price_info, "field 'tvCoursePriceInfo'", TextView.class);
        target.rlCourseInfo = Utils.findRequiredViewAsType(source, R.id.rl_course_info, "field 'rlCourseInfo'", RelativeLayout.class);
        // tv_copy is looked up once, then cast into tvCopy, stored in view_tv_copy and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        view_tv_copy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so onViewClicked can branch on its id.
                target.onViewClicked(v);
            }
        });
        target.tvYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_youxiaoqi, "field 'tvYouxiaoqi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw at the null check above.
        this.target = null;

        target.tvOrderId = null;
        target.tvCreateTime = null;
        target.tvPayType = null;
        target.tvPayTime = null;
        target.tvTotalPrice = null;
        target.tvCouponPrice = null;
        target.tvPayPrice = null;
        target.llCourse = null;
        target.tvCourseName = null;
        target.ivCourseImg = null;
        target.tvCoursePriceInfo = null;
        target.rlCourseInfo = null;
        target.tvCopy = null;
        target.tvYouxiaoqi = null;

        // The listener is removed last, through view_tv_copy, because tvCopy has already been
        // nulled.
        view_tv_copy.setOnClickListener(null);
        view_tv_copy = null;
    }
}
