package com.project.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds EmployeesActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class EmployeesActivity_ViewBinding implements Unbinder {
    public EmployeesActivity target;

    public View view_rl_bumen;
    public View view_tv_job;
    public View view_rl_city;
    public View view_tv_education;
    public View view_tv_company;

    @UiThread
    public EmployeesActivity_ViewBinding(EmployeesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeesActivity_ViewBinding(final EmployeesActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_city, "field 'rl_city' and method 'onClick'");
        target.rl_city = Utils.castView(view, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
        view_rl_city = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bumen, "field 'rl_bumen' and method 'onClick'");
        target.rl_bumen = Utils.castView(view, R.id.rl_bumen, "field 'rl_bumen'", RelativeLayout.class);
        view_rl_bumen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
        target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
        target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
        target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_bumeng = Utils.findRequiredViewAsType(source, R.id.tv_bumeng, "field 'tv_bumeng'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_job, "field 'tv_job' and method 'onClick'");
        target.tv_job = Utils.castView(view, R.id.tv_job, "field 'tv_job'", TextView.class);
        view_tv_job = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_education, "field 'tv_education' and method 'onClick'");
        target.tv_education = Utils.castView(view, R.id.tv_education, "field 'tv_education'", TextView.class);
        view_tv_education = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onClick'");
        target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
        view_tv_company = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_is_approve = Utils.findRequiredViewAsType(source, R.id.iv_is_approve, "field 'iv_is_approve'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_city = null;
        target.rl_bumen = null;
        target.ed_number = null;
        target.ed_address = null;
        target.ed_phone = null;
        target.ed_email = null;
        target.ed_name = null;
        target.tv_city = null;
        target.tv_bumeng = null;
        target.tv_job = null;
        target.tv_education = null;
        target.tv_company = null;
        target.iv_is_approve = null;

        view_rl_bumen.setOnClickListener(null);
        view_rl_bumen = null;
        view_tv_job.setOnClickListener(null);
        view_tv_job = null;
        view_rl_city.setOnClickListener(null);
        view_rl_city = null;
        view_tv_education.setOnClickListener(null);
        view_tv_education = null;
        view_tv_company.setOnClickListener(null);
        view_tv_company = null;
    }
}
