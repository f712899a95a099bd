/*
 * Shows the user's QR code card. start packs the QR image URL, head picture, nickname, province
 * and gender into extras. initPage sets the layout, and initView reads those extras back into the
 * views and loads both images with Glide.
 */
package com.lanratra.sdyijiaoliao;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

public class MyErWeiMaAcitivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    private static final String NICKNAME = "nickname";
    private static final String LOCAL = "local";
    private static final String HEADICON = "headPic";
    private static final String EWURL = "url";
    private static final String GENDER = "gender";

    /**
     * Each argument travels as an intent extra under the matching key above. Gender goes in as an
     * int.
     */
    public static void start(Context context, String url, String headPic,
                             String nickName, String province,int gender){
        Intent intent = new Intent(context,MyErWeiMaAcitivity.class);
        intent.putExtra(EWURL,url);
        intent.putExtra(HEADICON,headPic);
        intent.putExtra(NICKNAME,nickName);
        intent.putExtra(LOCAL,province);
        intent.putExtra(GENDER,gender);
        context.startActivity(intent);
    }

    /**
     * This relies on the layout from initPage already being set. Otherwise the findViewById calls
     * return null.
     */
    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText("二维码");
        ((TextView)findViewById(R.id.tv_nick_name)).setText(getIntent().getStringExtra(NICKNAME));
        ((TextView)findViewById(R.id.tv_local)).setText(getIntent().getStringExtra(LOCAL));
        ImageView imHeadIcon = (ImageView)findViewById(R.id.im_person_icon);
        Glide.with(this).load(getIntent().getStringExtra(HEADICON)).into(imHeadIcon);
        int genderResId = 0;
        // A missing gender extra defaults to 0, which shows the female icon, and 1 shows the male
        // icon. For any other value genderResId stays 0.
        switch (getIntent().getIntExtra(GENDER,0)){
            case 0:
                genderResId = R.mipmap.nim_female;
                break;
            case 1:
                genderResId = R.mipmap.nim_male;
                break;
        }
        ((ImageView)findViewById(R.id.im_gender)).setImageResource(genderResId);

        ImageView imErweima = (ImageView)findViewById(R.id.im_erweima);
        Glide.with(this).load(getIntent().getStringExtra(EWURL)).into(imErweima);

    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_erweima);
    }

    /**
     * Only a click on the view with id im_back_right_with_text finishes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.im_back_right_with_text:
                finish();
                break;
        }
    }
}
