/*
 * Shows all industries in a two-level list that stays expanded and marks the ones already chosen.
 * On view creation it attaches a presenter and asks it to load the list, and the presenter calls
 * back initData. initData parses the preselected id string from the arguments, turns it into group
 * and child positions, and hands the data and positions to the adapter. The host reads the current
 * state back through getIndustry.
 */
package com.lanratra.sdyijiaoliao.view.common.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.Industrybean;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.SendReqFristActAdapter;
import com.lanratra.sdyijiaoliao.view.common.presenter.SelectedIndustryPresenter;
import com.lanratra.sdyijiaoliao.view.common.view.IIndustrySelectedView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IndustrySelectedFragment extends Fragment implements IIndustrySelectedView {

    /**
     * Created in initData, so it is null before the first successful load.
     */
    private SendReqFristActAdapter mAdapter;
    private SelectedIndustryPresenter selectedIndustryPresenter;
    private ExpandableListView list_IndustryLIst;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_industry_selected, null);
        selectedIndustryPresenter = new SelectedIndustryPresenter();
        // Attached before the request is made so that the callbacks have a view to reach.
        selectedIndustryPresenter.attachView(this);
        initView(view);
        selectedIndustryPresenter.getIndsutries();
        return view;
    }

    private void initView(View view) {

        list_IndustryLIst = (ExpandableListView) view.findViewById(R.id.lv_industrylist_step1);
    }

    @Override
    public void initData(List<FirstIndustry> data) {
        // The response can arrive after the fragment has been detached; with no context for the
        // adapter, the data is dropped.
        if (getContext() == null) {
            return;
        }
        // Translates ids into positions: for each group whose id is a key, it collects the indexes
        // of the children whose ids are in that key's set. For example, {"1":{"12"}} with group
        // "1" at index 0 and children "11","12" gives {0:{1}}. Groups with no key get no entry,
        // and ids not found among the children are ignored.
        Map<String, Set<String>> industryIds = selectedIds(getArguments().getString("industryid"));
        HashMap<Integer, Set<Integer>> entry = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {

            for (String key : industryIds.keySet()) {
                if (data.get(i).getId().equals(key)) {
                    Set<String> ids = industryIds.get(key);
                    Set<Integer> ids1 = new HashSet<>();
                    for (int j = 0; j < data.get(i).getIndustryList().size(); j++) {
                        for (String id : ids) {
                            if (id.equals(data.get(i).getIndustryList().get(j).getId())) {
                                ids1.add(j);
                            }
                        }
                    }
                    entry.put(i, ids1);
                }
            }
        }
        mAdapter = new SendReqFristActAdapter(getContext(), data);
        mAdapter.setSelectedIndustry(entry);
        mAdapter.setIndustryCount(2, 10);
        list_IndustryLIst.setAdapter(mAdapter);
        // Every group is expanded, and the group listener below returns true to consume the tap,
        // so no group can be collapsed.
        for (int i = 0; i < data.size(); i++) {
            list_IndustryLIst.expandGroup(i);
        }
        list_IndustryLIst.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        list_IndustryLIst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Activity Data", "onItemClick item is " + position);
            }
        });
        list_IndustryLIst.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.e("Activity Data", "OnChildClick");
                // Returning false reports the child click as not consumed by this listener.
                return false;
            }
        });
    }

    /**
     * Left empty, so no progress indicator appears while loading.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        Utils.showToast(getContext(), msg);
    }

    public List<FirstIndustry> getIndustry() {
        // The adapter exists only once the industry list has loaded
        return mAdapter == null ? null : mAdapter.getIndustryList();
    }

    /**
     * Parses a string such as 1==11####1==12####2==21 into {"1":{"11","12"},"2":{"21"}}. Repeated
     * pairs collapse into the sets, and null input gives an empty map.
     */
    private HashMap<String, Set<String>> selectedIds(String industryIds) {
        HashMap<String, Set<String>> map = new HashMap<>();
        if (industryIds != null) {
            String[] split = industryIds.split("####");
            for (int i = 0; i < split.length; i++) {
                String[] split1 = split[i].split("==");
                if (map.containsKey(split1[0])) {
                    map.get(split1[0]).add(split1[1]);
                } else {
                    Set<String> strings = new HashSet<>();
                    strings.add(split1[1]);
                    map.put(split1[0], strings);
                }
            }
        }
        return map;

    }
}
