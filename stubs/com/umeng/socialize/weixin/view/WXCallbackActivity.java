package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for UMeng share's WeChat callback screen (a sign-in/share service, not rebuilt here):
 * a plain Activity that the app's WXEntryActivity extends.
 */
public class WXCallbackActivity extends Activity {
}
