/*
 * Lists Industrybean entries by their Chinese industry name in item_indutryname rows, reusing
 * recycled rows through a ViewHolder kept in the view tag.
 */
package com.lanratra.sdyijiaoliao.view.addfriend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Industrybean;

import java.util.List;

public class IndustryAdapter  extends BaseAdapter {
    private List<Industrybean> data;
    private LayoutInflater inflater;
    public IndustryAdapter(Context context,List<Industrybean>data){
        inflater=LayoutInflater.from(context);
        this.data=data;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the bean with its own type, so callers skip the cast that an Object return would
     * need.
     */
    @Override
    public Industrybean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; IndustryListActivity's click handler works from the position
        // instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a holder holding its name TextView, and a recycled row takes that holder
        // back from its tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_indutryname,null);
            holder.industryName=convertView.findViewById(R.id.tv_industry_name);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.industryName.setText(data.get(position).getIndustryNameCn());
        return convertView;
    }
    class ViewHolder{
        TextView industryName;
    }
}
