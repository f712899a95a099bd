/*
 * Screen that forms a group by listing proposed members, drawing a closed route through their
 * locations on an AMap and animating a marker along it. The presenter delivers a captain through
 * showCaptionInfo and further members through initMembers. Both append to the shared members list,
 * which feeds the list adapter, the route and the group creation request. Refreshing clears
 * members, the marker and the map overlays, then asks the presenter for the captain again. After
 * the group is created, a tip message is saved locally in the team session, the team is created
 * and the screen closes.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.AIGroupMember;
import com.lanratra.sdyijiaoliao.bean.UserGroup;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.adapter.AIGroupMemberAdapter;
import com.lanratra.sdyijiaoliao.view.main.presenter.AIGroupPresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IAIGroupView;
import com.lanratra.sdyijiaoliao.view.team.TeamCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIMakeGroup extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IAIGroupView {
    private AMap aMap;
    private MapView mapView;
    private AIGroupPresenter mPresenter;

    private AIGroupMemberAdapter memberAdapter;
    private List<AIGroupMember> members = new ArrayList<>();
    private ListView lv_memberlist;

    private SmoothMoveMarker moveMarker;

    private static final int START_STATUS = 0;
    private static final int MOVE_STATUS = 1;
    private static final int PAUSE_STATUS = 2;
    private static final int FINISH_STATUS = 3;
    /**
     * The code here only assigns START_STATUS and FINISH_STATUS, and only FINISH_STATUS is read,
     * by the refresh branch of onClick.
     */
    private int mMarkerStatus = START_STATUS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView and mPresenter are assigned in initView, and these calls need them non-null, so
        // initView must already have run inside super.onCreate.
        mapView.onCreate(savedInstanceState);
        mPresenter.getCaptainInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The marker draws on aMap, so it is stopped and released before mapView.onDestroy tears
        // the map down.
        if (moveMarker != null) {
            moveMarker.stopMove();
            moveMarker.destroy();
            moveMarker = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void initPage() {
        setContentView(R.layout.make_group_by_ai);
    }

    /**
     * The cast requires context to be an Activity; any other Context throws ClassCastException.
     */
    public static void startActivityForResult(Context context, int code) {
        Intent intent = new Intent();
        intent.setClass(context, AIMakeGroup.class);
        ((Activity) context).startActivityForResult(intent, code);
    }

    @Override
    protected void initView() {
        mPresenter = new AIGroupPresenter();
        mPresenter.attachView(this);
        tv_title.setText(R.string.ai_make_group);
        im_back.setOnClickListener(this);
        tv_next_step.setText(R.string.refresh);
        tv_next_step.setTextColor(getResources().getColor(R.color.color_65DC32));
        tv_next_step.setOnClickListener(this);
        tv_next_step.setVisibility(View.VISIBLE);
        ((Button) (findViewById(R.id.btn_ai_group_make))).setOnClickListener(this);
        mapView = findViewById(R.id.map);
        lv_memberlist = findViewById(R.id.lv_ai_list);
        memberAdapter = new AIGroupMemberAdapter(this, members);
        lv_memberlist.setAdapter(memberAdapter);
        // The AMap instance is taken once from the MapView and reused for the route, the camera
        // and the marker.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    /**
     * Draws the route line, fits the camera to all route points and prepares a marker that travels
     * the closed route; it does not start the movement, which initMembers does.
     */
    private void initMoveMarker() {
        addPolylineInPlayGround();
        List<LatLng> list = readLatLngs();
        // With no usable locations the polyline is still added but moveMarker stays null, which is
        // why initMembers checks it before starting.
        if (list.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i));
        }
        LatLngBounds bounds = builder.build();
        // The bounds include every point, so all members stay visible with 100 pixels of padding
        // around the edges.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        moveMarker = new SmoothMoveMarker(aMap);
        mMarkerStatus = START_STATUS;
        moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.logo));
        moveMarker.setPoints(list);
        // One total duration covers the whole loop, so the marker moves faster when the route is
        // longer.
        moveMarker.setTotalDuration(10);
        moveMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(final double distance) {
                Log.i("MY", "distance:  " + distance);
                // The status write is moved to the UI thread, where onClick reads mMarkerStatus; a
                // remaining distance of 0 marks the trip as finished.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (distance == 0) {
                            mMarkerStatus = FINISH_STATUS;
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns each member location string "lat,lng" into a LatLng; for example "30.5,114.3" gives
     * latitude 30.5 and longitude 114.3.
     */
    private List<LatLng> readLatLngs() {
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < members.size(); i++) {
            String s = members.get(i).getLocation();
            if (s != null) {
                String strs[] = s.split(",");
                // showCaptionInfo writes a missing coordinate as the text "null", so a member is
                // skipped when either half equals "null".
                if (!strs[0].equals("null") && !strs[1].equals("null"))
                    points.add(new LatLng(Double.valueOf(strs[0]), Double.valueOf(strs[1])));
            }
        }
        // close the route back to the first point
        if (!points.isEmpty()) {
            // With members at A, B and C the list becomes A, B, C, A; a single point gives A, A.
            points.add(points.get(0));
        }
        return points;
    }

    /**
     * Reads the points again rather than sharing initMoveMarker's list, so both see the same
     * members.
     */
    private void addPolylineInPlayGround() {
        List<LatLng> list = readLatLngs();
        List<LatLng> passedList = new ArrayList<LatLng>();
        aMap.addPolyline(new PolylineOptions().
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.nim_g_download_progress_bar)).
                addAll(list).useGradient(true).
                width(10));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The captain is requested once, in onCreate, not on every start.
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.righttext_imgback:
                UMUtil.event(this, "statusRefreshTeam", "刷新组队");
                // The marker is stopped only while it may still be moving; once set to null, a
                // later refresh or onDestroy skips it.
                members.clear();
                if (mMarkerStatus != FINISH_STATUS && moveMarker != null) {
                    moveMarker.stopMove();
                    moveMarker.destroy();
                }
                moveMarker = null;
                // Removes the route polyline and the marker drawing together before the presenter
                // reloads the captain and members.
                aMap.clear();
                mPresenter.getCaptainInfo();
                break;
            case R.id.btn_ai_group_make:
                // Sends the current members, captain included if showCaptionInfo ran, to the
                // presenter.
                mPresenter.creatGroup(members);
                break;
        }
    }


    @Override
    public void showError(String error) {
        // The message is set before the progress dialog is dismissed.
        DialogMaker.setMessage(error);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showCaptionInfo(UserInfo teamCaptionInfo) {
        AIGroupMember captionInfo = new AIGroupMember();
        captionInfo.setId(teamCaptionInfo.getId());
        captionInfo.setHeadpic(teamCaptionInfo.getHeadpic());
        captionInfo.setNickName(teamCaptionInfo.getNickName());
        captionInfo.setSkills(teamCaptionInfo.getSkillNames());
        // Written as "latitude,longitude" so readLatLngs can split it at the comma; a null value
        // becomes the text "null".
        captionInfo.setLocation(teamCaptionInfo.getLatitude() + "," + teamCaptionInfo.getLongitude());
        // The adapter is not notified here; initMembers notifies it after adding the rest.
        members.add(captionInfo);
    }


    @Override
    public void initMembers(List<AIGroupMember> groupMemberList) {
        // Appends after any captain already added, then refreshes the list before building the
        // route from the full list.
        members.addAll(groupMemberList);
        memberAdapter.notifyDataSetChanged();
        initMoveMarker();
        if (moveMarker != null) {
            moveMarker.startSmoothMove();
        }
    }

    @Override
    public void startTeamMessage(UserGroup userGroup, List<String> accounts) {
        Map<String, Object> content = new HashMap<>(1);
        content.put("content", "战队组建成功，请队长点击下方“+”进行认证，完成认证后就可以一起接单赚钱啦");
        // A tip in the new team's session, built from the group's team id, carries the text in its
        // remote extension.
        IMMessage message = MessageBuilder.createTipMessage(userGroup.gettId(), SessionTypeEnum.Team);
        message.setRemoteExtension(content);
        CustomMessageConfig config = new CustomMessageConfig();
        // The tip does not raise the unread count, is marked sent, and is only stored on the
        // device, with notification off.
        config.enableUnreadCount = false;
        message.setConfig(config);
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
        // The team is created from the same team id and group name, then the screen closes.
        TeamCreateHelper.createAdvancedTeam(this, userGroup.gettId(), userGroup.getGroupName());
        finish();
    }

}
