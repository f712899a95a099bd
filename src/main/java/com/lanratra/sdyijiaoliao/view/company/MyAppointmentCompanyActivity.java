/*
 * Lists the user's appointments in a paged SuperRecyclerView, loading pages through
 * CompanyWeekPresenter and turning row clicks from MyAppointmentCompanyAdapter into confirmation
 * dialogs. Confirming play runs a chain of calls: getCompanyRoomId, then join either the returned
 * room or a newly created video room, then open the call through AVChatKit. mCurrentRoomId and
 * mCurrentAppointId record the joined room, so onRestart can send a leave request, and
 * onLivelCompanyRoom clears them afterwards. Confirming cancel sends cancelAppointment and reloads
 * from page 1. pageNum is shared by the first load, pull-to-refresh, load-more and the reload
 * after a cancellation.
 */
package com.lanratra.sdyijiaoliao.view.company;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.community.widgets.DivItemDecoration;
import com.lanratra.sdyijiaoliao.dialog.AlertDialog;
import com.lanratra.sdyijiaoliao.dialog.DialogUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.session.action.TeamAVChatAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAppointmentCompanyActivity extends BaseHavePreandNextTitleActivity implements ICompanyWeekView, MyAppointmentCompanyAdapter.CompanyRoomListItmeClickListener{

    CompanyWeekPresenter mPresenter;
    SuperRecyclerView recyclerView;
    MyAppointmentCompanyAdapter mAdapter;
    /**
     * The adapter receives this same list through setList, so clearing or appending here and then
     * calling notifyDataSetChanged is how the rows change.
     */
    List<MyAppointMentCompanyModel.MyAppointModel> mList;

    /**
     * Next page to request. Refresh and cancellation reset it to 1, and setLoadmoreData increments
     * it after each page that is not the last.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.my_appointment));
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_next_step.setVisibility(View.INVISIBLE);
        recyclerView = (SuperRecyclerView) this.findViewById(R.id.super_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
        // Stretches the load-more progress view to the full list width.
        recyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mList = new ArrayList<>();
        mPresenter = new CompanyWeekPresenter();
        // Attach before the first request, because every presenter callback reaches this activity
        // through getView().
        mPresenter.attachView(this);
        mPresenter.getMyAppointmentData(pageNum,pageSize);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                mPresenter.getMyAppointmentData(pageNum,pageSize);
                // The refresh spinner is hidden straight away, not when the reply arrives.
                recyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.activity_my_appointment_company);
    }

    @Override
    public void onGetCompanyWeekData(Map<Integer, List<CompanyTimeModel>> list, int clickPosition) {

    }

    @Override
    public void onCreateCompanyRoomSuccess(CreateCompanyModel data,int position) {

    }

    /**
     * A non-empty mCurrentRoomId means a room was joined and still needs a leave request; both ids
     * are set on join and cleared on leave.
     */
    String mCurrentRoomId,mCurrentAppointId;

    @Override
    public void onGetRoomIdSuccess(String appointId, String roomId) {
        // With no room on the server yet, a video room is created first and its id is joined. The
        // ids are stored only later, in onJoinCompanyRoom.
        if(TextUtils.isEmpty(roomId)){
            TeamAVChatAction mTeamAVChatAction = new TeamAVChatAction(AVChatType.VIDEO);
            mTeamAVChatAction.createRoom(MyAppointmentCompanyActivity.this, new TeamAVChatAction.CreateRoomListener() {
                @Override
                public void onCreateRoomSuccess(String roomId) {
                    mPresenter.joinCompanyRoom(roomId,appointId);
                }
            });
        }else{
            mCurrentRoomId = roomId;
            mCurrentAppointId = appointId;
            mPresenter.joinCompanyRoom(mCurrentRoomId,appointId);
        }
    }

    @Override
    public void onJoinCompanyRoom(JoinCompanyRoomModel data) {
        mCurrentRoomId = data.getRoomId();
        mCurrentAppointId = data.getRoom().getId();
        // The third argument is the room's end time minus the current time in the units of
        // System.currentTimeMillis(). For example, an end time 1,800,000 after now gives
        // 1,800,000.
        AVChatKit.outgoingCompanyChatAppointment(this,data.getRoomId(),data.getRoom().getEndTime()- System.currentTimeMillis(),data.getRoom().getId());

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onLivelCompanyRoom() {
        // Cleared so a later onRestart does not send a second leave request for the same room.
        mCurrentRoomId ="";
        mCurrentAppointId = "";
    }

    @Override
    public void onGetMyAppointmentData(MyAppointMentCompanyModel data) {
        // An empty later page changes neither the list nor the paging and only hides progress.
        if(data.getList() !=null&&data.getList().size()>0) {
            // Page 1 replaces the list, for the first load, a refresh or a cancellation. Later
            // pages append to it.
            if(pageNum == 1){
                mList.clear();
            }
            mList.addAll(data.getList());
            // The adapter is created with the first non-empty page. Until then the list has no
            // adapter, and the empty-page branch below skips clearing it.
            if (mAdapter == null) {
                mAdapter = new MyAppointmentCompanyAdapter();
                mAdapter.setOnRoomListItemClickListener(this);
                mAdapter.setList(mList);
                recyclerView.setAdapter(mAdapter);
            }else{
                mAdapter.notifyDataSetChanged();
            }
            setLoadmoreData(data);
        }else{
            // An empty page 1 (e.g. after cancelling the last one) empties the list.
            if (pageNum == 1 && mAdapter != null) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            recyclerView.hideProgress();
            recyclerView.setLoadingMore(false);
            recyclerView.hideMoreProgress();
        }
    }

    /**
     * On the last page the load-more listener is removed, so scrolling asks for nothing more.
     * Otherwise pageNum moves on and the listener is installed again. For example, page 1 not
     * being last sets pageNum to 2, and reaching the end of the list requests page 2.
     */
    private void setLoadmoreData(MyAppointMentCompanyModel data) {
        if (data.isLastPage()) {
            showError(getString(R.string.load_end));
            recyclerView.setLoadingMore(false);
            recyclerView.removeMoreListener();
            recyclerView.hideMoreProgress();
        } else {
            pageNum++;
            // Registered again after each non-last page with a threshold of 1 item. Each request
            // uses whatever pageNum holds when the callback fires.
            recyclerView.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                    mPresenter.getMyAppointmentData(pageNum, pageSize);
                }
            }, 1);
        }
    }

    @Override
    public void onDeleteAppointment() {
        // Reloads from the start rather than removing one row, so the list shows the server's
        // state after the cancellation.
        pageNum = 1;
        mPresenter.getMyAppointmentData(pageNum,pageSize);
    }

    /**
     * The position is ignored here; any failure just stops the refresh, load-more and
     * more-progress indicators.
     */
    @Override
    public void onAppointmentFeiled(int position) {
        recyclerView.hideProgress();
        recyclerView.setLoadingMore(false);
        recyclerView.hideMoreProgress();
    }
    /**
     * Kept as fields so the dialog listeners, created in the same call that builds the dialog, can
     * dismiss them.
     */
    Dialog cancelDialog,playDialog;
    @Override
    public void onRoomItemClick(final MyAppointMentCompanyModel.MyAppointModel myAppointModel, int type) {
        switch (type){
            case MyAppointmentCompanyAdapter.PLAY:
                playDialog = DialogUtil.show(MyAppointmentCompanyActivity.this, SdyApplication.getInstance().getString(R.string.tip),SdyApplication.getInstance().getResources().getString(R.string.income_appointment_company_room), SdyApplication.getInstance().getResources().getString(R.string.update_cancle), SdyApplication.getInstance().getResources().getString(R.string.sure), new AlertDialog.AlertDialogListener() {
                    @Override
                    public boolean onClick(int which) {
                        // which 0 only closes the dialog, and which 1 closes it and starts the
                        // room lookup for this appointment.
                        if (which == 0) {
                            playDialog.dismiss();
                        } else if (which == 1) {
                            playDialog.dismiss();
                            mPresenter.getCompanyRoomId(myAppointModel.getId());
                        }
                        return true;
                    }
                });
                break;
            case MyAppointmentCompanyAdapter.CANCLE:
                // Built in the same format as the adapter's row text, then placed into the
                // cancellation message string.
                final String timeStr = Utils.dateToToday( myAppointModel.getStartTime())+" "+
                        Utils.dateToWeek( myAppointModel.getStartTime())+" "+
                        Utils.dateToHAM( myAppointModel.getStartTime())+"——"+Utils.dateToHAM(myAppointModel.getEndTime());
                cancelDialog = DialogUtil.show(MyAppointmentCompanyActivity.this, SdyApplication.getInstance().getString(R.string.company_appointment_cancle),
                        String.format(SdyApplication.getInstance().getResources().getString(R.string.cancel_company_appointment_content),timeStr),
                        SdyApplication.getInstance().getResources().getString(R.string.give_a_thought_to), SdyApplication.getInstance().getResources().getString(R.string.sure), new AlertDialog.AlertDialogListener() {
                    @Override
                    public boolean onClick(int which) {
                        // which 0 only closes the dialog, and which 1 closes it and sends the
                        // cancellation for this appointment's id.
                        if (which == 0) {
                            cancelDialog.dismiss();
                        } else if (which == 1) {
                            cancelDialog.dismiss();
                            mPresenter.cancelAppointment(myAppointModel.getId());
                        }
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity becomes visible again, such as after the AVChatKit call screen.
        // The leave request is sent only if a room id was recorded by joining.
        if(!TextUtils.isEmpty(mCurrentRoomId)){
            //离开会议室
            mPresenter.leverCompanyRoom(mCurrentRoomId,mCurrentAppointId);
        }
    }
}
