/*
 * Shows the seat grid of company rooms for one floor and lets the user take a seat in a video
 * room. On activity creation it reads the floor, registers for EventBus events and has a
 * CompanyPresenter load the room list, which comes back through onGetCompanyList. A click on a
 * free seat either creates a video room first or joins the room's existing id. The presenter's
 * join callback then starts the outgoing call. The clicked room and seat are kept for the later
 * leave and ping requests.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.avchatkit.teamavchat.module.CompanyRoomPingModel;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.CompanyRoomModel;
import com.lanratra.sdyijiaoliao.bean.CompanyRoomUserModel;
import com.lanratra.sdyijiaoliao.view.adapter.CompanyRoomListAdapter;
import com.lanratra.sdyijiaoliao.view.main.presenter.CompanyPresenter;
import com.lanratra.sdyijiaoliao.view.main.view.ICompanyDataView;
import com.lanratra.sdyijiaoliao.view.session.action.TeamAVChatAction;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyFragment extends Fragment implements ICompanyDataView, CompanyRoomListAdapter.CompanyRoomListItmeClickListener {

    /**
     * Passed to joinCompanyRoom: 1 when this client has just created the room, 2 when it joins an
     * existing room id.
     */
    private static final int COMPANY_TYPE_CREATE = 1;
    private static final int COMPANY_TYPE_JOIN = 2;

    /**
     * Floor number, 1 until onActivityCreated reads it; it picks the adapter and the call mode.
     */
    int mFloorNum = 1;
    RecyclerView mCompanyRv;
    CompanyRoomListAdapter mAdapter;
    CompanyPresenter mPresenter;

    public CompanyFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with arguments; a missing "floor_key" reads as 0, which
        // later maps to call mode 3.
        mFloorNum = getArguments().getInt("floor_key");
        // Paired with the unregister in onDestroy; because the subscriber is sticky, a previously
        // posted ping is delivered on registering and ignored while no room is clicked.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mPresenter = new CompanyPresenter();
        mPresenter.attachView(this);
        mPresenter.getCompanyList(mFloorNum);
        // The SuperRecyclerView wrapper's inner RecyclerView receives the adapter and layout.
        mCompanyRv = ((SuperRecyclerView) getView().findViewById(R.id.company_recycleview)).getRecyclerView();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetCompanyList(List<CompanyRoomModel> companyList) {
        setCompanyListData(companyList);
    }

    @Override
    public void onJoinCompanyRoom(int type) {
        if (getContext() == null) {
            return;
        }
        // Only a reported type of 2, the join code, opens the call here; other types do nothing.
        if (type == 2){
            // Call mode follows the floor: floor 1 gives 2, any other floor gives 3.
            AVChatKit.outgoingCompanyChat(getContext(), mClickCompanyRoomModel.gettRoomId(), mFloorNum == 1 ? 2 : 3);
        }
    }

    @Override
    public void onLeverCompanyRoom() {
        // Reloads the list after leaving so the freed seat shows as empty.
        mPresenter.getCompanyList(mFloorNum);
    }

    private void setCompanyListData(List<CompanyRoomModel> companyList) {
        // The first result builds the adapter, a 2-column grid and 1dp spacing once; later results
        // only swap the list, so the decoration is never added twice.
        if (mAdapter == null) {
            mAdapter = new CompanyRoomListAdapter(mFloorNum);
            mAdapter.setList(companyList);
            mAdapter.setOnRoomListItemClickListener(this);
            mCompanyRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mCompanyRv.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(1), ScreenUtil.dip2px(1), true));
            mCompanyRv.setAdapter(mAdapter);
        } else {
            mAdapter.setList(companyList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last clicked room and seat, shared by the join callback, onUserClose and the ping handler.
     */
    CompanyRoomModel mClickCompanyRoomModel;
    int mRoomPosition;

    @Override
    public void onRoomItemClick(CompanyRoomModel item, int position) {

        mClickCompanyRoomModel = item;

        List<CompanyRoomUserModel> accompanyRoomInfoList = item.getAccompanyRoomInfoList();
        // A seat is taken if any occupant's position equals the clicked one; e.g. occupants at 0
        // and 1 with a click on 1 shows a toast and refreshes instead of joining.
        if (accompanyRoomInfoList != null && accompanyRoomInfoList.size()>0){
            for (CompanyRoomUserModel model : accompanyRoomInfoList){
                if (model.getPosition() == position){
                    ToastHelper.showToast(getContext(),getResources().getString(R.string.company_room_has_people));
                    mPresenter.getCompanyList(mFloorNum);
                    return;
                }
            }
        }

        // Saved only once the seat is known free, so onUserClose leaves this seat.
        mRoomPosition = position;

        // With no room id yet, a video room is created first and the join uses its new id with the
        // create code.
        if (TextUtils.isEmpty(item.gettRoomId())) {
            TeamAVChatAction teamAVChatAction = new TeamAVChatAction(AVChatType.VIDEO);
            teamAVChatAction.onCompantStart(getActivity(), mFloorNum == 1 ? 2 : 3 , new TeamAVChatAction.CreateRoomListener() {
                @Override
                public void onCreateRoomSuccess(String roomId) {
                    mPresenter.joinCompanyRoom(item.getId(), position, roomId ,COMPANY_TYPE_CREATE);
                }
            });
        } else {
            mPresenter.joinCompanyRoom(item.getId(), position, item.gettRoomId(),COMPANY_TYPE_JOIN);
        }
    }

    public void onUserClose(){
        //通知服务器离开座位
        mPresenter.leverCompanyRoom(mClickCompanyRoomModel.getId(),mRoomPosition);
    }

    /**
     * Runs on the main thread; each ping event becomes a ping for the last clicked room.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCompanyPingRoom(CompanyRoomPingModel event) {
        if (mClickCompanyRoomModel == null) {
            return;
        }
        mPresenter.pingCompanyRoom(mClickCompanyRoomModel.getId());
    }
}
