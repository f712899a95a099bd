/*
 * Binds a list of SingedItem records into item_invation_person rows for a ListView. getView reuses
 * a recycled row through the holder stored in its tag. It then fills the row from either the
 * personal user info or the team info, chosen by getPersonalOrTeam, sets a status label from
 * getStatus, and shows up to three skill tags parsed from a comma-separated string. The
 * constructor keeps the given list by reference, and getCount, getItem and getView all read it, so
 * it must not be null.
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
import com.lanratra.sdyijiaoliao.bean.InvitatedPersonbean;
import com.lanratra.sdyijiaoliao.bean.SingedItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class SingedItemAdapter extends BaseAdapter {

    private List<SingedItem>data;
    private Context context;
    private LayoutInflater inflater;
    public SingedItemAdapter(Context context, List<SingedItem> data) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.data=data;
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
        // The row id is simply the position, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView view;
        // Only a fresh row is inflated and has its children looked up; the holder is stored as the
        // view tag so a recycled row skips findViewById. Inflating with a null parent means the
        // XML root's layout parameters are not resolved against the list.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_invation_person,null);
            view=new ItemView();
            view.desc=convertView.findViewById(R.id.tv_person_desc);
            view.icon=convertView.findViewById(R.id.im_person_icon);
            view.nick=convertView.findViewById(R.id.tv_person_nick);
            view.local=convertView.findViewById(R.id.tv_person_local);
            view.salary=convertView.findViewById(R.id.tv_person_salary);
            view.tag1=convertView.findViewById(R.id.tv_person_tag1);
            view.tag2=convertView.findViewById(R.id.tv_person_tag2);
            view.tag3=convertView.findViewById(R.id.tv_person_tag3);
            view.tv_tag_item=convertView.findViewById(R.id.tv_tag_item);
            convertView.setTag(view);
        }else{
            view=(ItemView)convertView.getTag();
        }
            // tags stays null for a team row without team info, in which case the tag switch below
            // is skipped.
            String[]  tags=null;
            // A value of 1 selects the personal branch; any other value is treated as a team row.
            if(data.get(position).getPersonalOrTeam()==1) {
                SingedItem.UserInfo u= data.get(position).getUserInfo();
                view.desc.setText(u.getBaseResume());
                view.nick.setText(u.getNickName());
                view.local.setText(u.getPosition());
                view.salary.setText(u.getPayProjAmount());
                // The resume text is set, but the view is then hidden, so personal rows never show
                // it.
                view.desc.setVisibility(View.GONE);
                // Skill names must be non-null for split to work. An empty string gives no tags.
                tags = u.getSkillNames().isEmpty() ? new String[0] : u.getSkillNames().split(",");
                // Glide loads the head picture asynchronously into the icon using the shared
                // options from Utils.headPicOptin, which replaces any request left on a recycled
                // row's icon.
                Glide.with(context).load(u.getHeadpic()).apply(Utils.headPicOptin(context)).into(view.icon);
            }else{
                InvitatedPersonbean.TeamInfo t=    data.get(position).getTeamInfo();
                if(t!=null){
                    // Team rows have no resume, location or salary, so these fields are cleared
                    // to empty text.
                    view.desc.setText("");
                    view.nick.setText(t.getTeamName());
                    view.local.setText("");
                    view.salary.setText("");
                    Glide.with(context).load(t.getTeamPic()).apply(Utils.headPicOptin(context)).into(view.icon);
                    tags = t.getSkillNames().isEmpty() ? new String[0] : t.getSkillNames().split(",");
                }
            }
            // The status label is made visible on every bind; only statuses 2 through 8 set its
            // text from a string resource.
            view.tv_tag_item.setVisibility(View.VISIBLE);
            switch (data.get(position).getStatus()){
                case 2:
                    view.tv_tag_item.setText(R.string.signing);
                    break;
                case 3:
                    view.tv_tag_item.setText(R.string.contract_partyb_refuse);
                    break;
                case 4:
                    view.tv_tag_item.setText(R.string.contract_working);
                    break;
                case 5:
                    view.tv_tag_item.setText(R.string.contract_pause);
                    break;
                case 6:
                    view.tv_tag_item.setText(R.string.contract_fnished);
                    break;
                case 7:
                    view.tv_tag_item.setText(R.string.contract_long_time);
                    break;
                case 8:
                    view.tv_tag_item.setText(R.string.contract_withdrawed);
                    break;
            }
            if(tags!=null){
                // Example: "java,sql,go,c" splits into four parts and only the first three are
                // shown. Length 0 comes from an empty or all-comma string such as ",,".
                switch (tags.length){
                    case 0:
                        view.tag1.setVisibility(View.GONE);
                        view.tag2.setVisibility(View.GONE);
                        view.tag3.setVisibility(View.GONE);
                        break;
                    case 1:
                        view.tag1.setVisibility(View.VISIBLE);
                        view.tag1.setText(tags[0]);
                        view.tag2.setVisibility(View.GONE);
                        view.tag3.setVisibility(View.GONE);
                        break;
                    case 2:
                        view.tag1.setVisibility(View.VISIBLE);
                        view.tag1.setText(tags[0]);
                        view.tag2.setVisibility(View.VISIBLE);
                        view.tag2.setText(tags[1]);
                        view.tag3.setVisibility(View.GONE);
                        break;
                    // default also covers lengths above three; indexes 0 to 2 are in range because
                    // the length is at least 3 here.
                    default:
                        view.tag1.setVisibility(View.VISIBLE);
                        view.tag2.setVisibility(View.VISIBLE);
                        view.tag3.setVisibility(View.VISIBLE);
                        view.tag1.setText(tags[0]);
                        view.tag2.setText(tags[1]);
                        view.tag3.setText(tags[2]);
                }

            }

        return convertView;
    }


}
