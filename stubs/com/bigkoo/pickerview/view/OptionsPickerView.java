// Stand-in for Android-PickerView com.bigkoo.pickerview.view.OptionsPickerView: up to three linked option columns.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Column 2 shows options2.get(column 1's index), column 3 shows options3.get(column 1's
 * index).get(column 2's index). An item shows IPickerViewData.getPickerViewText(), else toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker column1;
    private NumberPicker column2;
    private NumberPicker column3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        if (column1 == null) {
            column1 = addColumn();
            column1.setWrapSelectorWheel(false);
            column1.setOnValueChangedListener((picker, oldValue, newValue) -> refreshColumn2());
        }
        if (options2 != null && column2 == null) {
            column2 = addColumn();
            column2.setWrapSelectorWheel(false);
            column2.setOnValueChangedListener((picker, oldValue, newValue) -> refreshColumn3());
        }
        if (options3 != null && column3 == null) {
            column3 = addColumn();
            column3.setWrapSelectorWheel(false);
        }
        fill(column1, texts(options1), 0);
        refreshColumn2();
    }

    private void refreshColumn2() {
        if (column2 != null && options2 != null) {
            // Column 2 always goes back to row 0 when column 1 moves, whereas the library by
            // default keeps column 2's row, capped at the new list's last row.
            fill(column2, texts(at(options2, column1.getValue())), 0);
        }
        refreshColumn3();
    }

    private void refreshColumn3() {
        if (column3 != null && options3 != null) {
            List<List<T>> lists = at(options3, column1.getValue());
            fill(column3, texts(lists == null ? null : at(lists, column2 == null ? 0 : column2.getValue())), 0);
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (options.optionsSelectListener != null && column1 != null) {
            options.optionsSelectListener.onOptionsSelect(column1.getValue(),
                    column2 == null ? 0 : column2.getValue(), column3 == null ? 0 : column3.getValue(), submitButton);
        }
    }
}
