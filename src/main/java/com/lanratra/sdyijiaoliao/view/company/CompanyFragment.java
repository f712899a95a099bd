/*
 * Shows one page of the room booking grid, one row per hour, for the week value (1 to 7) passed in
 * the arguments. From that grid the user can book a free slot, enter the live room for their own
 * slot at the current hour, or open another booker's profile. CompanyWeekPresenter is created when
 * the page first becomes visible, loads the data and answers through the ICompanyWeekView
 * callbacks. onGetCompanyWeekData turns the data into one-entry map rows for CompanyListAdapter.
 * Sticky EventBus events drive reloads, room pings and in-place slot updates, so the fragment
 * registers in onActivityCreated and unregisters in onDestroy.
 */
package com.lanratra.sdyijiaoliao.view.company;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.teamavchat.module.CompanyRoomPingModel;
import com.netease.nim.uikit.business.recent.model.SystemMessageModel;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.dialog.AlertDialog;
import com.lanratra.sdyijiaoliao.dialog.DialogUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.session.action.TeamAVChatAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyFragment extends Fragment implements ICompanyWeekView, CompanyListAdapter.CompanyRoomListItmeClickListener {
    /**
     * Null until getCompanyWeekData first runs; onCompanyPingRoom returns early while it is still
     * null.
     */
    CompanyWeekPresenter mPresenter;
    /**
     * The page's week value, compared with Utils.dateToWeek() to tell past, current and later
     * pages apart.
     */
    int week = 1;
    /**
     * Set with mToPosition by smoothMoveToPosition when the target row lies below the visible
     * rows; the scroll listener finishes the move once scrolling stops.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    SuperRecyclerView mCompanyRv;
    CompanyListAdapter mAdapter;
    /**
     * Id of the first slot of the first loaded hour, set only while empty and then kept;
     * characters 4–5 and 6–7 supply month and day for the labels.
     */
    String dateTime;
    Dialog yuyueDialog;
    Dialog appointmentSuccessDialog;
    /**
     * Both builders are cleared and refilled on each free-slot click, so the success dialog shows
     * the slot clicked last.
     */
    private StringBuilder appointmentTime=new StringBuilder();
    private StringBuilder compnaySuccessTime=new StringBuilder();
    /**
     * The fragment's own copy of the rows; onSystemMessageGet edits slots in it and hands it to
     * the adapter.
     */
    List<Map<Integer, List<CompanyTimeModel>>> mRoomList;
    private String dateTempStr;
    public static final String WEEK = "week";
    /**
     * Last value given to setUserVisibleHint; system messages only patch a page that is visible.
     */
    boolean ifCurrentVisible=false;
    String mCurrentRoomId;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_company,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering below delivers any stored sticky events at once, so a refresh or system
        // message posted before this page existed reaches it here.
        week=getArguments().getInt(WEEK);
        // EventBus throws when the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        mRoomList=new ArrayList<>();
        mCompanyRv = getView().findViewById(R.id.company_recycleview);
        // Pull-to-refresh is only wired for today and later pages, so past pages cannot be pulled.
        if (week>=Utils.dateToWeek()){
            mCompanyRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // -1 asks for a full reload, which setCompanyListData redraws fully and, on
                    // today's page, scrolls to the current hour. The spinner is stopped at once,
                    // not when the data arrives.
                    mPresenter.getCompanyWeekData(week,-1);
                    mCompanyRv.setRefreshing(false);
                }
            });
        }
        mCompanyRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After the long scroll stops, the target row is among the visible rows, so the
                // second call takes the second case and aligns it to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mCompanyRv.getRecyclerView(), mToPosition);
                }
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ifCurrentVisible=isVisibleToUser;
        if (isVisibleToUser){
            // Data is reloaded every time the page becomes visible, not only the first time.
            getCompanyWeekData();
        }
    }
    private void getCompanyWeekData() {
        if (mPresenter==null){
            mPresenter=new CompanyWeekPresenter();
            mPresenter.attachView(this);
            // Read again here so the presenter call uses the argument even if onActivityCreated
            // has not run yet.
            week=getArguments().getInt(WEEK);
        }
        mPresenter.getCompanyWeekData(week,-1);
    }

    /**
     * position is -1 for a full load, or the row index to redraw after a booking attempt.
     */
    private void setCompanyListData(List<Map<Integer, List<CompanyTimeModel>>> mList,int position) {
        mRoomList.clear();
        mRoomList.addAll(mList);
        // The first data creates the adapter and layout manager; later calls reuse them.
        if (mAdapter==null){
            mAdapter=new CompanyListAdapter();
            mAdapter.setList(mList);
            mAdapter.setOnRoomListItemClickListener(this);
            mCompanyRv.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL,false));
            mCompanyRv.setAdapter(mAdapter);
        }else {
            mAdapter.setList(mList);
            // Only a positive row is redrawn alone; row 0 and -1 both redraw everything.
            if (position>0){
                mAdapter.notifyItemChanged(position);
            }else {
                mAdapter.notifyDataSetChanged();
            }
        }
        // The auto scroll runs only on today's page and only for a full load, so a reload after
        // booking leaves the list where it is.
        if (week==Utils.dateToWeek() && position<0){
            // Three rows above the current hour are kept in view: at hour 14 row 11 is targeted
            // and, if visible, moved to the top, making hour 14 the fourth row. At hour 1 the
            // target clamps to row 0.
            int moveToPosition = Utils.dateToHourse(System.currentTimeMillis())-3;
            if (moveToPosition<0){
                moveToPosition=0;
            }
            smoothMoveToPosition(mCompanyRv.getRecyclerView(),moveToPosition);
        }
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onRefreshData(CompanyRefreshModel refreshModel){
        // The tab position is 0-based and week is 1-based, so tab 2 reloads the page with week 3.
        // The event is removed whether or not this page matched, so pages that register later
        // never see it.
        if (refreshModel.getmCurrentTabPosition()+1==week){
            getCompanyWeekData();
        }
        EventBus.getDefault().removeStickyEvent(refreshModel);
    }
    /**
     * Set when a room is found or joined and cleared to an empty string on leaving.
     */
    String mCurrentAppointId;//当前直播的时间片id，心跳
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onCompanyPingRoom(CompanyRoomPingModel roomPingModel){
        if (mPresenter==null){
            return;
        }
        // The ping event is never removed from the sticky store, so a page that registers later
        // gets the last ping as soon as it registers.
        mPresenter.pingCompanyRoom(mCurrentAppointId);
    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onGetCompanyWeekData(Map<Integer, List<CompanyTimeModel>> data,int position) {
        List<Map<Integer, List<CompanyTimeModel>>> mList=new ArrayList<>();
        for (int i : data.keySet()) {
            // Only the first load with an empty dateTime reads the date; later loads keep the
            // first value.
            if (TextUtils.isEmpty(dateTime)){
                dateTime=data.get(i).get(0).getId();
                // The label and the posted date are made only when that slot's week value matches
                // this page.
                if (data.get(i).get(0).getWeekPoint()==week){
                    // For an id whose characters 4–7 are "0907", month "09" loses its leading zero
                    // and the label becomes "9.07 " plus this page's tab title.
                    String  month= dateTime.substring(4,6);
                    String  day= dateTime.substring(6,8);
                    if(month.startsWith("0")){
                        month= month.replaceFirst("0","");
                    }
                    dateTempStr = month + "."+day+" "+ CompanyActivity.tabTitle[week-1];
                    // the week's screen shows the date under this day's tab (its index is 0-based)
                    EventBus.getDefault().postSticky(new EventBusModel(week - 1, dateTime));
                }
            }
            Map<Integer, List<CompanyTimeModel>> mMap = new HashMap<>();
            mMap.put(i,data.get(i));
            mList.add(mMap);
        }
        setCompanyListData(mList,position);

    }

    @Override
    public void onCreateCompanyRoomSuccess(CreateCompanyModel mCreateCompanyModel,int position) {
        // The callback can arrive after the fragment has been detached, when there is no context
        // for a dialog.
        if (getContext() == null) {
            return;
        }
        appointmentSuccessDialog = DialogUtil.showOneButton(getActivity(), SdyApplication.getInstance().getString(R.string.company_appointment_success_title),
                String.format(SdyApplication.getInstance().getResources().getString(R.string.company_appointment_success_content),appointmentTime,compnaySuccessTime.toString()),
                SdyApplication.getInstance().getResources().getString(R.string.company_appointment_success_btn),
                new AlertDialog.AlertDialogListener() {
                    @Override
                    public boolean onClick(int position) {
                        // This position is the button index and hides the row position; 1 is the
                        // single button.
                        if (position==1){
                            appointmentSuccessDialog.dismiss();
                        }
                        return true;
                    }
                });
        // The row index is passed so only the booked row is redrawn when it is above row 0.
        mPresenter.getCompanyWeekData(week,position);
    }

    @Override
    public void onDeleteAppointment() {

    }

    @Override
    public void onGetRoomIdSuccess(String appointmentID,String roomID) {//获取直播间id
        // With no room id a new video room is created first and then joined; in that path the
        // current ids are only set later in onJoinCompanyRoom.
        if (TextUtils.isEmpty(roomID)){
            new TeamAVChatAction(AVChatType.VIDEO).createRoom(getActivity(), new TeamAVChatAction.CreateRoomListener() {
                @Override
                public void onCreateRoomSuccess(String account) {
                    mPresenter.joinCompanyRoom(account,appointmentID);
                }
            });
        }else {
            mCurrentRoomId=roomID;
            mCurrentAppointId=appointmentID;
            mPresenter.joinCompanyRoom(roomID,appointmentID);
        }
    }

    @Override
    public void onJoinCompanyRoom(JoinCompanyRoomModel mCompanyRoomModel) {//发起直播间回调
        if (getContext() == null) {
            return;
        }
        // These ids feed the room ping; the call length passed is the time left until the slot's
        // end time, measured against System.currentTimeMillis().
        mCurrentRoomId=mCompanyRoomModel.getRoomId();
        mCurrentAppointId=mCompanyRoomModel.getRoom().getId();
        AVChatKit.outgoingCompanyChatAppointment(getContext(),mCompanyRoomModel.getRoomId(),
                mCompanyRoomModel.getRoom().getEndTime()-System.currentTimeMillis(),
                mCompanyRoomModel.getRoom().getId());
    }

    @Override
    public void onGetMyAppointmentData(MyAppointMentCompanyModel myAppointment) {
    }

    @Override
    public void onLivelCompanyRoom() {//退出直播间回调
        // Cleared to empty strings, not null, so later pings send an empty id.
        mCurrentRoomId="";
        mCurrentAppointId="";

    }

    @Override
    public void onAppointmentFeiled(int position) {
        // A failed booking reloads with that row so the row shows the server's state again.
        mPresenter.getCompanyWeekData(week,position);
    }


    @Override
    public void onRoomItemClick(CompanyTimeModel companyTimeModel,int position) {
        // A slot without a user is free and opens the booking dialog. Otherwise, the user's own
        // slot at the current hour of today goes live. Any other booked slot opens the booker's
        // profile.
        if (TextUtils.isEmpty(companyTimeModel.getUserId())) {//预约
            // For dateTime characters "0907" and hour 9, the success text becomes "09月07日9:00" and
            // the booking text dateTempStr plus "  9:00 --10:00"; hours are not zero-padded.
            appointmentTime.delete(0,appointmentTime.length());
            compnaySuccessTime.delete(0,compnaySuccessTime.length());
            compnaySuccessTime.append(dateTime.substring(4,6)).append("月").append(dateTime.substring(6,8))
                    .append("日").append(companyTimeModel.getHourPoint()).append(":00");
            appointmentTime.append(dateTempStr+"  ").append(companyTimeModel.getHourPoint()).append(":")
                    .append("00 --").append(companyTimeModel.getHourPoint()+1).append(":00");
            yuyueDialog = DialogUtil.show(getActivity(),
                    SdyApplication.getInstance().getString(R.string.company_appointment_title),
                    String.format(SdyApplication.getInstance().getResources().getString(R.string.company_appointment_time),appointmentTime),
                                SdyApplication.getInstance().getResources().getString(R.string.company_appointment_cancle),
                                SdyApplication.getInstance().getResources().getString(R.string.company_appointment_submit),
                                new AlertDialog.AlertDialogListener() {
                        @Override
                        public boolean onClick(int which) {
                            // 0 is cancel and 1 is submit; submit passes the slot id and its row,
                            // which comes back in onCreateCompanyRoomSuccess or
                            // onAppointmentFeiled.
                            if (which == 0) {
                                yuyueDialog.dismiss();
                            } else if (which == 1) {
                                yuyueDialog.dismiss();
                                mPresenter.createCompanyRoom(companyTimeModel.getId(),position);
                            }
                            return true;
                        }
                    });
        }else {//通话
            // All three must hold to go live, so the user's own slot at another hour or on another
            // day opens their profile instead.
            if (companyTimeModel.getUserId().equals(Utils.getUserId(getContext())) && week == Utils.dateToWeek()
                    && companyTimeModel.getHourPoint()==Utils.dateToHourse(System.currentTimeMillis())){
                mPresenter.getCompanyRoomId(companyTimeModel.getId());
            }else {
                Intent intent=new Intent(getActivity(), UserBaseInfoActivity.class);
                // The booker's user id goes in as the account extra.
                intent.putExtra("account", companyTimeModel.getUserId());
                startActivity(intent);
            }

        }
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onSystemMessageGet(SystemMessageModel messageModel){//收到系统消息
        SystemMessageModel.CompanyAppointmentModel mCompanyAppointmentModel=messageModel.getmCompanyAppointmentModel();
        // The hour bound keeps the row lookup in range. Every registered page receives the
        // message, and only the visible matching page applies it and removes it from the sticky
        // store.
        if (ifCurrentVisible && week==mCompanyAppointmentModel.getWeekPoint() && mAdapter!=null
                && mCompanyAppointmentModel.getHourPoint()<mRoomList.size()){
            // Row h holds hour h, as the scroll to the current hour counts. That row's map is then
            // looked up by the hour key.
            int targetPosition=mCompanyAppointmentModel.getHourPoint();
            List<CompanyTimeModel> tempList=mRoomList.get(targetPosition).get(mCompanyAppointmentModel.getHourPoint());
            for (CompanyTimeModel timeModel:tempList){
                // A row holds several slots, so the one to update is found by appointment id.
                if (timeModel.getId().equals(mCompanyAppointmentModel.getAppointId())){
                    timeModel.setAppointStatus(mCompanyAppointmentModel.getAppointStatus());
                    timeModel.setHeadpic(mCompanyAppointmentModel.getHeadpic());
                    timeModel.setUserId(mCompanyAppointmentModel.getUserId());
                }
            }
            // The adapter is pointed at mRoomList, the list holding the edits, and only that row
            // is redrawn.
            mAdapter.setList(mRoomList);
            mAdapter.notifyItemChanged(targetPosition);
            EventBus.getDefault().removeStickyEvent(messageModel);
        }
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param mRecyclerView 要滚动的RecyclerView
     * @param position      要跳转的位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // firstItem and lastItem are layout positions of the first and last attached children, so
        // a target between them is on screen.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // The offset is a child index, so it must fall within the attached children before
            // getChildAt is used.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // Scrolling by the child's top moves it to the top: with firstItem 5 and target 8,
                // child 3's top offset is scrolled.
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // 再通过onScrollStateChanged控制
            mToPosition = position;
            // The target was off screen, so the list only scrolled it into view; the scroll
            // listener reads this flag to finish the move.
            mShouldScroll = true;
        }
    }
}
