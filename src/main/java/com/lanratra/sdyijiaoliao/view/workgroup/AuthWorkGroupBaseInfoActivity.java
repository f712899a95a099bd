/*
 * Runs the first step of a work-group authentication flow. It reads the team ids from the
 * launching intent and embeds an EditGroupInfoFragment in start mode 0. It also registers itself
 * as that fragment's save listener. A save opens the stock step for result, and when that step
 * returns result code 3 this screen closes too, so both leave together. The back control opens the
 * team chat session for tId and then finishes.
 */
package com.lanratra.sdyijiaoliao.view.workgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.api.NimUIKit;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.fragment.EditGroupInfoFragment;

public class AuthWorkGroupBaseInfoActivity extends
        BaseHavePreandNextTitleActivity implements View.OnClickListener, EditGroupInfoFragment.onSaveButonClickListener {
    /**
     * Team id used to open the chat session; it travels under the intent key "tid", separate from
     * teamId.
     */
    private String tId;
    private static final String TEAMID = "teamid";
    /**
     * Team id read from the "teamid" extra; it is forwarded to the fragment and to the stock step.
     */
    private String teamId;
    private ImageView im_circle_1;
    private EditGroupInfoFragment editGroupInfoFragment;

    /**
     * Starts the screen without asking for a result; teamId and tId are each stored under their
     * own extra key.
     */
    public static void start(Context context, String teamId, String tId) {
        Intent intent = new Intent(context, AuthWorkGroupBaseInfoActivity.class);
        intent.putExtra(TEAMID, teamId);
        intent.putExtra("tid", tId);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        // The ids are read here, so initView can pass them into the fragment's bundle.
        teamId = getIntent().getStringExtra(TEAMID);
        tId = getIntent().getStringExtra("tid");
        setContentView(R.layout.act_auth_workgroup_baseinfo);
    }

    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.mygroup);
        im_circle_1 = (ImageView) findViewById(R.id.im_circle_1);
        // Only the first circle is selected here, while the stock screen also selects the second
        // circle and the line.
        im_circle_1.setSelected(true);
        editGroupInfoFragment = new EditGroupInfoFragment();
        editGroupInfoFragment.setListener(this);
        Bundle bundle = new Bundle();
        // Start type 0 here, against 1 in EditGroupInfoAcitvity, is how the shared fragment learns
        // which screen hosts it.
        bundle.putInt("starttype", 0);
        bundle.putString("teamId", teamId);
        bundle.putString("tid", tId);
        editGroupInfoFragment.setArguments(bundle);
        // The fragment goes into the layout's container and is committed at once, so it appears on
        // first display.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_auth_workgroup_baseinfo, editGroupInfoFragment);
        transaction.show(editGroupInfoFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_right_with_text:
                // Going back opens the team chat for tId first, then finishes this screen.
                NimUIKit.startTeamSession(this, tId, Utils.getUserId(this));
                finish();
                break;
        }
    }

    @Override
    public void onSaveBtnClick() {
        // Request code 200 is used, and onActivityResult below reacts only to the result code.
        AuthWorkGroupStockAcitivity.startForResult(this, teamId, tId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the stock page returns 3 once the flow is done
        if (resultCode == 3) {
            finish();
        }

    }
}
