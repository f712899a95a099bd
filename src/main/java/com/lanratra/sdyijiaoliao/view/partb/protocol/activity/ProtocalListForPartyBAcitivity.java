/*
 * Hosts two tabbed protocol lists in one container and switches between a waiting-to-sign fragment
 * and a signed fragment. Each tab click updates the selected state of both tab labels and runs one
 * fragment transaction. That transaction adds the chosen fragment if it does not exist yet, hides
 * both fragments, then shows the chosen one. The two fragment fields are shared state: they are
 * null until first used and are re-bound from the FragmentManager by tag after the activity is
 * recreated. Page tracking starts in onResume and ends in onPause under the same label.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.partb.protocol.fragment.SignedProtocalFg;
import com.lanratra.sdyijiaoliao.view.partb.protocol.fragment.WaitingSignedProtocalFg;

public class ProtocalListForPartyBAcitivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, ProtocalListForPartyBAcitivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_proposallist_partyb);
        // After recreation the FragmentManager has already restored the fragments. Binding the
        // fields by the same tags used in add() keeps the init methods from adding duplicates into
        // the container.
        if (savedInstanceState != null)
        {
            FragmentManager manager = getSupportFragmentManager();
            waitforFg = (WaitingSignedProtocalFg) manager.findFragmentByTag("waitforFg");
            signedProtocalFg = (SignedProtocalFg) manager.findFragmentByTag("signedProtocalFg");
        }
        // initView always selects the waiting tab, so a recreated screen comes back on that tab
        // whatever was shown before.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same label is passed to UMUtil.end in onPause so the start and end calls pair up.
        UMUtil.start(ProtocalListForPartyBAcitivity.this,"乙方合同列表页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(ProtocalListForPartyBAcitivity.this,"乙方合同列表页面");
    }

    private void initView()
    {
        findViewById(R.id.im_back_right_with_text).setOnClickListener(this);
        findViewById(R.id.lefttext_imgback).setVisibility(View.GONE);
        findViewById(R.id.righttext_imgback).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.tv_tile_imgback_textright);
        title.setText("协议");
        tv_my_proposal = (TextView) findViewById(R.id.tv_proposal_tab);
        tv_my_proposal.setText("待签合同");
        tv_my_proposal.setOnClickListener(this);

        // The waiting tab starts selected to match the fragment shown by
        // initWaitingSignedProposallistFG below.
        tv_my_proposal.setSelected(true);
        tv_collected_proposal= (TextView) findViewById(R.id.tv_proposal_collection_tab);
        tv_collected_proposal.setText("已签合同");
        tv_collected_proposal.setOnClickListener(this);
        initWaitingSignedProposallistFG();
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_proposal_tab:
                tv_my_proposal.setSelected(true);
                tv_collected_proposal.setSelected(false);
                initWaitingSignedProposallistFG();
                break;
            case R.id.tv_proposal_collection_tab:
                tv_collected_proposal.setSelected(true);
                tv_my_proposal.setSelected(false);
                initSignedProtocalListFG();
                break;
            default:
        }
    }

    /**
     * Null until the waiting tab is first shown, or re-bound by tag in onCreate.
     */
    private WaitingSignedProtocalFg waitforFg;
    private void initWaitingSignedProposallistFG()
    {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is added only once; later calls reuse it, so its state survives tab
        // switches.
        if (waitforFg == null)
        {
            waitforFg = new WaitingSignedProtocalFg();
            transaction.add(R.id.fl_proposal_list_b, waitforFg, "waitforFg");
        }
        // Hiding both fragments before showing the chosen one matters. Within one transaction the
        // last operation on a fragment wins, so the chosen fragment ends up visible even though
        // hideFragment also hides it.
        hideFragment(transaction);
        transaction.show(waitforFg);
        transaction.commit();
    }

    /**
     * Queues a hide for each fragment that exists; a null field means that fragment has not been
     * created yet, so it is skipped.
     */
    private void hideFragment(FragmentTransaction transaction)
    {
        if (waitforFg != null)
        {
            transaction.hide(waitforFg);
        }

        if(signedProtocalFg!=null)
        {
            transaction.hide(signedProtocalFg);
        }
    }
    /**
     * Null until the signed tab is first selected, or re-bound by tag in onCreate.
     */
    private SignedProtocalFg signedProtocalFg;
    private void initSignedProtocalListFG()
    {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Same lazy add as the waiting tab, using the tag that onCreate looks up after recreation.
        if (signedProtocalFg == null)
        {
            signedProtocalFg = new SignedProtocalFg();
            transaction.add(R.id.fl_proposal_list_b,signedProtocalFg, "signedProtocalFg");
        }

        hideFragment(transaction);
        transaction.show(signedProtocalFg);
        transaction.commit();
    }

    /**
     * Tab labels found in initView; onClick toggles their selected state so only the clicked one
     * looks selected.
     */
    private TextView tv_my_proposal;
    private TextView tv_collected_proposal;
}
