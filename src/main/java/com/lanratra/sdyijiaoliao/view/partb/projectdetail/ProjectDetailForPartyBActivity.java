/*
 * Shows a project's details to a party-B user, with one container that holds either the detail
 * fragment or the proposal fragment; a swap hides both and shows one. After each load, the detail
 * fragment calls refreashButton, which sets the bottom buttons and the isCollection flag. Taps on
 * those buttons go to the operation presenter, to check resume authorization or to add or remove a
 * collection. Its answers come back through isAuth and isCollection. The share action builds its
 * payload from the detail the fragment has already loaded, so it does nothing before that load.
 */
package com.lanratra.sdyijiaoliao.view.partb.projectdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.CollectionData;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.ModifyResumeActivity;
import com.lanratra.sdyijiaoliao.view.partb.presenter.PartyBProjectDetailOperationPresenter;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.dialog.GetProposalDialog;
import com.lanratra.sdyijiaoliao.view.partb.view.IPartyBProjectDetailOperationView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectDetailForPartyBActivity extends BaseActivity implements View.OnClickListener, GetProposalFragment.OnBackListener
        , ProjectDetailFragmentForPartyB.ButtonChangeListener,
        GetProposalDialog.OnrefreshPageListener, IPartyBProjectDetailOperationView
{

    /**
     * Right-hand text of the title bar; initView relabels it as the share action, and onClick
     * handles it under the righttext_imgback id.
     */
    private TextView tv_next_step;
    private TextView tv_pre_step;
    private TextView tv_title;
    private ImageView im_back;
    private LinearLayout ll_bottom_btn;
    private Button btn_bottom_btn1;
    private Button btn_bottom_btn2;
    /**
     * Read from the "projectID" extra; passed into both fragments' arguments and used in
     * collection, analytics and share calls.
     */
    private String projectId;

    //创建fragment
    private ProjectDetailFragmentForPartyB detialFg;

    /**
     * Created lazily by initGetProposalFg and null until then, which hideFragment allows for.
     */
    private GetProposalFragment getProposalfg;

    /**
     * Mirrors whether the project is collected. refreashButton sets it from the loaded detail and
     * isCollection sets it after an add or delete; it decides which presenter call bottom button 1
     * makes.
     */
    private boolean isCollection = false;
    /**
     * Duration labels from the project_duration array, indexed by a 1-based duration code minus
     * one when sharing.
     */
    List<String> porjectDuration;
    private PartyBProjectDetailOperationPresenter operationPresenter;
    private  int enterType=0;

    /**
     * onCreate reads the id back under the same "projectID" key, so the two must match.
     */
    public static void start(Context context, String projectID) {
        Intent intent = new Intent(context, ProjectDetailForPartyBActivity.class);
        intent.putExtra("projectID", projectID);
        context.startActivity(intent);
    }

    /**
     * Same launch, but also stores enterType under the "enterType" key.
     */
    public static void start(Context context, String projectID,int enterType) {
        Intent intent = new Intent(context, ProjectDetailForPartyBActivity.class);
        intent.putExtra("projectID", projectID);
        intent.putExtra("enterType",enterType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_detail_party_b);
        // getStringExtra gives null when the extra is absent, and that value goes into the
        // fragment arguments unchanged.
        projectId = getIntent().getStringExtra("projectID");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause calls end with the identical label, so the two strings must stay equal for the
        // calls to pair up.
        UMUtil.start(this , "乙方从项目列表界面--进入项目详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this , "乙方从项目列表界面--进入项目详情");
    }

    /**
     * Binds the title bar and bottom buttons to this listener, then attaches the presenter before
     * the detail fragment is created, so presenter callbacks can reach this activity.
     */
    protected void initView() {

        porjectDuration = Utils.getArrayResource(this , R.array.project_duration);
        tv_next_step = (TextView) findViewById(R.id.righttext_imgback);
        tv_next_step.setTextColor(getResources().getColor(R.color.main_act_bottom_tab_select));
        tv_next_step.setText(getResources().getString(R.string.share));
        tv_next_step.setOnClickListener(this);
        tv_pre_step = (TextView) findViewById(R.id.lefttext_imgback);
        tv_pre_step.setVisibility(View.GONE);
        tv_title = (TextView) findViewById(R.id.tv_tile_imgback_textright);
        im_back = (ImageView) findViewById(R.id.im_back_right_with_text);
        btn_bottom_btn2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_btn1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_btn1.setText(R.string.collected);
        btn_bottom_btn1.setOnClickListener(this);
        btn_bottom_btn2.setText(R.string.bids);
        btn_bottom_btn2.setOnClickListener(this);
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.project_detail);

        ll_bottom_btn = (LinearLayout) findViewById(R.id.ll_bottom_btn);
        // The presenter is built with the current user id and must be attached before any
        // bottom-button tap calls it.
        operationPresenter=new PartyBProjectDetailOperationPresenter(Utils.getUserId(this));
        operationPresenter.attachView(this);
        initDetailFg();
    }


    /**
     * Reuses a fragment the manager already holds under the "detailFg" tag, as after recreation. A
     * restored instance has a fresh, unset listener, so it is set again; only when none exists is
     * a new one created with arguments.
     */
    private void initDetailFg() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (detialFg == null) {
            detialFg = (ProjectDetailFragmentForPartyB) fragmentManager.findFragmentByTag("detailFg");
            if (detialFg != null) {
                detialFg.setListener(this);
            }
        }

        if (detialFg == null) {
            detialFg = new ProjectDetailFragmentForPartyB();
            Bundle bundle = new Bundle();
            bundle.putString("projectId", projectId);
            bundle.putInt("startFrom", 2);
            detialFg.setArguments(bundle);
            detialFg.setListener(this);
            ft.add(R.id.fl_project_detail, detialFg, "detailFg");
        }

        // Hiding both and then showing the detail keeps only one fragment visible in the shared
        // fl_project_detail container.
        hideFragment(ft);
        ft.show(detialFg);
        ft.commit();
    }

    /**
     * Null checks are needed because either fragment may not exist yet when a transaction is
     * built.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (detialFg != null) {
            ft.hide(detialFg);
        }

        if (getProposalfg != null) {
            ft.hide(getProposalfg);
        }

    }


    /**
     * Adds the proposal fragment without a tag, so unlike the detail fragment it is found again
     * only through the field, not the manager.
     */
    private void initGetProposalFg() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (getProposalfg == null) {
            getProposalfg=new GetProposalFragment();
            Bundle bundle = new Bundle();
            bundle.putString("projectId", projectId);
            getProposalfg.setArguments(bundle);
            getProposalfg.setBackListener(this);
            ft.add(R.id.fl_project_detail,getProposalfg);
        }

        hideFragment(ft);
        ft.show(getProposalfg);
        ft.commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                this.finish();
                break;
            case R.id.btn_bottom_btn2:
                UMUtil.event(this , "statusProjectDetailTender" , "项目详情投标");
                // Only asks the presenter; the result arrives later through isAuth.
                operationPresenter.isResumeAuth();
                break;
            case R.id.btn_bottom_btn1:
                // Analytics parameters: the project id plus whether this tap adds or removes the
                // collection.
                Map<String , String> map = new HashMap<>();
                map.put("projectId" , projectId);
                if(isCollection)
                {
                    map.put("state" ,"取消收藏");
                    // isCollection only turns true through refreashButton (after a load) or the
                    // isCollection callback (which stores the id), so the detail and its collect
                    // id are loaded by now.
                    operationPresenter.delProjectCollect(detialFg.projectDetail.getCollectId());
                }
                else
                {
                    map.put("state" ,"收藏");
                    operationPresenter.addProjectCollect(projectId);
                }
                UMUtil.event(this , "statusProjectDetailCollection" , map);
                break;
            case R.id.righttext_imgback:
                // Sharing needs the loaded detail; a tap before the first load is ignored.
                if (detialFg == null || detialFg.projectDetail == null) {
                    break;
                }
                Map<String , String> map1 = new HashMap<>();
                map1.put("name" , "项目详情分享");
                map1.put("projectId" , projectId);
                UMUtil.event(this , "statusProjectDetailShare" , map1);
                ShareObject shareObject=new ShareObject();
                shareObject.setShareTitle(detialFg.projectDetail.getProjectMap().getProjName());
                shareObject.setShareContent(detialFg.projectDetail.getProjectMap().getProjDesc());
                // The link is the constant prefix, then the user id, then "&projId=" and the
                // project id.
                shareObject.setShareUrl(Contants.SHARE_WX_PROJECT+Utils.getUserId(this)+"&projId="+projectId);
                shareObject.setShareDataType(ShareObject.SHARE_JL_DATA_TYPE_PROJECT);
                // Payment type 1 is labelled hourly; any other value is labelled fixed price.
                shareObject.setShareProjectType1((detialFg.projectDetail.getProjectMap().getPaymentType() == 1 ? "小时制" : "固定价格"));

                shareObject.setShareProjectType(detialFg.projectDetail.getProjectMap().getPaymentType());

                // Partner levels 1 to 4 map to the level strings; any other value leaves the
                // second type unset.
                switch (detialFg.projectDetail.getProjectMap().getMilestoneProjPartybLevel())
                {
                    case 1:
                        shareObject.setShareProjectType2(getResources().getString(R.string.primary));
                        break;
                    case 2:
                        shareObject.setShareProjectType2(getResources().getString(R.string.intermediate));
                        break;
                    case 3:
                        shareObject.setShareProjectType2(getResources().getString(R.string.senior));
                        break;
                    case 4:
                        shareObject.setShareProjectType2(getResources().getString(R.string.expert_level));
                        break;
                }
                // Hourly projects share a duration label, where code 1 picks porjectDuration index
                // 0. Other projects share the milestone budget as text.
                if(detialFg.projectDetail.getProjectMap().getPaymentType() ==1)
                {
                    shareObject.setShareProjectType3(porjectDuration.get(detialFg.projectDetail.getProjectMap().getHourProjDuration()-1));
                }
                else
                    shareObject.setShareProjectType3(""+detialFg.projectDetail.getProjectMap().getMilestoneProjBudget());

                shareObject.setId(projectId);
                shareObject.setProjectOwnId(detialFg.projectDetail.getProjectMap().getCreaterId());
                ShareDialog shareDialog=new ShareDialog(this,shareObject);
                shareDialog.show();
                break;
        }
    }


    /**
     * Called when the proposal fragment goes back: it shows the detail fragment, reloads it so the
     * buttons reflect a new proposal, and makes the bottom bar visible.
     */
    @Override
    public void onBack() {
        initDetailFg();
        detialFg.refreshFragment();
        ll_bottom_btn.setVisibility(View.VISIBLE);

    }

    /**
     * Called by the detail fragment after each load. If a proposal was submitted, the bid button
     * goes grey, unclickable and reads had_to_bids; otherwise it is green and clickable.
     */
    @Override
    public void refreashButton(boolean isProposal, boolean isCollection) {

        this.isCollection = isCollection;

        if (isProposal) {
            btn_bottom_btn2.setText(R.string.had_to_bids);
            btn_bottom_btn2.setBackground(getResources().getDrawable(R.drawable.btn_efefef_bg_shap));
            btn_bottom_btn2.setClickable(false);
        } else {
            btn_bottom_btn2.setText(R.string.bids);
            btn_bottom_btn2.setBackground(getResources().getDrawable(R.drawable.btn_green62c729_bg_shape));
            btn_bottom_btn2.setClickable(true);
        }

        if (isCollection) {
            btn_bottom_btn1.setText(R.string.del_collection);
        } else {
            btn_bottom_btn1.setText(R.string.collected);
        }
    }

    /**
     * Level 2 opens the proposal dialog with the loaded detail. Any other level shows a prompt
     * that, when confirmed, opens resume editing.
     */
    @Override
    public void isAuth(int authorLevel) {
        if (authorLevel == 2) {
            GetProposalDialog dialog = new GetProposalDialog();
            dialog.setContext(this);
            dialog.setProjectDetail(detialFg.getProjectDetail());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialog.setOnrefreshPageListener(this);
            // Shown through a fade transaction under the "dialog" tag; the dialog reports back
            // through refreshPage.
            dialog.show(ft, "dialog");


        } else {
            CustomerDialog c = new CustomerDialog(this, getResources().getString(R.string.no_auth_resume), getResources().getString(R.string.warming_tips), getResources().getString(R.string.confirm), null);
            c.setListener(new CustomerDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        ModifyResumeActivity.start(ProjectDetailForPartyBActivity.this);
                        dialog.dismiss();
                    }
                }
            });
            c.show();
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
        Utils.showToast(this, message);
    }

    /**
     * Result of an add or delete. When the project is now collected, the returned record id is
     * stored in the detail so the next tap can delete it; data is read only in that case.
     */
    @Override
    public void isCollection(boolean existCollect,CollectionData data) {

        isCollection = existCollect;
        refreshCollectionbtn(existCollect);
        if(isCollection)
        {
            detialFg.getProjectDetail().setCollectId(data.getId());
        }
    }

    /**
     * Updates only the collection button text, leaving the bid button as refreashButton last set
     * it.
     */
    private void refreshCollectionbtn(boolean existCollect)
    {
        if (existCollect) {
            btn_bottom_btn1.setText(R.string.del_collection);
        } else {
            btn_bottom_btn1.setText(R.string.collected);
        }
    }

    /**
     * Called by the proposal dialog; the reload ends in refreashButton again, so both buttons
     * update.
     */
    @Override
    public void refreshPage() {
        if(detialFg!=null)
            detialFg.refreshFragment();
    }
}
