/*
 * Screen that asks the user to approve a web login. Confirming passes the "id" extra from the
 * launching intent to ComfirmWebLoginPresenter, and the presenter's comfirmLogin callback then
 * closes the screen with a toast. Closing or cancelling only finishes the screen and never
 * contacts the presenter. The presenter is attached in onCreate before initView registers the
 * click listeners.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.presenter.ComfirmWebLoginPresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IComfirmWebLoginView;

public class ComfirmWebLogin extends BaseActivity implements View.OnClickListener ,IComfirmWebLoginView {
   private ComfirmWebLoginPresenter comfirmWebLoginPresenter;
   @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);

     setContentView(R.layout.act_sacn_web_login);
     comfirmWebLoginPresenter =new ComfirmWebLoginPresenter();
     comfirmWebLoginPresenter.attachView(this);
     initView();
   }

  @Override
  protected void onResume() {
     super.onResume();
    // Paired with the end call in onPause under the same page label, so each period the page is in
    // the foreground is bracketed.
    UMUtil.start(this,"扫码确认登录页面");
  }

  @Override
  protected void onPause() {
     super.onPause();
    UMUtil.end(this,"扫码确认登录页面");
  }

  private void initView() {
    ImageView im_close =(ImageView)findViewById(R.id.im_close_icon);

    im_close.setOnClickListener(this);
    findViewById(R.id.btn_confrim_login).setOnClickListener(this);
    findViewById(R.id.btn_cancle_login).setOnClickListener(this);

  }

  @Override
  public void onClick(View v) {
      switch (v.getId()){
        // The close icon and the cancel button fall through to one case, and both only finish the
        // activity.
        case R.id.im_close_icon:
        case R.id.btn_cancle_login:
          finish();
          break;
        case R.id.btn_confrim_login:
           // The id is read from the current intent at click time. If the launcher supplied no
           // "id" extra, getStringExtra returns null and the presenter receives null.
           String id=getIntent().getStringExtra("id");
          comfirmWebLoginPresenter.comfirmWebLogin(id);
          break;
      }
  }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void comfirmLogin() {
       // finish only schedules the activity's destruction, so this activity is still a usable
       // context for the toast that follows.
       finish();
      Utils.showToast(this,"登录成功");
    }
}
