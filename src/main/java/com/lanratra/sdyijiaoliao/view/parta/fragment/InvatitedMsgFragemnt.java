/*
 * Fragment showing a person's name, skill text and avatar, taken from its argument Bundle, with an
 * editable message field. initView runs from onCreateView and expects a non-null arguments Bundle
 * with "name", "skill" and "headpic". The avatar is loaded with Glide into the head image, using
 * options from Utils.headPicOptin. getMsg reads the field, so it only works after the view exists.
 */
package com.lanratra.sdyijiaoliao.view.parta.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.io.Serializable;

public class InvatitedMsgFragemnt extends Fragment implements Serializable {
    private ImageView im_head_icon;
    private EditText ev_edit_msg;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_invitated_msg,null);
        initView(view);
        return view ;
    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        String name = bundle.getString("name");
        String skill = bundle.getString("skill");
        String headpic = bundle.getString("headpic");
        ev_edit_msg = view.findViewById(R.id.ev_edit_msg);

        TextView nametv = view.findViewById(R.id.tv_person_name);
        nametv.setText(name);

        TextView skilltv = view.findViewById(R.id.tv_skills);
        skilltv.setText(skill);

        //头像
        im_head_icon = view.findViewById(R.id.head_image);
        Glide.with(getActivity()).load(headpic).apply(Utils.headPicOptin(getActivity())).into(im_head_icon);

    }

    /**
     * Returns the text currently typed in the message field; before onCreateView the field is
     * null.
     */
    public String getMsg(){
        return ev_edit_msg.getText().toString();
    }


}
