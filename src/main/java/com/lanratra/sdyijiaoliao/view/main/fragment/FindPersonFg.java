/*
 * Shows a screen with two tappable rows, each opening its own activity: the project row launches
 * FindProjectActivity and the person row launches FindPersonnelActivity. onCreateView inflates the
 * layout. initView finds both rows and sets this fragment as their shared click listener, and
 * onClick tells them apart by view id.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.activity.FindPersonnelActivity;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;

public class FindPersonFg extends Fragment implements View.OnClickListener {


    private LinearLayout ll_find_person;
    private LinearLayout ll_find_project;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_assistant_find, null);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {

        ll_find_person = (LinearLayout)rootView.findViewById(R.id.ll_assistant_find_preson);
        ll_find_project = (LinearLayout)rootView.findViewById(R.id.ll_assistant_find_proj);

        ll_find_project.setOnClickListener(this);
        ll_find_person.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Stays null for any view id other than the two rows, so a click from another view starts
        // nothing.
        Intent intent = null;
        switch (v.getId()){
            case R.id.ll_assistant_find_proj:
                    intent = new Intent(getContext(), FindProjectActivity.class);
                break;
            case R.id.ll_assistant_find_preson:
                    intent = new Intent(getContext(), FindPersonnelActivity.class);
                break;
        }
        if (intent != null){
            // Starts the activity through the host activity, using the intent that the matching
            // case built.
            getActivity().startActivity(intent);
        }
    }

}
