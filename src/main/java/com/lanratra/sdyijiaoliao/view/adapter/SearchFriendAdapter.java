/*
 * Lists user search results, each row showing a nickname and a head picture. getView inflates the
 * layout for a new row and caches its two child views in a private holder stored as the tag. A
 * recycled row reuses that tagged holder. Glide loads each picture with the adapter's context, so
 * the request follows that context's lifecycle.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.AIUserInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class SearchFriendAdapter extends BaseAdapter {
    private List<AIUserInfo> mDatas;
    private LayoutInflater mInflater;
    private Context context;

    public SearchFriendAdapter(List<AIUserInfo> datas, Context context) {
        mDatas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The typed return gives callers the AIUserInfo of a row without a cast.
     */
    @Override
    public AIUserInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHOlder holder = new ViewHOlder();
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row's XML root are not resolved
            // against the list.
            convertView = mInflater.inflate(R.layout.item_search_friend, null);
            holder = new ViewHOlder();
            holder.ListTextView = (TextView) convertView.findViewById(R.id.ListTextView);
            holder.im_person_icon = (ImageView) convertView.findViewById(R.id.im_person_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHOlder) convertView.getTag();
        }
        holder.ListTextView.setText(mDatas.get(position).getNickName());
        // The image is requested again on every call, so a recycled row is given the current
        // user's picture. The options come from Utils.headPicOptin.
        Glide.with(context).load(mDatas.get(position).getHeadpic()).apply(Utils.headPicOptin(context)).into(holder.im_person_icon);
        return convertView;
    }

    private class ViewHOlder {
        TextView ListTextView;
        ImageView im_person_icon;
    }

}
