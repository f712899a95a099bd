/*
 * Third proposal step: a single text field holding the bid explanation, which the parent reads
 * through getContent.
 */
package com.lanratra.sdyijiaoliao.view.partb.projectdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanratra.sdyijiaoliao.R;

public class GetProposalThirdStepFg extends Fragment {
    private EditText ev_proposal_mail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_get_proposal_thrid_step,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ev_proposal_mail = (EditText) view.findViewById(R.id.ev_proposal_mail);
    }

    /**
     * Returns an empty string, not null, when the field is blank; requires the view to have been
     * created, since the field is bound in initView.
     */
    public String getContent(){
        return ev_proposal_mail.getText().toString();
    }
}
