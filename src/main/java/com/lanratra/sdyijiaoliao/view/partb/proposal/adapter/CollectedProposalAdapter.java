/*
 * ListView adapter that shows one row per ProposalBean, reusing ProposalforBAdapter's sub-item
 * layout and SubItemHolder. The list is held by reference, so it must be non-null, and changes to
 * it appear only after notifyDataSetChanged.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.partyb.ProposalBean;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class CollectedProposalAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ProposalBean> list;

    public CollectedProposalAdapter(Context context, List<ProposalBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProposalBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProposalforBAdapter.SubItemHolder holder = null;
        if (convertView == null) {
            // The holder is stored as the view's tag, so recycled rows skip the findViewById
            // lookups that the SubItemHolder constructor does.
            convertView = inflater.inflate(R.layout.item_proposal_forb, null);
            holder = new ProposalforBAdapter.SubItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProposalforBAdapter.SubItemHolder) convertView.getTag();
        }
        holder.mTextCompanyName.setText(list.get(position).getProjName());
        // The state field shows the bean's position value, as ProposalforBAdapter does for
        // non-waiting-sign groups.
        holder.mTextState.setText(list.get(position).getPosition());
        holder.mTextTime.setText(Utils.long2Date(list.get(position).getCreateTime()));
        return convertView;
    }
}
