/*
 * Declares a detail screen on the shared title-bar base whose two required hooks, initPage and
 * initView, have empty bodies.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.activity;

import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

public class ArchivedProposalDetailActivity extends BaseHavePreandNextTitleActivity {
    @Override
    protected void initPage() {

    }

    @Override
    protected void initView() {

    }
}
