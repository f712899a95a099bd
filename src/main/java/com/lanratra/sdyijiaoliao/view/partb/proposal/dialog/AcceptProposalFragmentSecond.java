package com.lanratra.sdyijiaoliao.view.partb.proposal.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanratra.sdyijiaoliao.R;

/**
 * 接受邀请的第二页：给甲方的留言
 */
public class AcceptProposalFragmentSecond extends Fragment {
    private EditText ev_accept_msg;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_accept_proposal_second, container, false);
        ev_accept_msg = (EditText) view.findViewById(R.id.ev_accept_msg);
        return view;
    }

    /**
     * 留言内容，未填写时为空串
     */
    public String getMsg() {
        return ev_accept_msg == null ? "" : ev_accept_msg.getText().toString().trim();
    }
}
