/*
 * Looks up the item image, name and points text views from the activity's decor view and assigns
 * them to the activity's fields. unbind() nulls them again and throws if called twice. No click
 * listeners are bound, so there is nothing else to release.
 */
package com.project.mine.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds CreditDetailsActivity's views; unbind() reverses every step done in the constructor.
 */
public class CreditDetailsActivity_ViewBinding implements Unbinder {
    public CreditDetailsActivity target;

    @UiThread
    public CreditDetailsActivity_ViewBinding(CreditDetailsActivity target) {
        // The decor view is the root, so the content view must be set first; each lookup below is
        // required and throws when its id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditDetailsActivity_ViewBinding(final CreditDetailsActivity target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvFenshu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvName = null;
        target.tvFenshu = null;
    }
}
