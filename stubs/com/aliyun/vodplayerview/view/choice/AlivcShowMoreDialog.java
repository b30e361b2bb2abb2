// Stand-in for the Aliyun player-view module AlivcShowMoreDialog: a dialog holding the "more" sheet; not the real player.
package com.aliyun.vodplayerview.view.choice;

import android.app.Dialog;
import android.content.Context;

public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
