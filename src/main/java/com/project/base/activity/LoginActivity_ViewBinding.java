/*
 * Finds the login page's fourteen views by id and stores them in the activity's fields. Eight of
 * them also get a debouncing click listener that forwards every click to the same target.onClick,
 * which has to tell them apart by view id. unbind nulls all fourteen fields and then detaches the
 * eight listeners through the view_ references kept for that purpose.
 */
package com.project.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.base.R;

/**
 * Binds LoginActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    /**
     * Untyped references to the eight clickable views, kept so unbind can remove their listeners
     * after the typed fields on the activity are cleared.
     */
    public View view_get_code;
    public View view_login_type_btn;
    public View view_login;
    public View view_forget_pwd;
    public View view_show_password;
    public View view_img_back;
    public View view_tv_register;
    public View view_login_wechat;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the whole content of the activity is in reach.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // For a clickable view, the lookup and the cast are two steps: the untyped View is kept
        // for the listener and for view_img_back, while the cast copy goes to the activity's
        // field.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        view_img_back = view;
        // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler use the single-step typed lookup.
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
        target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
        view_tv_register = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_pwd_1 = Utils.findRequiredViewAsType(source, R.id.iv_pwd_1, "field 'iv_pwd_1'", ImageView.class);
        // tv_pwd_2 is bound as a plain View, with no type check.
        target.tv_pwd_2 = Utils.findRequiredView(source, R.id.tv_pwd_2, "field 'tv_pwd_2'");
        // The quoted names only feed the error message if an id is missing; the fields actually
        // set are the ones on the left.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_type_btn, "field 'login_type_btn' and method 'onClick'");
        target.login_type_btn = Utils.castView(view, R.id.login_type_btn, "field 'login_type_btn'", TextView.class);
        view_login_type_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        view_login = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        // getCode is clickable too, so a code request on the login page also goes through the
        // shared onClick.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", Button.class);
        view_get_code = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'forget_pwd' and method 'onClick'");
        target.forget_pwd = Utils.castView(view, R.id.forget_pwd, "field 'forget_pwd'", TextView.class);
        view_forget_pwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_password, "field 'show_password' and method 'onClick'");
        target.show_password = Utils.castView(view, R.id.show_password, "field 'show_password'", ImageView.class);
        view_show_password = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat, "field 'login_wechat' and method 'onClick'");
        target.login_wechat = Utils.castView(view, R.id.login_wechat, "field 'login_wechat'", ImageView.class);
        view_login_wechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable for the clearing below after this.target is
        // nulled, and the nulling makes a second unbind throw.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so that the activity no longer holds views after unbinding.
        target.img_back = null;
        target.tv_type = null;
        target.tv_register = null;
        target.iv_pwd_1 = null;
        target.tv_pwd_2 = null;
        target.editPhone = null;
        target.editCode = null;
        target.login_type_btn = null;
        target.login = null;
        target.tvProtocol = null;
        target.getCode = null;
        target.forget_pwd = null;
        target.show_password = null;
        target.login_wechat = null;

        // Listeners are removed through the kept views because the typed fields are already null
        // by now; none of these eight references is null here, since the constructor either set
        // each one or threw.
        view_get_code.setOnClickListener(null);
        view_get_code = null;
        view_login_type_btn.setOnClickListener(null);
        view_login_type_btn = null;
        view_login.setOnClickListener(null);
        view_login = null;
        view_forget_pwd.setOnClickListener(null);
        view_forget_pwd = null;
        view_show_password.setOnClickListener(null);
        view_show_password = null;
        view_img_back.setOnClickListener(null);
        view_img_back = null;
        view_tv_register.setOnClickListener(null);
        view_tv_register = null;
        view_login_wechat.setOnClickListener(null);
        view_login_wechat = null;
    }
}
