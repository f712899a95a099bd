/*
 * Feeds a ListView with evaluation entries. Each row shows the contract name and, when an
 * evaluation exists, its date, score and message; otherwise it shows a zero rating and a 无评论
 * placeholder. Inflated rows are reused through convertView, with their view holder kept in the
 * tag.
 */
package com.lanratra.sdyijiaoliao.view.parta.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class ListEvaluatorAdapter extends BaseAdapter{
    private Context context;
    private List<EvaluateItem> data ;

    public ListEvaluatorAdapter(Context context,List<EvaluateItem> data){
        this.context = context ;
        this.data = data;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public EvaluateItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The fresh holder is only filled for a new row; for a recycled row it is replaced by the
        // one stored in the tag.
        ViewHolder holder = new ViewHolder();
        if(null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate,null);
            holder.tv_project_name = convertView.findViewById(R.id.tv_proj_name);
            holder.tv_evaluate_time = convertView.findViewById(R.id.tv_evaluate_time);
            holder.tv_evaluate_desc = convertView.findViewById(R.id.tv_evaluate_desc);
            holder.es_score = convertView.findViewById(R.id.rbar_item5);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        EvaluateItem item = data.get(position);
        holder.tv_project_name.setText(item.getContractName());
        if(null != item.getContractEvaluate()){
            holder.tv_evaluate_time.setText(Utils.long2Date(item.getContractEvaluate().getCreateTime()));
            // The stored score is halved for the rating bar, so a score of 8 sets a rating of 4.
            holder.es_score.setRating(item.getContractEvaluate().getEvaluateScore()/2);
            holder.tv_evaluate_desc.setText(item.getContractEvaluate().getMsg());
        }else{
            holder.es_score.setRating(0);
            holder.tv_evaluate_time.setText("");
            holder.tv_evaluate_desc.setText("无评论");
        }

        return convertView;
    }


    private class ViewHolder{
        TextView tv_project_name,tv_evaluate_time,tv_evaluate_desc;
        RatingBar es_score;
    }
}
