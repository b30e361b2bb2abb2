/*
 * Binds a list of NewsDetailBean items to a list view and shows each item's name in the one text
 * view of an item_history row. setNewsList swaps the backing list and asks the list to redraw.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.jifu.R;
import com.project.jifu.bean.NewsDetailBean;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    public Context context;
    public List<NewsDetailBean> newsList;
    /**
     * Set lazily on the first row inflation in getView rather than in the constructor.
     */
    public LayoutInflater inflater;

    public NewsListAdapter(Context context, List<NewsDetailBean> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public void setNewsList(List<NewsDetailBean> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int i) {
        return newsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so a bean gets a different id if the list is replaced or
        // reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        // A null view means no recycled row is available, so one is inflated and its text view is
        // cached in the tag; later reuse then skips findViewById.
        if(view==null){
            inflater=LayoutInflater.from(context);
            view=inflater.inflate(R.layout.item_history,viewGroup,false);
            holder=new ViewHolder();
            holder.title=view.findViewById(R.id.tv);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }
        holder.title.setText(newsList.get(i).getName());
        return view;
    }

    public class ViewHolder  {
        public TextView title;
    }
}
