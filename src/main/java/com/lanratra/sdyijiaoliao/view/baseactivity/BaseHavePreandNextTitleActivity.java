/*
 * Base screen with a shared title bar. The previous-step and next-step labels start hidden, and
 * the title is drawn bold. Pressing Enter hides the soft keyboard from the focused view before the
 * key is dispatched as usual.
 */
package com.lanratra.sdyijiaoliao.view.baseactivity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;

public abstract class BaseHavePreandNextTitleActivity extends BaseActivity {
    protected TextView tv_title;
    protected TextView tv_pre_step;
    protected TextView tv_next_step;
    protected ImageView im_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the title-bar lookups run after initPage, so whatever layout holds those
        // ids must be in place by then. initView runs last and can use the title fields.
        initPage();
        getTitleView();
        initView();
    }

    protected abstract void initView();

    protected abstract void  initPage();

    protected void getTitleView(){
        im_back= (ImageView) findViewById(R.id.im_back_right_with_text);
        tv_pre_step= (TextView) findViewById(R.id.lefttext_imgback);
        tv_pre_step.setVisibility(View.GONE);
        tv_next_step= (TextView) findViewById(R.id.righttext_imgback);
        tv_next_step.setVisibility(View.GONE);
        tv_title= (TextView) findViewById(R.id.tv_tile_imgback_textright);
        TextViewPaintUtil.setTVBold(tv_title);
    }

    protected void showMsg(String tip){
        Utils.showToast(this,tip);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
            InputMethodManager manager= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View focus=getCurrentFocus();
            // Both checks are needed because the window token is taken from the focused view.
            if (manager.isActive()&&focus!=null){
                manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
