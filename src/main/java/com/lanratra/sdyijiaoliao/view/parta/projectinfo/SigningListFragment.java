/*
 * Shows the hire and signing list of one project and opens a contract's detail page when a row is
 * tapped. The project id comes from the fragment arguments set by the hosting activity. The list
 * is fetched again on every onResume and each time the fragment stops being hidden. Each
 * successful load replaces both the stored protocols list and the ListView adapter, so a clicked
 * position indexes the same data that is on screen.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.SingedItem;
import com.lanratra.sdyijiaoliao.bean.SingedList;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.SingedItemAdapter;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProtocolDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 项目详情 正在签约
 */

public class SigningListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView lv_bids;
    private String projectId;
    private List<SingedItem> protocols;

    public SigningListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.list_invitation, null);
        initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // projectId stays null when there are no arguments, and it is then sent as-is in the
            // request.
            projectId = bundle.getString(ProjectInfomationActivity.PROJECTID);
        }
        return view;
    }

    private void initView(View view) {
        lv_bids = (ListView) view.findViewById(R.id.lv_invitation);
        lv_bids.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with status "-1" every time the fragment resumes, so returning from a contract
        // page shows fresh data.
        getData("-1");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData("-1");
        }
    }

    private void getData(String status) {

        HashMap<String, String> oneKeyInviteParams = new HashMap<>();
        oneKeyInviteParams.put("projId", projectId);
        oneKeyInviteParams.put("status", status);
        // Always asks for the first page of 10 records. No later pages are fetched.
        oneKeyInviteParams.put("pageNum", "1");
        oneKeyInviteParams.put("pageSize", "10");
        RequestManager.getInstance(getContext())
                .requestAsyn(getContext(), "sdyk-agreement/auth/findHireList/v304/findHireList.shtml", 2, oneKeyInviteParams,
                        new ReqCallBack<String>() {

                            @Override
                            public void onReqSuccess(String result) {
                                // Skips the work when the fragment detached before the reply
                                // arrived.
                                if (getContext() == null) {
                                    return;
                                }
                                NetData<SingedList> protorlDatas = new Gson().
                                        fromJson(result, new TypeToken<NetData<SingedList>>() {
                                        }.getType());
                                if ("10000".equals(protorlDatas.getCode())) {
                                    SingedList datas = protorlDatas.getData();
                                    // The list is stored for onItemClick, and a new adapter is
                                    // built over the same list so the row positions match it.
                                    protocols = datas.getList();

                                    SingedItemAdapter adapter = new SingedItemAdapter(getContext(), datas.getList());
                                    lv_bids.setAdapter(adapter);
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                Utils.showToast(getContext(), errorMsg);
                            }
                        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes protocols. Before the first successful load the ListView has no
        // adapter, so no row can be clicked.
        SingedItem item = protocols.get(position);
        Intent intent = new Intent(getActivity(), ProtocolDetailActivity.class);
        intent.putExtra("contractId", item.getContractId());
        startActivity(intent);
    }
}
