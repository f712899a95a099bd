/*
 * Renders report order entries as list rows, each with a description, a formatted creation time
 * and the amount followed by a yuan unit. setMdata must be called before the list asks for its
 * count, because getCount reads the list without a null check. setType picks whether every row
 * reads as spending or as income. Row views are cached in an OrderItemView holder attached as the
 * view tag.
 */
package com.lanratra.sdyijiaoliao.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Baobiao;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

/**
 * @File: BaobiaoAdapter
 */
public class BaobiaoAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Baobiao.OrderItem> mdata;
    /**
     * A value of 1 marks amounts as spending. Any other value, including the default 0, marks them
     * as income.
     */
    private int type;

    /**
     * Stores the reference as given and triggers no refresh.
     */
    public void setMdata(List<Baobiao.OrderItem> mdata) {
        this.mdata = mdata;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BaobiaoAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Baobiao.OrderItem getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemView viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_baobiao_order, null);
            viewHolder = new OrderItemView();
            viewHolder.tv_order_create_time = (TextView) convertView.findViewById(R.id.tv_order_create_time);
            viewHolder.tv_order_desc = (TextView) convertView.findViewById(R.id.tv_order_desc);
            viewHolder.tv_profile = (TextView) convertView.findViewById(R.id.tv_profile);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderItemView) convertView.getTag();
        }
        Baobiao.OrderItem item = mdata.get(position);
        StringBuilder sb = new StringBuilder();
        sb.append(item.getContractName());
        // Contract type 1 leaves out the milestone part. For any other type, name "X" with
        // milestone order 2 gives "X第2个里程碑".
        if (item.getContractType() != 1) {
            sb.append("第" + item.getMilestoneOrder() + "个里程碑");
        }
        sb.append(",");
        // With type 1 and amount 50 the text ends in ",支出50". Any other type gives ",收入50".
        if (type == 1) {
            sb.append("支出").append(item.getAmount());
        } else {
            sb.append("收入").append(item.getAmount());
        }
        viewHolder.tv_order_desc.setText(sb);
        // The time string comes from Utils.long2Dateforresume applied to the item's createTime.
        viewHolder.tv_order_create_time.setText(Utils.long2Dateforresume(item.getCreateTime()));
        // The amount appears twice: once inside the description and once here with the unit
        // appended.
        viewHolder.tv_profile.setText(item.getAmount() + "元");
        return convertView;
    }

    class OrderItemView {
        TextView tv_order_desc;
        TextView tv_order_create_time;
        TextView tv_profile;
    }

}
