/*
 * Shows a list of tag strings, one per mine_tag_layout row. A tap on a tag's text is forwarded to
 * the search screen's shared static instance along with the tapped position. Rows are recycled
 * through a ViewHolder stored in the view tag, and setTags replaces the list and refreshes it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.jifu.R;
import com.project.jifu.activity.search.SearchActivity;

import java.util.List;

public class TagAdapter extends BaseAdapter{
    public Context context;
    public List<String> tags;

    public TagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int i) {
        return tags.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            // No parent is passed, so the layout's root is inflated without parent-based layout
            // params.
            view=LayoutInflater.from(context).inflate(R.layout.mine_tag_layout,null);
            holder=new ViewHolder();
            holder.tagText=view.findViewById(R.id.tag_tv);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }
        holder.tagText.setText(tags.get(i));
        // The listener is set on every bind, so a recycled row reports the position it now shows,
        // not the one it was built for. SearchActivity.instance must be set by the time a tag is
        // tapped.
        holder.tagText.setOnClickListener((view1)->{
            SearchActivity.instance.initListener(i);
        });
        return view;
    }
    public void setTags(List<String> tags){
        this.tags=tags;
        notifyDataSetChanged();
    }
    public class ViewHolder{
        public TextView tagText;
    }
}
