/*
 * ListView adapter that shows QandA entries as question and answer pairs from the item_q_and_a
 * layout. Each row's ViewHolder is built when the row is first inflated and kept as the view tag.
 * getView reads the question and answer fields directly and sets both TextViews on every call.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.partb.proposal.model.QandA;

import java.util.List;

/**
 * 问题与回答
 */

public class QandAAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<QandA> list;

    /**
     * The list is kept by reference, so it must not be null, and changes to it appear only after
     * notifyDataSetChanged.
     */
    public QandAAdapter(Context context, List<QandA> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public QandA getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QandAAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_q_and_a, null);
            holder = new QandAAdapter.ViewHolder();
            holder.tv_q = (TextView) convertView.findViewById(R.id.tv_q);
            holder.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
            convertView.setTag(holder);
        } else {
            holder = (QandAAdapter.ViewHolder) convertView.getTag();
        }
        // The answer is shown only when the question is non-null, e.g. a null question with the
        // answer "yes" gives a row with two empty lines.
        QandA qandA = list.get(position);
        // A null question clears both texts, and a null answer clears the answer. A
        // recycled row therefore shows none of the text of the row it showed before.
        if (qandA.question != null) {
            holder.tv_q.setText(qandA.question);
            if (qandA.answer != null) {
                holder.tv_a.setText(qandA.answer);
            } else {
                holder.tv_a.setText("");
            }
        } else {
            holder.tv_q.setText("");
            holder.tv_a.setText("");
        }

        return convertView;
    }

    /**
     * Inner holder caching the two TextViews so reused rows skip findViewById.
     */
    class ViewHolder {
        public TextView tv_a;
        public TextView tv_q;

    }
}
