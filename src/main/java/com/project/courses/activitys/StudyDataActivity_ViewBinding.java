/*
 * Looks up the study-data screen's list and empty-state text by id, stores them in the activity
 * and nulls them on unbind. The one-argument constructor searches the decor view, so the content
 * view must be set first; a second unbind throws.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.courses.R;

/**
 * Binds StudyDataActivity's views; unbind() reverses every step done in the constructor.
 */
public class StudyDataActivity_ViewBinding implements Unbinder {
    public StudyDataActivity target;

    @UiThread
    public StudyDataActivity_ViewBinding(StudyDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyDataActivity_ViewBinding(final StudyDataActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here, with the field named in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding can't be unbound twice.
        this.target = null;

        target.recyclerView = null;
        target.tvEmpty = null;
    }
}
