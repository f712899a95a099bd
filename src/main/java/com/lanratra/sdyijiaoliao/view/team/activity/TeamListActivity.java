/*
 * Shows a titled screen holding one TeamGroupFragement, which receives the team type given to
 * start as its argument. Apart from that, this activity handles only its back button.
 */
package com.lanratra.sdyijiaoliao.view.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.team.fragment.TeamGroupFragement;

/**
 * 群聊列表：一种群类型（如 131074 高级群）的全部群，点击进入群聊
 */
public class TeamListActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    public static void start(Context context, int itemType) {
        Intent intent = new Intent(context, TeamListActivity.class);
        // The same key names the intent extra and the fragment argument, so the value given to
        // start reaches the fragment unchanged.
        intent.putExtra(TeamGroupFragement.EXTRA_DATA_ITEM_TYPES, itemType);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_team_list);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.team_list_title);
        im_back.setOnClickListener(this);
        TeamGroupFragement fragment = new TeamGroupFragement();
        Bundle bundle = new Bundle();
        bundle.putInt(TeamGroupFragement.EXTRA_DATA_ITEM_TYPES,
                getIntent().getIntExtra(TeamGroupFragement.EXTRA_DATA_ITEM_TYPES, 131074));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_team_group, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back_right_with_text) {
            finish();
        }
    }
}
