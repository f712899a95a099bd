/*
 * Lets a client fill in hire terms for a person or team on a project, then passes them as intent
 * extras to PayFromHireAcitvity. startForResult packs the target's ids, name, picture and pay type
 * into an intent. initPage reads those extras, and initView binds the widgets, picks the starting
 * panel from paymentType and prefills name, description and budget through getData. onClick moves
 * paymentType among 1 (rate times hours), 2 (milestones) and 3 (one total with a date), with
 * gudingPriceStatus keeping the panels in step. Milestones returned through onActivityResult fill
 * a list shared with the adapter, and hiredPerson checks the fields for the current paymentType
 * before launching payment.
 */
package com.lanratra.sdyijiaoliao.view.parta.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.HireUserInfo;
import com.lanratra.sdyijiaoliao.bean.MilestoneItem;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.bean.partya.HireData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollListView;
import com.lanratra.sdyijiaoliao.view.parta.presenter.HirePersonPresenter;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.AddNearingMilestone;
import com.lanratra.sdyijiaoliao.view.parta.view.IHirePersonView;
import com.lanratra.sdyijiaoliao.view.partb.proposal.adapter.MilestoneAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HirePersonActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IHirePersonView {
    /**
     * Uses request code 200, the same code this screen uses for its own launches. The int
     * parameter is stored under the "paymentType" extra, and no "entryType" extra is put, so
     * launches through this method read entryType as 0.
     */
    public static void startForResult(Activity activity, String projId, int personalOrTeam, String toId, String name, String picUrl, int type, String teamId, String proposalId) {
        Intent intent = new Intent(activity, HirePersonActivity.class);
        intent.putExtra("projId", projId);
        intent.putExtra("personalOrTeam", personalOrTeam);
        intent.putExtra("toId", toId);
        intent.putExtra("name", name);
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("paymentType", type);
        intent.putExtra("teamId", teamId);
        intent.putExtra("proposalId", proposalId);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Replaced by the project id the server returns in getData, so later extras carry the server's
     * value.
     */
    private String projectId;
    private int personalOrTeam;
    /**
     * Only read from the intent when personalOrTeam is 2; otherwise it stays null and no
     * "toTeamId" extra is sent.
     */
    private String teamId;
    private String proposalId;
    private int weeklyWorkLimit = 1;

    private ImageView im_person_icon;
    private TextView tv_person_name;

    private EditText ev_edit_proposal_name;
    private EditText ev_edit_proposal_desc;
    private TextView btn_change_charge_type;

    private LinearLayout ll_time_charge;
    private LinearLayout ll_milestone_list;
    private LinearLayout ll_guding_charge;

    private EditText ev_edit_price_prehour;
    private EditText ev_edit_hours;
    private TextView tv_limited_worktime;


    private EditText ev_total_price;
    private RadioButton rb_save_total_price;
    private TextView tv_select_time;

    private RadioButton rb_save_first_milestone_price;

    private RadioButton tv_allow_manual;

    private Button btn_add_milestone;

    private NoScrollListView lv_milestone;
    /**
     * Shared by reference with the MilestoneAdapter, so each add or clear must be followed by
     * notifyDataSetChanged for the list view to update.
     */
    private List<MilestoneItem> milestones = new ArrayList<>();
    private MilestoneAdapter adapter;
    /**
     * Flipped on each click and pushed into the RadioButton with setChecked. A checked RadioButton
     * does not uncheck itself when clicked, so this flag is what lets a second click clear it.
     */
    boolean acceptAddManual = false;
    private RadioButton rb_accept_privacy;
    /**
     * Toggled the same way as acceptAddManual. hiredPerson tests the button's checked state rather
     * than this field, and the click handler keeps the two equal.
     */
    public boolean acceptPrivacy = false;
    private Button btn_hired;
    private int paymentType;

    private String toId;
    private String name;
    private String picUrl;
    private HirePersonPresenter hirePersonPresenter;
    /**
     * Decides what happens when the payment screen returns result code 3: 1 opens a team chat
     * session, anything else reports result 0 to the caller.
     */
    private int entryType;


    @Override
    protected void initPage() {
        // Missing extras fall back to defaults: personalOrTeam 1, paymentType 1, entryType 0.
        // Missing string extras stay null.
        setContentView(R.layout.act_hire_person_);
        projectId = getIntent().getStringExtra("projId");
        personalOrTeam = getIntent().getIntExtra("personalOrTeam", 1);
        toId = getIntent().getStringExtra("toId");
        name = getIntent().getStringExtra("name");
        picUrl = getIntent().getStringExtra("picUrl");
        paymentType = getIntent().getIntExtra("paymentType", 1);
        proposalId = getIntent().getStringExtra("proposalId");

        // A team hire (personalOrTeam 2) is the only case that reads teamId.
        if (personalOrTeam == 2) {
            teamId = getIntent().getStringExtra("teamId");
        }

        entryType=getIntent().getIntExtra("entryType",0);

    }

    @Override
    protected void initView() {
        hirePersonPresenter = new HirePersonPresenter();
        hirePersonPresenter.attachView(this);
        // The base title bar's previous and next buttons are hidden because this screen submits
        // through its own button.
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);

        String titleString = "";
        // A paymentType other than 1, 2 or 3 leaves the title empty.
        switch (paymentType) {
            case 1:
                titleString = getString(R.string.hour_pay);
                break;
            case 2:
                titleString = getString(R.string.milestone_pay);
                break;
            case 3:
                titleString = getString(R.string.steal_pay);
                break;
        }

        tv_title.setText(titleString);

        im_back.setOnClickListener(this);

        im_person_icon = findViewById(R.id.im_person_icon);
        Glide.with(SdyApplication.getInstance()).load(picUrl).apply(Utils
                .headPicOptin(this)).into(im_person_icon);

        tv_person_name = findViewById(R.id.tv_person_name);
        tv_person_name.setText(name);

        ev_edit_proposal_name = findViewById(R.id.ev_edit_proposal_name);//计划里的项目名称
        ev_edit_proposal_desc = findViewById(R.id.ev_edit_proposal_desc);

        btn_change_charge_type = findViewById(R.id.btn_change_charge_type);
        btn_change_charge_type.setOnClickListener(this);

        ll_time_charge = findViewById(R.id.ll_time_charge);

        ev_edit_price_prehour = findViewById(R.id.ev_edit_price_prehour);
        ev_edit_hours = findViewById(R.id.ev_edit_hours);

        tv_limited_worktime = findViewById(R.id.tv_limited_worktime);
        tv_limited_worktime.setOnClickListener(this);

        ev_total_price = findViewById(R.id.ev_total_price);

        rb_save_total_price = findViewById(R.id.rb_save_total_price);
        rb_save_total_price.setOnClickListener(this);

        tv_select_time = findViewById(R.id.tv_select_time);
        tv_select_time.setOnClickListener(this);

        rb_save_first_milestone_price = findViewById(R.id.rb_save_first_milestone_price);
        rb_save_first_milestone_price.setOnClickListener(this);

        tv_allow_manual = findViewById(R.id.tv_allow_manual);
        tv_allow_manual.setOnClickListener(this);

        // The manual-time option only applies to paymentType 1, so it is hidden for the other
        // types. Switching types later in onClick does not change its visibility.
        if (paymentType == 1) {
            tv_allow_manual.setVisibility(View.VISIBLE);
        } else {
            tv_allow_manual.setVisibility(View.GONE);
        }

        ll_milestone_list = findViewById(R.id.ll_milestone_list);

        btn_add_milestone = findViewById(R.id.btn_add_milestone);
        btn_add_milestone.setOnClickListener(this);

        rb_accept_privacy = findViewById(R.id.rb_accept_privacy);
        rb_accept_privacy.setOnClickListener(this);

        findViewById(R.id.tv_goto_protocal).setOnClickListener(this);

        btn_hired = findViewById(R.id.btn_hired);
        btn_hired.setOnClickListener(this);

        lv_milestone = findViewById(R.id.lv_milestone);
        adapter = new MilestoneAdapter(this, milestones);
        lv_milestone.setAdapter(adapter);


        ll_guding_charge = findViewById(R.id.ll_guding_charge);

        // Type 1 shows the rate and hours panel. Types 2 and 3 both open on the fixed-price panel
        // with the total-price button checked; gudingPriceStatus then acts on the passed type, so
        // a launch with 2 ends up with the milestone button checked and the list shown.
        if (paymentType == 1) {
            ll_time_charge.setVisibility(View.VISIBLE);
            ll_milestone_list.setVisibility(View.GONE);
            ll_guding_charge.setVisibility(View.GONE);
            btn_change_charge_type.setText(getString(R.string.chang_to_total));
        } else {
            ll_milestone_list.setVisibility(View.GONE);
            ll_time_charge.setVisibility(View.GONE);
            ll_guding_charge.setVisibility(View.VISIBLE);
            btn_change_charge_type.setText(R.string.chang_to_hour);
            rb_save_total_price.setChecked(true);
            rb_save_first_milestone_price.setChecked(false);
            gudingPriceStatus();
        }

        // With no name passed in, the presenter looks up the user by toId and answers through one
        // of the setUserInfo callbacks, which fill in the avatar and nickname.
        if (name == null) {
            hirePersonPresenter.selectUserInfoByid(toId);
        }

        // The total-price button's label follows the amount as it is typed. For example, typing
        // 300 formats save_zongjine with "300".
        ev_total_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                rb_save_total_price.setText(String.format(getResources()
                        .getString(R.string.save_zongjine), s.toString()));
            }
        });
        // Prefilled once, so what the user types survives the milestone, agreement and pay screens.
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks a different view id from im_back, the view this listener is registered on in
            // initView.
            case R.id.im_back_right_with_text:
                finish();
                break;
            // Acts as a two-way toggle: from 1 it goes to 3, never straight to 2, and from 2 or 3
            // it goes back to 1. Returning to 1 hides the milestone list but does not clear it.
            case R.id.btn_change_charge_type:
                if (paymentType == 1) {
                    paymentType = 3;
                    ll_milestone_list.setVisibility(View.GONE);
                    ll_time_charge.setVisibility(View.GONE);
                    ll_guding_charge.setVisibility(View.VISIBLE);
                    btn_change_charge_type.setText(getString(R.string.chang_to_hour));
                    rb_save_total_price.setChecked(true);
                    rb_save_first_milestone_price.setChecked(false);
                    gudingPriceStatus();

                } else {
                    paymentType = 1;
                    ll_time_charge.setVisibility(View.VISIBLE);
                    ll_milestone_list.setVisibility(View.GONE);
                    ll_guding_charge.setVisibility(View.GONE);
                    btn_change_charge_type.setText(R.string.chang_to_total);
                }

                break;
            case R.id.tv_limited_worktime:
                // Raw List from the array resource; the selected element is cast to CharSequence
                // for display.
                final List time = Utils.getArrayResource(this, R.array.meizhougongzuo);


                Utils.showOneItemPicker(this, time, 0, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_limited_worktime.setText((CharSequence) time.get(options1));
                        // weeklyWorkLimit is the 1-based position of the label (the contract
                        // screens read it so); it stays 1 ("不限") if nothing is picked, and it is
                        // sent as a string.
                        weeklyWorkLimit = options1 + 1;
                    }
                });


                break;

            // Choosing the total-price option clears any milestones already added, through
            // gudingPriceStatus.
            case R.id.rb_save_total_price:
                paymentType = 3;
                gudingPriceStatus();
                break;
            case R.id.tv_select_time:
                Utils.showTimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date replaces the label text; hiredPerson relies on that text
                        // no longer matching the prompt string.
                        tv_select_time.setText(Utils.fomatTime(date));
                    }
                });
                break;
            case R.id.rb_save_first_milestone_price:
                paymentType = 2;
                gudingPriceStatus();
                break;
            case R.id.tv_allow_manual:
                acceptAddManual = !acceptAddManual;
                tv_allow_manual.setChecked(acceptAddManual);
                break;
            case R.id.btn_add_milestone:
                // The new milestone comes back through onActivityResult with result code 2.
                startActivityForResult(new Intent(this, AddNearingMilestone.class), 200);
                break;
            case R.id.rb_accept_privacy:
                acceptPrivacy = !acceptPrivacy;
                rb_accept_privacy.setChecked(acceptPrivacy);
                break;
            case R.id.tv_goto_protocal:
                // Opens WebViewActivity without extras.
                startActivity(new Intent(this, WebViewActivity.class));
                break;
            case R.id.btn_hired:
                hiredPerson();
                break;

        }
    }

    /**
     * 设置一口价的状态
     */
    private void gudingPriceStatus() {
        // Only types 2 and 3 are handled; for type 1 the radio buttons and panels are left as they
        // are.
        switch (paymentType) {
            case 2:
                rb_save_total_price.setChecked(false);
                rb_save_first_milestone_price.setChecked(true);
                ll_milestone_list.setVisibility(View.VISIBLE);
                tv_select_time.setVisibility(View.GONE);
                break;
            case 3:
                rb_save_total_price.setChecked(true);
                rb_save_first_milestone_price.setChecked(false);
                ll_milestone_list.setVisibility(View.GONE);
                tv_select_time.setVisibility(View.VISIBLE);
                // Moving to type 3 drops every milestone, so switching back to 2 starts from an
                // empty list.
                milestones.clear();
                adapter.notifyDataSetChanged();

                break;
        }
    }

    private void hiredPerson() {
        Intent intent = new Intent(this, PayFromHireAcitvity.class);

        // Validation runs in order and stops at the first failure with a toast: agreement
        // checkbox, contract name, description, then the checks for the current paymentType.
        if (rb_accept_privacy.isChecked()) {
            if (ev_edit_proposal_name.getText().toString().isEmpty()) {
                Utils.showToast(this, getString(R.string.error_input_protocal_name));
                return;
            }
            if (ev_edit_proposal_desc.getText().toString().isEmpty()) {
                Utils.showToast(this, getString(R.string.error_input_protocal_desc));
                return;
            }
            // Stays 0 if paymentType is none of 1, 2 or 3, and is still sent as "totalAmount".
            float totalAmount = 0;
            switch (paymentType) {
                case 1:
                    if (ev_edit_price_prehour.getText().toString().isEmpty()) {
                        Utils.showToast(this, getString(R.string.error_input_hour_price));
                        return;
                    }
                    // parseFloatOrZero turns text that does not parse into 0, so "abc" and "0" are
                    // both rejected here as too small.
                    if (Utils.parseFloatOrZero(ev_edit_price_prehour.getText().toString()) <= 0) {
                        Utils.showToast(this, getString(R.string.small_input_hour_price));
                        return;
                    }
                    if (ev_edit_hours.getText().toString().isEmpty()) {
                        Utils.showToast(this, getString(R.string.error_input_requir_hour));
                        return;
                    }

                    if(Utils.parseFloatOrZero(ev_edit_hours.getText().toString()) <= 0){
                        Utils.showToast(this, getString(R.string.small_input_requir_hour));

                        return;
                    }

                    intent.putExtra("chargeprehour", ev_edit_price_prehour.getText().toString());
                    intent.putExtra("hours", ev_edit_hours.getText().toString());
                    intent.putExtra("weeklyWorkLimit",weeklyWorkLimit+"");
                    // For example, a rate of 50 and 8 hours gives 400, which is sent as both
                    // "orderAccount" and "totalAmount".
                    totalAmount = Float.parseFloat(ev_edit_price_prehour.getText().toString()) * Float.parseFloat(ev_edit_hours.getText().toString());
                    intent.putExtra("orderAccount", totalAmount);
                    intent.putExtra("allowManual", acceptAddManual);

                    break;
                case 2:
                    // A milestone contract needs at least one milestone; the error goes through
                    // showError, which shows a toast.
                    if (milestones == null || milestones.size() == 0) {
                        showError(getString(R.string.error_no_milestone));
                        return;
                    }
                    intent.putExtra("contractMileStoneStr", makeMilestone());
                    // Sums every milestone's money into totalAmount. For example, milestones of
                    // 100 and 200 give a totalAmount of 300.
                    for (int i = 0; i < milestones.size(); i++) {
                        totalAmount += Float.parseFloat(milestones.get(i).getMilestoneMoney());
                    }

                    // orderAccount is only the first milestone's money: 100 in the example above,
                    // while totalAmount is 300.
                    intent.putExtra("orderAccount", Float.parseFloat(milestones.get(0).getMilestoneMoney()));
                    break;
                case 3:
                    // The date label still reads the prompt string until a date is picked, so a
                    // match means no end date has been chosen.
                    if (tv_select_time.getText().toString().equals(getString(R.string.error_select_end_time))) {
                        Utils.showToast(this, getString(R.string.error_select_end_time));
                        return;
                    }
                    if (ev_total_price.getText().toString().isEmpty()) {
                        Utils.showToast(this, getString(R.string.error_input_total_pay));
                        return;
                    }

                    // The total must be greater than 5: "5" is rejected and "5.01" passes, and
                    // text that does not parse counts as 0.
                    if(Utils.parseFloatOrZero(ev_total_price.getText().toString())<=5){
                        Utils.showToast(this,getString(R.string.small_input_total_pay));
                        return;
                    }

                    // Built as the steal_price_tip text, then the date, then "##", then the
                    // amount. For example, a date D and total 300 give the tip followed by
                    // "D##300".
                    intent.putExtra("contractMileStoneStr", getString(R.string.steal_price_tip) + tv_select_time.getText().toString() + "##" + ev_total_price.getText().toString());
                    totalAmount = Float.parseFloat(ev_total_price.getText().toString());
                    intent.putExtra("orderAccount", totalAmount);
                    break;
            }


            // These extras are added for every paymentType, after the type-specific ones above.
            intent.putExtra("totalAmount", totalAmount);
            intent.putExtra("toId", toId);
            // Sends paymentType as it stands at submit time, which may differ from the type passed
            // in by startForResult after the toggles in onClick.
            intent.putExtra("contractType", paymentType);
            intent.putExtra("contractName", ev_edit_proposal_name.getText().toString());
            intent.putExtra("userType", personalOrTeam);
            intent.putExtra("projId", projectId);
            intent.putExtra("proposalId", proposalId);
            if (personalOrTeam == 2) {
                intent.putExtra("toTeamId", teamId);
            }
            intent.putExtra("word_desc", ev_edit_proposal_desc.getText().toString());
            // The payment screen's result code 3 comes back to onActivityResult and closes this
            // screen.
            startActivityForResult(intent, 200);
        } else {
            Utils.showToast(this, getString(R.string.error_select_agree_protocal));
        }

    }

    private void getData() {
        // Without a project id there is nothing to prefill, and the fields stay as initView left
        // them.
        if (projectId == null) {
            return;
        }
        HashMap map = new HashMap<String, String>();
        map.put("projId", projectId);
        map.put("personalOrTeam", personalOrTeam + "");
        map.put("toId", toId);

        // Posts projId, personalOrTeam and toId. On a failure nothing is shown and the fields stay
        // empty.
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-agreement/auth/findHireBeforeData/v304/findHireBeforeData.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                NetData<HireData> data = new Gson().fromJson(result, new TypeToken<NetData<HireData>>() {
                }.getType());
                // Only code "10000" fills the fields; any other code is ignored silently.
                if ("10000".equals(data.getCode())) {
                    HireData projData = data.getData();
                    projectId = projData.getProjInfo().getProjId();
                    ev_edit_proposal_name.setText(projData.getProjInfo().getProjName());
                    ev_edit_proposal_desc.setText(projData.getProjInfo().getProjDesc());
                    // Setting the total also fires the TextWatcher, which formats the same budget
                    // into the button label that the next line sets.
                    ev_total_price.setText(projData.getProjInfo().getProjBudget());
                    rb_save_total_price.setText(String.format(getResources().getString(R.string.save_zongjine), projData.getProjInfo().getProjBudget()));
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2 carries a new milestone in the "milesdesc", "deadline" and "milesprice"
        // extras; any other code except 3 is ignored.
        if (resultCode == 2) {
            MilestoneItem milestoneItem = new MilestoneItem();
            milestoneItem.setMilestoneDesc(data.getStringExtra("milesdesc"));
            try {
                // The deadline is parsed with the pattern yyyy-MM-dd into a long. If it fails to
                // parse, the stack trace is printed and the milestone is still added without a
                // deadline set.
                milestoneItem.setMilestoneLimitedTime(Utils.stringToLong(data.getStringExtra("deadline"), "yyyy-MM-dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            milestoneItem.setMilestoneMoney(data.getStringExtra("milesprice"));
            milestones.add(milestoneItem);
            adapter.notifyDataSetChanged();
        } else if (resultCode == 3) {
            // After result code 3 this screen always finishes: with entryType 1 it first opens a
            // team session using the "sessionid" extra of the launching intent, otherwise it sets
            // result 0 for its caller.
            if (entryType == 1) {
                NimUIKitImpl.startTeamSession(this, getIntent().getStringExtra("sessionid"), Utils.getUserId(this), 1);
            }else {
                setResult(0);
            }

            finish();
        }
    }

    /**
     * Serialises the milestones for the "contractMileStoneStr" extra. Each item is written as its
     * number, description, deadline and money joined by "##", and items are joined by "&&&&". For
     * example, two items give "1##d1##t1##100&&&&2##d2##t2##200", and an empty list gives "".
     */
    public String makeMilestone() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < milestones.size(); i++) {
            MilestoneItem item = milestones.get(i);
            // Numbers are 1-based and follow list order, so they run without gaps in the order the
            // items were added.
            result.append("" + (i + 1));//序号顺延
            result.append("##");

            result.append(item.getMilestoneDesc());
            result.append("##");
            //taskDeadline
            result.append(Utils.long2Dateforresume(item.getMilestoneLimitedTime()));
            result.append("##");
            result.append(item.getMilestoneMoney());
            // The separator goes only between items, so the string never ends with "&&&&".
            if (i != milestones.size() - 1) {
                result.append("&&&&");
            }

        }
        return result.toString();
    }

    /**
     * Loads the avatar with the headPicOptin request options, unlike the HireUserInfo overload
     * below.
     */
    @Override
    public void setUserInfo(UserProfile userProfile) {
        Glide.with(SdyApplication.getInstance()).load(userProfile.getHeadpic()).apply(Utils
                .headPicOptin(this)).into(im_person_icon);

        tv_person_name.setText(userProfile.getNickName());
    }

    @Override
    public void showError(String errorMsg) {
        Utils.showToast(this, errorMsg);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Same as the UserProfile overload but loads the avatar without the headPicOptin options.
     */
    @Override
    public void setUserInfo(HireUserInfo userInfo) {
        Glide.with(SdyApplication.getInstance()).load(userInfo.getHeadpic()).into(im_person_icon);
        tv_person_name.setText(userInfo.getNickName());

    }
}
