/*
 * Fragment that lists the user's projects in pages and lets the user pick one, for example to hire
 * a given person or team. On onStart it clears the list and asks ProjectListPresenter for page 1.
 * Each result arrives through initData, which appends rows and moves the page counter forward.
 * Loading more comes from SmartRefreshLayout's load-more gesture; pull-to-refresh is turned off. A
 * row tap records the project id and payment type, which the host can read back through the
 * getters. When operation is 2, the tap also launches HirePersonActivity with the person details
 * from the arguments.
 */
package com.lanratra.sdyijiaoliao.view.parta.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProjectItem;
import com.lanratra.sdyijiaoliao.bean.ProjectListData;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;
import com.lanratra.sdyijiaoliao.view.parta.adapter.MyProjectListAdapter;
import com.lanratra.sdyijiaoliao.view.parta.adapter.VaildProjectAdapter;
import com.lanratra.sdyijiaoliao.view.parta.presenter.ProjectListPresenter;
import com.lanratra.sdyijiaoliao.view.parta.view.IProjectListView;

import java.util.ArrayList;
import java.util.List;

public class VaildProjectListFragment extends Fragment implements IProjectListView {
    private int operation;
    private int personOrTeam;
    private String headpic;
    private String personName;
    private String toId;
    private RecyclerView recyclerView;
    private VaildProjectAdapter adapter;
    /**
     * The same list is passed to the adapter, so clearing it here also clears the rows.
     */
    private List<ProjectItem> data = new ArrayList<>();
    private ProjectListPresenter projectListPresenter;
    /**
     * Page to request next. It is reset to 1 in onStart and then updated from each response in
     * initData.
     */
    private int pageNum = 1;
    private RefreshLayout refreshLayout;
    private ProjectListData listProject;
    private String selectedProject;
    private String teamId;
    private int paymentType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_my_project_list,null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        operation = bundle.getInt("operation");
        personOrTeam = bundle.getInt("personOrTeam");  //人才类型
        // The default passed in is the field's current value, which is null on first creation.
        personName = bundle.getString("name",personName); //人的名字或团队名字
        toId = bundle.getString("toId"); //成员id
        teamId = bundle.getString("teamid",teamId);
        headpic = bundle.getString("headpic");

        View titleGroup = view.findViewById(R.id.ll_title_only_back);
        titleGroup.setVisibility(View.GONE);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Only load-more is enabled; new data arrives by paging, and a full reload happens in
        // onStart.
        refreshLayout.setEnableRefresh(false);
        setPullRefresher();
        adapter = new VaildProjectAdapter(data);
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new MyProjectListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position is the bound row's index in data, which is the adapter's own list, so
                // both refer to the same item.
                selectedProject = data.get(position).getProjId();
                paymentType = data.get(position).getPaymentType();
                adapter.setSelected(position);
                // operation 2: hire the person for the selected project
                if(operation == 2){
                    HirePersonActivity.startForResult(getActivity(),selectedProject,personOrTeam,toId,personName,headpic,paymentType,teamId,null);
                }

            }

            @Override
            public void onShareClick(ProjectItem item) {

            }
        });

    }

    /**
     * Each load-more requests pageNum, which initData has already moved to the next page.
     */
    private void setPullRefresher() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                projectListPresenter.getProjects("2",pageNum+"","-1");
                // Ends the load-more indicator after 2000 ms. This does not wait for the request
                // to finish.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, before onStart, which calls it on every start.
        projectListPresenter = new ProjectListPresenter();
        projectListPresenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads from page 1, so returning to the fragment does not add the same rows
        // again.
        data.clear();
        adapter.notifyDataSetChanged();
        pageNum=1;
        projectListPresenter.getProjects("2",pageNum+"","-1");
    }

    @Override
    public void initData(ProjectListData listProject) {

        // Trusts the page number from the response. For page 1 of 3, pageNum becomes 2 for the
        // next load-more. For page 3 of 3, it stays 3 and load-more is shut off with no more data.
        pageNum = listProject.getPageNum();
        if(pageNum == listProject.getPages()){
            refreshLayout.finishLoadmoreWithNoMoreData();
        }else {
            pageNum++;
        }
        this.listProject = listProject;
        // add() already announces the inserted range, and the full change notice after it rebinds
        // every row as well.
        adapter.add(this.listProject.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(getContext(),msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String e) {
        Utils.showToast(getContext(),e);
    }

    /**
     * Id of the last tapped project, or null if none has been tapped since creation.
     */
    public String getSelectedProject() {
        return selectedProject;
    }

    /**
     * Payment type of the last tapped project; it stays 0 until a row is tapped.
     */
    public int getPaymentType() {
        return paymentType;
    }
}
