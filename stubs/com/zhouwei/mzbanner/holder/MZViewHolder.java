// Stand-in for MZBannerView com.zhouwei.mzbanner.holder.MZViewHolder: builds and fills one banner page.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    /** Creates the page view; called once per page, before {@link #onBind}. */
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
