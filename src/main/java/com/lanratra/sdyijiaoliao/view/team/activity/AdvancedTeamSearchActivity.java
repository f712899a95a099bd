/*
 * Lets the user type a team id and look it up through the IM UI kit's team provider. A team that
 * is found opens its chat as the signed-in user and closes this screen; otherwise a message is
 * shown. The keyboard's search or done key and the search button both go through search, which
 * also rejects blank input.
 */
package com.lanratra.sdyijiaoliao.view.team.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;

/**
 * 按群号查找群，找到后进入群聊
 */
public class AdvancedTeamSearchActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    private EditText ev_team_search;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdvancedTeamSearchActivity.class));
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_advanced_team_search);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.team_search_title);
        im_back.setOnClickListener(this);
        ev_team_search = (EditText) findViewById(R.id.ev_team_search);
        // Search and done are handled and consumed by returning true. Any other action returns
        // false, so the editor's default handling still runs.
        ev_team_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_team_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            // The text is trimmed, so input made only of spaces counts as empty in search.
            case R.id.tv_team_search:
                search(ev_team_search.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void search(final String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            showMsg(getString(R.string.team_search_empty));
            return;
        }
        // The lookup is asynchronous. The chat is opened with the id the user typed, not with one
        // read from result.
        NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
            @Override
            public void onResult(boolean success, Team result, int code) {
                if (success && result != null) {
                    SessionHelper.startTeamSession(AdvancedTeamSearchActivity.this, teamId,
                            Utils.getUserId(AdvancedTeamSearchActivity.this));
                    // Finishing here keeps the search screen out of the back stack behind the
                    // chat.
                    finish();
                } else {
                    // Both a failed call and a successful call that returns no team end here.
                    showMsg(getString(R.string.team_search_not_found));
                }
            }
        });
    }
}
