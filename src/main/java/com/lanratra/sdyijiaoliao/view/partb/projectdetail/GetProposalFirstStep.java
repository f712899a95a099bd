/*
 * Runs the first step of a proposal, where the user picks a personal or team proposal and, for a
 * team, one of their teams. Each onStart asks the server for the current user's teams and stores
 * them in workgourps. If none come back, the team option is hidden. Tapping the group-name field
 * lists those teams, and tapping a row stores its position in resultindex. The caller reads the
 * choice through getType and getGroupName, which both read this shared state.
 */
package com.lanratra.sdyijiaoliao.view.partb.projectdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.WorkTeamInfo;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetProposalFirstStep extends Fragment implements View.OnClickListener {

    private RadioButton rb_person;
    private RadioButton rb_group;
    /**
     * Only the radio-button clicks change this value, and getType returns it as is.
     */
    private int type = 1;//1 个人提案2团队提案
    private TextView ev_group_name;
    private ListView lv_groupname;
    /**
     * Null until a request succeeds with code "10000", and replaced each time onStart refetches.
     */
    private List<WorkTeamInfo> workgourps;//团队名称列表
    /**
     * Index into workgourps of the chosen team. It stays -1 until a row is tapped.
     */
    private int resultindex = -1;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fg_get_proposal_first_step,container,false);
        initView(v);
        return v;
    }

    /**
     * The starting state matches type's default of 1: the personal option is checked and the
     * group-name field is hidden.
     */
    private void initView(View v) {
        rb_person = v.findViewById(R.id.rb_person);
        rb_group = v.findViewById(R.id.rb_group);
        ev_group_name = v.findViewById(R.id.ev_group_name);
        ev_group_name.setOnClickListener(this);
        ev_group_name.setVisibility(View.GONE);
        rb_person.setOnClickListener(this);
        rb_person.setChecked(true);
        rb_group.setOnClickListener(this);
        lv_groupname = v.findViewById(R.id.lv_groupname);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching here rather than in onCreateView refreshes the team list each time the fragment
        // becomes visible again.
        getGroupList();
    }

    //获取团队列表
    private void getGroupList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Utils.getUserId(getContext()));
        RequestManager.getInstance(getContext()).requestAsyn(getContext(),
                "sdyk-chat/auth/findTeamListByUserId/v304/findTeamListByUserId.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The TypeToken keeps the full generic type, so Gson builds a List of WorkTeamInfo
                // instead of generic maps.
                Type type1 = new TypeToken<NetData<List<WorkTeamInfo>>>(){}.getType();
                NetData<List<WorkTeamInfo>> netData = new Gson().fromJson(result, type1);
                // Any other code is ignored silently, so workgourps keeps whatever it held before.
                if ("10000".equals(netData.getCode())) {
                    workgourps = netData.getData();
                    // With no teams the team option disappears and personal is forced checked.
                    if(workgourps==null||workgourps.size()==0){
                        rb_group.setVisibility(View.GONE);
                        rb_person.setChecked(true);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On a failed request workgourps is left unchanged.
                Utils.showToast(getContext(),errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rb_person:
                type = 1;
                // Both buttons are set explicitly so exactly one appears checked and matches type.
                rb_person.setChecked(true);
                rb_group.setChecked(false);
                // The field is made INVISIBLE and the open list is closed, so a pending team list
                // cannot stay on screen.
                ev_group_name.setVisibility(View.INVISIBLE);
                lv_groupname.setVisibility(View.GONE);
                break;
            case R.id.rb_group:
                type = 2;
                rb_group.setChecked(true);
                rb_person.setChecked(false);
                ev_group_name.setVisibility(View.VISIBLE);
                break;
            case R.id.ev_group_name:
                List<String> list = new ArrayList<>();
                // Before the list has loaded, tapping the field does nothing.
                if(workgourps==null){
                    break;
                }
                // Names are added in workgourps order, so an adapter position is also an index
                // into workgourps.
                for(WorkTeamInfo info:workgourps){
                    list.add(info.getGroupName());
                }
                // The adapter is rebuilt on every tap, so it shows the latest fetched list.
                lv_groupname.setAdapter(new ArrayAdapter(getContext(),android.R.layout.simple_expandable_list_item_1,list));
                lv_groupname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // For example, tapping the third row stores 2, and getGroupName then
                        // returns workgourps.get(2).
                        resultindex = position;
                        ev_group_name.setText(workgourps.get(position).getGroupName());
                        lv_groupname.setVisibility(View.GONE);
                    }
                });
                lv_groupname.setVisibility(View.VISIBLE);
                break;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the team at resultindex, or null if no row was tapped.
     */
    public WorkTeamInfo getGroupName() {
        return resultindex < 0 ? null : workgourps.get(resultindex);
    }
}
