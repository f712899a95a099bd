/*
 * Hosts the party-B bid screens as two tabs, my bids and collected bids, which share one
 * container. Each tab's fragment is created on first use and added under a fixed tag. Switching
 * tabs hides both fragments and shows the chosen one, so a fragment keeps its state instead of
 * being rebuilt. After the activity is recreated, the fragments are looked up by those tags before
 * any tab is shown, which keeps a second copy from being added.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.partb.proposal.fragment.CollectedProposalList;
import com.lanratra.sdyijiaoliao.view.partb.proposal.fragment.ProposalListFragment;

/**
 * 投标列表
 */
public class ProposalListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Null until the matching tab is first opened or restored; the init and hide methods rely on
     * that null check to know whether the fragment is already added.
     */
    private ProposalListFragment proposalListFragment;
    private CollectedProposalList collectedProposalList;

    private TextView tv_my_proposal, tv_collected_proposal;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_proposallist_partyb);
        initView();
        // The fragment manager restores added fragments itself, so the fields are refilled from
        // the tags used in the add calls. Without this step, each init method would add a
        // duplicate.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            proposalListFragment = (ProposalListFragment) fm.findFragmentByTag("proposalList");
            collectedProposalList = (CollectedProposalList) fm.findFragmentByTag("collectedProposalList");
        }
        // The my-bids tab is shown first, matching the selected state set in initView.
        initProposallistFG();
    }

    /**
     * Hides the left and right title texts, leaves the back image as the only title action, and
     * marks the my-bids tab as selected.
     */
    protected void initView() {
        ((TextView)findViewById(R.id.righttext_imgback)).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.lefttext_imgback)).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.im_back_right_with_text)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_tile_imgback_textright)).setText("投标");


        tv_my_proposal = (TextView) findViewById(R.id.tv_proposal_tab);
        tv_my_proposal.setOnClickListener(this);
        tv_my_proposal.setSelected(true);

        tv_collected_proposal = (TextView) findViewById(R.id.tv_proposal_collection_tab);
        tv_collected_proposal.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_proposal_collection_tab://投标收藏

                tv_collected_proposal.setSelected(true);
                tv_my_proposal.setSelected(false);
                initCollectedProposalListFG();
                break;
            case R.id.tv_proposal_tab://投标列表

                tv_my_proposal.setSelected(true);
                tv_collected_proposal.setSelected(false);
                initProposallistFG();
                break;
        }
    }

    /**
     * Adds the list fragment on first use, then hides every existing tab fragment and shows this
     * one in the same transaction, so only this one is visible after the commit.
     */
    private void initProposallistFG() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (proposalListFragment == null) {
            proposalListFragment = new ProposalListFragment();
            ft.add(R.id.fl_proposal_list_b, proposalListFragment, "proposalList");
        }
        hideFragment(ft);
        ft.show(proposalListFragment);
        ft.commit();
    }
    /**
     * Same steps for the collected tab, under its own tag.
     */
    private void initCollectedProposalListFG() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (collectedProposalList == null) {
            collectedProposalList = new CollectedProposalList();
            ft.add(R.id.fl_proposal_list_b, collectedProposalList, "collectedProposalList");
        }
        hideFragment(ft);
        ft.show(collectedProposalList);
        ft.commit();
    }
    /**
     * The null checks are needed because a tab's fragment exists only once that tab has been
     * opened or restored.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (proposalListFragment != null) {
            ft.hide(proposalListFragment);
        }
        if (collectedProposalList != null) {
            ft.hide(collectedProposalList);
        }
    }
}
