package com.lanratra.sdyijiaoliao.view.sendproject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;

public class SendProjectActivity extends BaseActivity {
    protected TextView tv_pre_Step, tv_next_Step, tv_Title;
    private ImageView im_Circle1, im_Circle2, im_Circle3, im_Circle4, im_Circle5;
    private ImageView vv_line1, vv_line2, vv_line3, vv_line4;
    /**
     * Step titles for indexes 0 to 4; updateProgress with any other index throws
     * ArrayIndexOutOfBoundsException at the title lookup, before the switch runs.
     */
    private final String[] titlearray = new String[]{"项目名称", "项目描述", "项目所需技能", "项目预算", "预览"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.start(this, "发送项目页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "发送项目页面");
    }

    /**
     * Resets the bar to step 0: only the first circle is selected and every line is cleared.
     */
    private void initProgress() {
        vv_line1.setSelected(false);
        vv_line2.setSelected(false);
        vv_line3.setSelected(false);
        vv_line4.setSelected(false);
        im_Circle1.setSelected(true);
        im_Circle2.setSelected(false);
        im_Circle3.setSelected(false);
        im_Circle4.setSelected(false);
        im_Circle5.setSelected(false);
    }

    protected void initView() {
        tv_next_Step = (TextView) findViewById(R.id.tv_next_step_act_sendreq);
        tv_pre_Step = (TextView) findViewById(R.id.tv_pre_step_act_sendreq);
        tv_Title = (TextView) findViewById(R.id.tv_title_name_act_sendreq);
        TextViewPaintUtil.setTVBold(tv_Title);
        im_Circle1 = (ImageView) findViewById(R.id.im_circle1_sendreq);
        im_Circle1.setSelected(true);
        im_Circle2 = (ImageView) findViewById(R.id.im_circle2_sendreq);
        im_Circle3 = (ImageView) findViewById(R.id.im_circle3_sendreq);
        im_Circle4 = (ImageView) findViewById(R.id.im_circle4_sendreq);
        im_Circle5 = (ImageView) findViewById(R.id.im_circle5_sendreq);
        vv_line1 = (ImageView) findViewById(R.id.im_line1_sendreq);
        vv_line2 = (ImageView) findViewById(R.id.im_line2_sendreq);
        vv_line3 = (ImageView) findViewById(R.id.im_line3_sendreq);
        vv_line4 = (ImageView) findViewById(R.id.im_line4_sendreq);
        initProgress();
    }

    protected void updateProgress(int index) {
        tv_Title.setText(titlearray[index]);

        switch (index) {
            // Step 0 reuses the reset rather than listing each view.
            case 0:
                tv_pre_Step.setVisibility(View.VISIBLE);
                tv_next_Step.setVisibility(View.VISIBLE);
                initProgress();
                break;
            case 1:
                tv_pre_Step.setVisibility(View.VISIBLE);
                tv_next_Step.setVisibility(View.VISIBLE);
                vv_line1.setSelected(true);
                vv_line2.setSelected(false);
                vv_line3.setSelected(false);
                vv_line4.setSelected(false);
                im_Circle1.setSelected(true);
                im_Circle2.setSelected(true);
                im_Circle3.setSelected(false);
                im_Circle4.setSelected(false);
                im_Circle5.setSelected(false);
                break;
            case 2:
                tv_pre_Step.setVisibility(View.VISIBLE);
                tv_next_Step.setVisibility(View.VISIBLE);
                vv_line1.setSelected(true);
                vv_line2.setSelected(true);
                vv_line3.setSelected(false);
                vv_line4.setSelected(false);
                im_Circle1.setSelected(true);
                im_Circle2.setSelected(true);
                im_Circle3.setSelected(true);
                im_Circle4.setSelected(false);
                im_Circle5.setSelected(false);
                break;
            case 3:
                tv_pre_Step.setVisibility(View.VISIBLE);
                tv_next_Step.setVisibility(View.VISIBLE);
                vv_line1.setSelected(true);
                vv_line2.setSelected(true);
                vv_line3.setSelected(true);
                vv_line4.setSelected(false);
                im_Circle1.setSelected(true);
                im_Circle2.setSelected(true);
                im_Circle3.setSelected(true);
                im_Circle4.setSelected(true);
                im_Circle5.setSelected(false);
                break;
            // The last step, the preview, selects every circle and line.
            case 4:
                tv_pre_Step.setVisibility(View.VISIBLE);
                tv_next_Step.setVisibility(View.VISIBLE);
                vv_line1.setSelected(true);
                vv_line2.setSelected(true);
                vv_line3.setSelected(true);
                vv_line4.setSelected(true);
                im_Circle1.setSelected(true);
                im_Circle2.setSelected(true);
                im_Circle3.setSelected(true);
                im_Circle4.setSelected(true);
                im_Circle5.setSelected(true);
                break;
        }
    }
}
