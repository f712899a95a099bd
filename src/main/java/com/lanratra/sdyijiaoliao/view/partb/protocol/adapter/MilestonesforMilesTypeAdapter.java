/*
 * Renders a contract's milestones. Each row shows a number and description, a deadline, an amount
 * and one action button. startType, fixed at construction, decides which milestone statuses get a
 * button and which listener method a click calls. The button's text and its click handler are both
 * chosen from the same status, so the two stay in step. Clicks go with the row position to an
 * optional OnButtonClickListener, and the caller performs the actual action.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Milestone;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class MilestonesforMilesTypeAdapter extends BaseAdapter
{

    private List<Milestone> milestones;
    private LayoutInflater mInflater;

    /**
     * Chooses the button rules in getView: values 1 and 2 each have their own status table.
     */
    private int startType;

    private int milsestonetype;
    /**
     * May be null; each click checks it before calling.
     */
    private OnButtonClickListener listener;

    public void setListener(OnButtonClickListener listener)
    {
        this.listener = listener;
    }

    public List<Milestone> getMilestones()
    {
        return milestones;
    }

    /**
     * Replaces only the list reference; the adapter does not refresh itself here, so the caller
     * must notify it.
     */
    public void setMilestones(List<Milestone> milestones)
    {
        this.milestones = milestones;
    }

    public MilestonesforMilesTypeAdapter(Context context, List<Milestone> milestones, int
            startType)
    {
        this.milestones = milestones;
        mInflater = LayoutInflater.from(context);
        this.startType = startType;
    }

    @Override
    public int getCount()
    {
        // The list must be non-null, since size() is called on it directly.
        return milestones.size();
    }

    @Override
    public Milestone getItem(int position)
    {
        return milestones.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final Milestone dateBeen = milestones.get(position);
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.item_milestone_for_contract_miles, null);
            holder = new ViewHolder();
            holder.tv_milestone_name = (TextView) convertView.findViewById(R.id.tv_milestone_name);
            holder.tv_charge = (TextView) convertView.findViewById(R.id.tv_milestone_price);
            holder.tv_deadline = (TextView) convertView.findViewById(R.id.tv_limited_time);
            holder.btn_fangkuan = (Button) convertView.findViewById(R.id.btn_fangkuan);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // position + 1 is added as numbers before the string join, so position 0 shows as "1."
        // followed by the description.
        holder.tv_milestone_name.setText(position + 1 + "." + dateBeen.getMilestoneDesc());
        holder.tv_deadline.setText(Utils.long2Date(dateBeen.getMilestoneLimitedTime()));
        // The amount is shown as its raw value followed by the currency suffix, with no number
        // formatting.
        holder.tv_charge.setText(dateBeen.getMilestoneMoney() + "元");
        // The button is reset to visible on every bind because a recycled row may have had it
        // hidden by an earlier status.
        holder.btn_fangkuan.setVisibility(View.VISIBLE);
        if (startType == 1)
        {
            // Enabled is reset first because statuses 5, 6 and 7 disable the button and the row
            // view may be reused.
            holder.btn_fangkuan.setEnabled(true);
            // Statuses 1, 2 and 3 give an active button, while 5, 6 and 7 show a disabled label.
            // Any other status, such as 4, hides the button.
            switch (dateBeen.getStatus())
            {
                case 1:
                    holder.btn_fangkuan.setText(R.string.tuguanzijin);
                    break;
                case 2:
                    holder.btn_fangkuan.setText(R.string.lijifangkuan);
                    break;
                case 3:
                    holder.btn_fangkuan.setText(R.string.review_apply);
                    break;
                case 7:
                    holder.btn_fangkuan.setText(R.string.fangkuanzhong);
                    holder.btn_fangkuan.setEnabled(false);
                    break;
                case 5:
                    holder.btn_fangkuan.setText(R.string.yishensu);
                    holder.btn_fangkuan.setEnabled(false);
                    break;
                case 6:
                    holder.btn_fangkuan.setText(R.string.yiwanchen);
                    holder.btn_fangkuan.setEnabled(false);
                    break;
                default:
                    holder.btn_fangkuan.setVisibility(View.GONE);
                    break;
            }
        } else if (startType == 2)
        {
            // Under this rule set only statuses 2 and 3 show a button; every other status hides
            // it.
            switch (dateBeen.getStatus())
            {
                case 2:
                    holder.btn_fangkuan.setText(R.string.apply_fangkuan);
                    break;
                case 3:
                    holder.btn_fangkuan.setText(R.string.review_apply);
                    break;
                default:
                    holder.btn_fangkuan.setVisibility(View.GONE);
                    break;
            }
        }

        // Each bind sets a new listener that captures this row's milestone and position. This
        // replaces the listener a recycled view carried from its previous row.
        holder.btn_fangkuan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (startType == 1)
                {
                    // The status is read again at click time. Only statuses with an active button
                    // have a case, so disabled or hidden states do nothing.
                    switch (dateBeen.getStatus())
                    {
                        case 1:
                            if (listener != null)
                            {
                                listener.gotopay(position);
                            }
                            break;
                        case 2:
                            if (listener != null)
                            {
                                listener.paytoPartyb(position);
                            }
                            break;
                        case 3:
                            if (listener != null)
                            {
                                listener.reviewAplling(position);
                            }
                            break;
                    }
                } else if (startType == 2)
                {
                    switch (dateBeen.getStatus())
                    {
                        case 2:
                            if (listener != null)
                            {
                                listener.apllyfankuang(position);
                            }
                            break;
                        case 3:
                            if (listener != null)
                            {
                                listener.reviewAplling(position);
                            }
                            break;
                    }

                }
            }
        });
        return convertView;
    }

    private class ViewHolder
    {
        TextView tv_milestone_name;
        TextView tv_charge;
        TextView tv_deadline;
        Button btn_fangkuan;
    }

    /**
     * Each callback gets the row position, which the caller can pass to getItem or look up in
     * getMilestones to find the milestone.
     */
    public interface OnButtonClickListener
    {
        void apllyfankuang(int postion);

        void paytoPartyb(int postion);

        void reviewAplling(int postion);

        void gotopay(int postion);
    }
}
