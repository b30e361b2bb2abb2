/*
 * Supplies a grid of fixed-size emotion icons for one emotion type, followed by one extra delete
 * cell. Each cell's image comes from EmotionUtils by emotion type and item name.
 */
package app.emotion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.project.base.R;
import com.project.base.utils.EmotionUtils;

import java.util.List;

public class EmotionAdapter extends BaseAdapter {

    public Context context;
    public List<String> items;
    public int itemSize;
    public int emotionType;

    public EmotionAdapter(Context context, List<String> items, int itemSize, int emotionType) {
        this.context = context;
        this.items = items;
        this.itemSize = itemSize;
        this.emotionType = emotionType;
    }

    /**
     * The count is one more than the item list, so a list of 20 gives 21 cells, the last being the
     * delete button.
     */
    @Override
    public int getCount() {
        // 最后一项为删除按钮
        return items.size() + 1;
    }

    /**
     * Only positions below items.size() are valid; the extra last cell has no string behind it.
     */
    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built for every call and convertView is not reused.
        ImageView imageView = new ImageView(context);
        // The padding is an eighth of the cell on every side; for example, itemSize 80 gives 10 px
        // of padding, leaving 60 px for the icon.
        imageView.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        // The last position shows the delete drawable; every earlier position maps to an icon in
        // items.
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            String item = items.get(position);
            imageView.setImageResource(EmotionUtils.getEmotionResId(emotionType, item));
        }
        return imageView;
    }
}
