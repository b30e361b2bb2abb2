// Stand-in for Android-PickerView com.bigkoo.pickerview.listener.OnOptionsSelectListener: called with the confirmed column indexes.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** options2 and options3 are 0 for columns that are not shown; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
