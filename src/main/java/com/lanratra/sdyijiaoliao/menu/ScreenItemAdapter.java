/*
 * Turns a list of strings into rows that each hold a name label and an image view. Rows are reused
 * through a view holder stored in each row's tag.
 */
package com.lanratra.sdyijiaoliao.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

import java.util.List;

public class ScreenItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> mlist;

    public ScreenItemAdapter(Context context, List<String> mlist){
        this.inflater = LayoutInflater.from(context);
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView requests no rows and getItem and getView
        // are never called against it.
        return mlist==null?0:mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its two views are cached only when no recycled view is given.
        // Otherwise the cached holder is reused and just the text changes.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_screen, null);
            holder = new ViewHolder();
            holder.screanname = (TextView)convertView.findViewById(R.id.tv_screen_name);
            holder.selected = (ImageView)convertView.findViewById(R.id.im_sceen_selected);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.screanname.setText(mlist.get(position));
        return convertView;
    }

    public class ViewHolder{
        TextView screanname;
        ImageView selected;
    }
}
