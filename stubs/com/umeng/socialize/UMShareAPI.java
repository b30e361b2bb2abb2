// Stand-in for UMeng share com.umeng.socialize.UMShareAPI: the entry point that activities forward their results to.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Shares here finish at once without leaving the app, so no result is ever awaited. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
