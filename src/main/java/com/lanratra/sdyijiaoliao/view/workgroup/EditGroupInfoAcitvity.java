/*
 * Edits an existing group's info by hosting EditGroupInfoFragment with start type 1, the team id
 * and the tid. It is opened for result with request code 200. When the fragment's save button
 * fires, this screen asks the fragment to save, sets result 3 and closes.
 */
package com.lanratra.sdyijiaoliao.view.workgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.fragment.EditGroupInfoFragment;

public class EditGroupInfoAcitvity extends
        BaseHavePreandNextTitleActivity implements View.OnClickListener, EditGroupInfoFragment.onSaveButonClickListener {
    private String teamId;
    public static final String TEAMID ="teamId";
    public static final String TID ="tid";
    private EditGroupInfoFragment editGroupInfoFragment;

    /**
     * The context must be an Activity, since it is cast in order to start for result.
     */
    public static void startForResult(Context context, String teamId, String tid) {
        Intent intent = new Intent(context, EditGroupInfoAcitvity.class);
        intent.putExtra(TEAMID, teamId);
        intent.putExtra(TID, tid);
        ((Activity)context).startActivityForResult(intent, 200);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_edit_team_info);
        // teamId is read here and used by initView when building the fragment's bundle.
        teamId = getIntent().getStringExtra(TEAMID);
    }

    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.mygroup);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        editGroupInfoFragment = new EditGroupInfoFragment();
        editGroupInfoFragment.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString(TEAMID, teamId);
        bundle.putString(TID, getIntent().getStringExtra(TID));
        // Start type 1 marks this host as the edit screen, against 0 in the authentication flow.
        bundle.putInt("starttype", 1);
        editGroupInfoFragment.setArguments(bundle);
        transaction.add(R.id.fl_edit_info, editGroupInfoFragment);
        transaction.show(editGroupInfoFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
        }
    }

    @Override
    public void onSaveBtnClick() {
        // Saving is delegated back to the fragment; result 3 is set right after that call, and
        // then the screen finishes.
        editGroupInfoFragment.saveData();
        setResult(3);
        finish();
    }
}
