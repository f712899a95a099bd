/*
 * Group menu screen that opens group info or stock division for the team id passed to start. A
 * child screen that returns the result code RESULTCODE makes this activity finish too, so the user
 * goes straight back past this menu.
 */
package com.lanratra.sdyijiaoliao.view.workgroup;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

public class MyGroupActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {


    private static final String TeamId = "TeamId";
    /**
     * Result code a child screen sets to close this menu as well. StockDividedAcitivty sets it
     * when it heads to the group chat and when it passes a close request up.
     */
    public static final int RESULTCODE = 3;
    /**
     * teamId
     */
    private String teamId;

    /**
     * 启动本界面
     *
     * @param context
     */
    public static void start(Context context, String teamId,String tid) {
        Intent intent = new Intent(context, MyGroupActivity.class);
        intent.putExtra(TeamId,teamId);
        // The tid extra is stored under a literal key and is read again only when group info is
        // opened.
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.mygroup);

        findViewById(R.id.rl_group_info).setOnClickListener(this);
        findViewById(R.id.rl_stock_right).setOnClickListener(this);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_mygroup);
        // The team id is read once here and reused for both child screens.
        teamId =getIntent().getStringExtra(TeamId);
    }

    /**
     * 处理点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_group_info:
                //群信息
                EditGroupInfoAcitvity.startForResult(this,teamId, getIntent().getStringExtra("tid"));
                break;
            case R.id.rl_stock_right:
                //股权分配
                StockDividedAcitivty.start(this,teamId);
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULTCODE){
            finish();
        }
    }
}
