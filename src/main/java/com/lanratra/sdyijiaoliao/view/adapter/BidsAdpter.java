/*
 * Shows the bidders on an item as ListView rows, where each BidItemUser is either one person or a
 * team. getView recycles rows through an ItemView holder, picks the personal or the team source by
 * getPersonalOrTeam, and passes the chosen fields to setData. setData writes them into the row: it
 * hides empty fields, formats the hourly price, loads the avatar with Glide, tags the bid as
 * satisfied or unsatisfied, and shows up to three skill tags.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.BaseResume;
import com.lanratra.sdyijiaoliao.bean.BidItemUser;
import com.lanratra.sdyijiaoliao.bean.BidTeamInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class BidsAdpter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BidItemUser> data;
    /**
     * Used in setData for resource strings, colors and Glide request options.
     */
    private Context context;

    public BidsAdpter(Context context, List<BidItemUser> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView itemView;
        // A new row is inflated and its nine views cached in the ItemView tag; later binds reuse
        // them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invation_person, null);
            itemView = new ItemView();
            itemView.desc = (TextView) convertView.findViewById(R.id.tv_person_desc);
            itemView.icon = (ImageView) convertView.findViewById(R.id.im_person_icon);
            itemView.nick = (TextView) convertView.findViewById(R.id.tv_person_nick);
            itemView.local = (TextView) convertView.findViewById(R.id.tv_person_local);
            itemView.salary = (TextView) convertView.findViewById(R.id.tv_person_salary);
            itemView.tag1 = (TextView) convertView.findViewById(R.id.tv_person_tag1);
            itemView.tag2 = (TextView) convertView.findViewById(R.id.tv_person_tag2);
            itemView.tag3 = (TextView) convertView.findViewById(R.id.tv_person_tag3);
            itemView.tv_tag_item = (TextView) convertView.findViewById(R.id.tv_tag_item);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }

        BidItemUser bidItemUser = data.get(position);
        //判断是个人还是团队
        if (bidItemUser.getPersonalOrTeam() == 1) {
            BidItemUser.UserInfo userInfo = bidItemUser.getUserInfo();
            if (userInfo != null) {

                // The resume is parsed from the user's stored resume value, and its
                // self-introduction and charge come from the parsed result.
                BaseResume baseResume = Utils.paraseResum(userInfo.getBaseResume());

                setData(itemView, position, baseResume.getSelfIntroductio(), userInfo.getNickName(), userInfo.getPosition(), baseResume.getChargePre(), userInfo.getHeadpic(), userInfo.getSkillNames());
            } else {
                // A personal bid with no user info still goes through setData with empty values,
                // so every field of a recycled row is reset: empty strings hide the views, 0 hides
                // the price and the avatar load gets a null source.
                setData(itemView, position, "", "", "", 0, null, "");
            }
        } else {

            BidTeamInfo bidTeamInfo = bidItemUser.getTeamInfo();
            // Teams have no description, position or price, so those are passed empty or 0 and end
            // up hidden; the name and picture come from the team info.
            setData(itemView, position, "", bidTeamInfo.getTeamName(), "", 0, bidTeamInfo.getTeamPic(), bidTeamInfo.getSkillNames());

        }

        return convertView;
    }

    /**
     * Every view in the row is set or hidden here on each call, because a recycled row would
     * otherwise keep the previous bidder's values. The position argument is used only to read the
     * satisfied flag from data; position1 is the text shown in the local field.
     */
    private void setData(ItemView itemView, int position, String desc, String nick, String position1, float pre, String headpic, String skillNames) {
        if (TextUtils.isEmpty(desc)) {

            itemView.desc.setVisibility(View.GONE);
        } else {
            itemView.desc.setText(desc);
            itemView.desc.setVisibility(View.VISIBLE);
        }
        itemView.nick.setText(nick);

        if (TextUtils.isEmpty(position1)) {
            itemView.local.setVisibility(View.GONE);
        } else {
            itemView.local.setText(position1);
            itemView.local.setVisibility(View.VISIBLE);
        }
        // A charge of exactly 0 means no price and hides the field.
        if (pre == 0) {
            itemView.salary.setVisibility(View.GONE);
        } else {
            // The charge is divided by 100 and printed with two decimals, then followed by the
            // hour_price string; for example, 12345 becomes "123.45" plus that suffix.
            String title = String.format("%1.2f", pre / 100f) + context.getResources().getString(R.string.hour_price);
            itemView.salary.setVisibility(View.VISIBLE);
            itemView.salary.setText(title);
        }

        Glide.with(SdyApplication.getInstance()).load(headpic).apply(Utils.headPicOptin(context)).into(itemView.icon);

        // Hidden first, so any flag value other than 0 or 1 leaves the tag hidden.
        itemView.tv_tag_item.setVisibility(View.GONE);

        switch (data.get(position).getSatisfiedOrUnsatisfied()) {
            case 0:
                itemView.tv_tag_item.setVisibility(View.VISIBLE);
                itemView.tv_tag_item.setText(R.string.unsatifies);
                itemView.tv_tag_item.setTextColor(context.getResources().getColor(R.color.color_999));
                break;
            case 1:
                itemView.tv_tag_item.setVisibility(View.VISIBLE);
                itemView.tv_tag_item.setText(R.string.satisfied);
                itemView.tv_tag_item.setTextColor(context.getResources().getColor(R.color.color_65DC32));
                break;
        }

        // An empty or null skillNames gives zero tags; otherwise the string is split on commas, so
        // "A,B" gives two tags.
        String[] skills = TextUtils.isEmpty(skillNames) ? new String[0] : skillNames.split(",");
        switch (skills.length) {
            case 0:
                itemView.tag1.setVisibility(View.GONE);
                itemView.tag2.setVisibility(View.GONE);
                itemView.tag3.setVisibility(View.GONE);
                break;
            case 1:
                itemView.tag1.setVisibility(View.VISIBLE);
                itemView.tag1.setText(skills[0]);
                itemView.tag2.setVisibility(View.GONE);
                itemView.tag3.setVisibility(View.GONE);
                break;
            case 2:
                itemView.tag1.setVisibility(View.VISIBLE);
                itemView.tag1.setText(skills[0]);
                itemView.tag2.setVisibility(View.VISIBLE);
                itemView.tag2.setText(skills[1]);
                itemView.tag3.setVisibility(View.GONE);
                break;
            // Three or more skills fill all three tags, and anything past the third is not shown.
            default:
                itemView.tag1.setVisibility(View.VISIBLE);
                itemView.tag2.setVisibility(View.VISIBLE);
                itemView.tag3.setVisibility(View.VISIBLE);
                itemView.tag1.setText(skills[0]);
                itemView.tag2.setText(skills[1]);
                itemView.tag3.setText(skills[2]);
                break;
        }

    }
}
