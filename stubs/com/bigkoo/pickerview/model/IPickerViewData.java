// Stand-in for Android-PickerView IPickerViewData: the text an options column shows for an item.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
