/*
 * Shows who has and hasn't read a group message you sent. start passes only the message uuid.
 * initView looks the message up again, asks AckModelRepository for its ack info as LiveData, and
 * on each update stores it, fills both tab counts and lists the unread members. The two tabs
 * switch the list between the stored unread and read accounts, shown as display names.
 */
package com.lanratra.sdyijiaoliao.view.session.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.session.model.AckModelRepository;
import com.lanratra.sdyijiaoliao.view.session.model.AckMsgReminderId;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群消息的已读回执：点击聊天中自己所发群消息下的“N人未读”进入，按未读、已读列出群成员
 */
public class AckMsgInfoActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    private static final String EXTRA_UUID = "uuid";

    private TextView tv_ack_unread;
    private TextView tv_ack_read;
    private ListView lv_ack_members;
    private TeamMsgAckInfo ackInfo;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, AckMsgInfoActivity.class);
        // Only the uuid goes into the Intent; the IMMessage is read again in initView.
        intent.putExtra(EXTRA_UUID, message.getUuid());
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_ack_msg_info);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.ack_msg_info);
        im_back.setOnClickListener(this);
        tv_ack_unread = (TextView) findViewById(R.id.tv_ack_unread);
        tv_ack_read = (TextView) findViewById(R.id.tv_ack_read);
        tv_ack_unread.setOnClickListener(this);
        tv_ack_read.setOnClickListener(this);
        lv_ack_members = (ListView) findViewById(R.id.lv_ack_members);

        // Blocking local query by uuid; if no message is found, the page closes at once.
        List<IMMessage> messages = NIMClient.getService(MsgService.class)
                .queryMessageListByUuidBlock(Collections.singletonList(getIntent().getStringExtra(EXTRA_UUID)));
        if (messages.isEmpty()) {
            finish();
            return;
        }
        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        new AckModelRepository().getMsgAckInfo(messages.get(0)).observe(this, new Observer<TeamMsgAckInfo>() {
            @Override
            public void onChanged(@Nullable TeamMsgAckInfo info) {
                ackInfo = info;
                // The counts are list sizes, e.g. 3 unread and 5 read accounts fill the two format
                // strings with 3 and 5.
                tv_ack_unread.setText(getString(R.string.ack_msg_unread, info.getUnAckAccountList().size()));
                tv_ack_read.setText(getString(R.string.ack_msg_read, info.getAckAccountList().size()));
                // Each update resets the page to the unread tab.
                showMembers(AckMsgReminderId.UNREAD);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_ack_unread:
                showMembers(AckMsgReminderId.UNREAD);
                break;
            case R.id.tv_ack_read:
                showMembers(AckMsgReminderId.READ);
                break;
        }
    }

    /** 列出未读或已读（AckMsgReminderId）的群成员名字 */
    private void showMembers(int reminderId) {
        // Tab taps before the first ack update do nothing.
        if (ackInfo == null) {
            return;
        }
        // Any id other than READ shows the unread accounts.
        List<String> accounts = reminderId == AckMsgReminderId.READ ? ackInfo.getAckAccountList() : ackInfo.getUnAckAccountList();
        List<String> names = new ArrayList<>();
        for (String account : accounts) {
            // Names are looked up one by one, in the order of the account list.
            names.add(UserInfoHelper.getUserDisplayName(account));
        }
        // The chosen tab uses main_green and the other uses color_black_333333.
        int selected = getResources().getColor(R.color.main_green);
        int normal = getResources().getColor(R.color.color_black_333333);
        tv_ack_unread.setTextColor(reminderId == AckMsgReminderId.UNREAD ? selected : normal);
        tv_ack_read.setTextColor(reminderId == AckMsgReminderId.READ ? selected : normal);
        // A new adapter is set on every switch.
        lv_ack_members.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
