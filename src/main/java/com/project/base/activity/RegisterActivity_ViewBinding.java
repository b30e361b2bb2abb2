/*
 * Finds the registration form's six views by id and fills the activity's fields. It routes the
 * code, confirm and password-toggle buttons to the activity's onClick through debouncing
 * listeners. unbind clears the fields and detaches those three listeners.
 */
package com.project.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.base.R;

/**
 * Binds RegisterActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which then refuses a second call.
     */
    public RegisterActivity target;

    public View view_get_code;
    public View view_btn_sure;
    public View view_show_password;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view is the search root, covering the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // These ids are spelled edit_Phone and editCode, unlike the login layout's edit_phone and
        // edit_code, so the layout used here must declare exactly these names.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_Phone, "field 'editPhone'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
        target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.editNewPwd, "field 'editNewPwd'", EditText.class);
        // Kept untyped in view_get_code for unbind and typed in getCode for the activity.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", Button.class);
        view_get_code = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Through virtual dispatch, a subclass such as ForgetPassWordActivity receives
                // these clicks in its own onClick override.
                target.onClick(v);
            }
        });
        // btnSure is typed as Button, so a subclass can relabel it.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        view_btn_sure = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editCode = null;
        target.editNewPwd = null;
        target.getCode = null;
        target.btnSure = null;
        target.show_password = null;

        // Detached through the kept views because the typed fields were just nulled; each one is
        // set in the constructor, so none is null here.
        view_get_code.setOnClickListener(null);
        view_get_code = null;
        view_btn_sure.setOnClickListener(null);
        view_btn_sure = null;
        view_show_password.setOnClickListener(null);
        view_show_password = null;
    }
}
