/*
 * Collects the phone number and city for a new account. The next-step button stays unclickable
 * until the number field is first edited. Tapping it requires a number and a chosen city, then
 * asks the server whether the number is registered, and opens the password step only for an
 * unregistered number. The city label doubles as the selection state and is filled by the options
 * picker callback.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.login.model.LogInModel;
import com.lanratra.sdyijiaoliao.view.main.activity.WelcomeActivity;

public class RegisterPhoneActivity extends BaseHavePreandNextTitleActivity
        implements View.OnClickListener, OnOptionsSelectListener {

    private EditText et_PhoneNumber;
    private Button btn_Nextstep;
    private Button btn_Login;
    private TextView tv_select_city;

    protected LogInModel logInModel;


    @Override
    protected void initPage() {
        setContentView(R.layout.act_regester_input_phoneno);
    }

    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        logInModel = new LogInModel();
        tv_title.setText(R.string.register_phone);
        btn_Login = findViewById(R.id.btn_login_in_regesterphone);
        btn_Nextstep = findViewById(R.id.btn_nextstep_input_phone);
        et_PhoneNumber = findViewById(R.id.et_phoneno_act_registerphone);
        btn_Login.setOnClickListener(this);
        btn_Nextstep.setOnClickListener(this);
        // Must come after setOnClickListener, which makes a view clickable again; in the other
        // order the button would accept taps before any input.
        btn_Nextstep.setClickable(false);

        tv_select_city = (TextView) findViewById(R.id.tv_select_city);
        tv_select_city.setOnClickListener(this);

        et_PhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit, including deleting back to empty, so the button stays
                // enabled; the empty check in onClick covers that case.
                btn_Nextstep.setBackground(getResources().getDrawable(R.drawable.buttonbgshape));
                btn_Nextstep.setClickable(true);
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_nextstep_input_phone://下一步操作
                if (TextUtils.isEmpty(et_PhoneNumber.getText().toString())) {
                    showMsg(getString(R.string.input_phone_num));
                    return;
                } else if (getString(R.string.select_city).equals(tv_select_city.getText().toString())) {
                    showMsg(getString(R.string.select_city));
                    return;
                } else {

                    logInModel.checkUserisExists(this, et_PhoneNumber.getText().toString(), new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String response) {
                            NetData<Integer> dataBean = new Gson().fromJson(response, new TypeToken<NetData<Integer>>() {
                            }.getType());
                            if ("10000".equals(dataBean.getCode())) {

                                // data 1 means the number is already registered, so the user stays
                                // here. Any other value passes the number and the city label text
                                // on to SetPasswordActivity.
                                if (dataBean.getData() == 1) {
                                    showMsg("手机号已注册");

                                } else {
                                    Intent regsterIntent = new Intent(RegisterPhoneActivity.this, SetPasswordActivity.class);
                                    regsterIntent.putExtra("mobile", et_PhoneNumber.getText().toString());
                                    regsterIntent.putExtra("position", tv_select_city.getText());
                                    startActivity(regsterIntent);

                                }


                            } else {
                                showMsg(dataBean.getMsg());
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            showMsg(errorMsg);
                        }
                    });


                }

                break;


            case R.id.btn_login_in_regesterphone://登陆操作
                // NEW_TASK with CLEAR_TASK wipes the whole task so the login screen starts alone.
                // The intent is started after the switch, once finish has been requested.
                intent = new Intent(this, LoginwithPassword.class)

                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();

                break;


            case R.id.tv_select_city:// 选择所在城市
                // Hides the soft keyboard before showing the city picker, whose choice comes back
                // through onOptionsSelect.
                Utils.hideSoftInput(this);
                Utils.selectCitys(this, this);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {

        // options1 picks the city and options2 picks a town in that city's list; options3 is
        // ignored. For example, options1 2 and options2 0 gives the third city, a slash, then that
        // city's first town. The static lists in WelcomeActivity must already be filled.
        String position = WelcomeActivity.mCityslist.get(options1) + "/" + WelcomeActivity.mTownlist.get(options1).get(options2);
        tv_select_city.setText(position);
    }
}
