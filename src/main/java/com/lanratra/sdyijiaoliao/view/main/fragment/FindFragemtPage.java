package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.login.ComfirmWebLogin;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.DisplayNotices;
import com.lanratra.sdyijiaoliao.bean.FindFragmentData;
import com.lanratra.sdyijiaoliao.community.CommunitiActivity;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.company.CompanyActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.ShakeActivity;
import com.lanratra.sdyijiaoliao.view.main.model.MainTab;
import com.lanratra.sdyijiaoliao.view.main.presenter.FindFragmentPresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IFindFragmentView;
import com.lanratra.sdyijiaoliao.view.parta.activity.FindPersonnelActivity;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-探索
 */
public class FindFragemtPage extends MainTabFragment implements View.OnClickListener,IFindFragmentView{
    /**
     * Extra keys read from the scan result intent in onActivityResult.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private RelativeLayout rl_jianghu, rl_find_project, rl_find_person, rl_saoyisao,rl_yaoyiyao,rl_kanyikan,rl_company;
    private static final int REQUEST_CODE_SCAN = 0;
    private List<DisplayNotices> notices;
    private FindFragmentData contontData;
    private FindFragmentPresenter findFragmentPresenter;
    private TextView tv_unread_tag;
    private ImageView im_person_icon,im_new_tip2,im_new_tip;
    private TextView tv_new_project_tips;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        UMUtil.start(getActivity(),"首页--探索");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMUtil.end(getActivity(),"首页--探索");
    }

    private void initView(View view) {
        rl_jianghu = (RelativeLayout) view.findViewById(R.id.rl_jianghu);
        rl_jianghu.setOnClickListener(this);
        rl_find_project = (RelativeLayout) view.findViewById(R.id.rl_find_project);
        rl_find_project.setOnClickListener(this);
        rl_find_person = (RelativeLayout) view.findViewById(R.id.rl_find_person);
        rl_find_person.setOnClickListener(this);
        rl_saoyisao = (RelativeLayout) view.findViewById(R.id.rl_saoyisao);
        rl_saoyisao.setOnClickListener(this);
        rl_yaoyiyao = (RelativeLayout) view.findViewById(R.id.rl_yaoyiyao);
        rl_yaoyiyao.setOnClickListener(this);
        rl_kanyikan = (RelativeLayout) view.findViewById(R.id.rl_kanyikan);
        rl_kanyikan.setOnClickListener(this);
        rl_company = (RelativeLayout) view.findViewById(R.id.rl_company);
        tv_unread_tag = (TextView) view.findViewById(R.id.tv_unread_tag);
        rl_company.setOnClickListener(this);
        im_person_icon = (ImageView)view.findViewById(R.id.im_person_icon);
        im_new_tip2 = (ImageView)view.findViewById(R.id.im_new_tip2);
        tv_new_project_tips = (TextView)view.findViewById(R.id.tv_new_project_tips);
        im_new_tip = (ImageView)view.findViewById(R.id.im_new_tip);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_jianghu: // 侠客群体
                // Opens only once discovery data has loaded with a notice list; before that the
                // tap does nothing.
                if (contontData != null && contontData.getDisplayNotices() != null) {
                    intent = new Intent(getContext(), CommunitiActivity.class);
                    // The count is read before the list is cleared below.
                    intent.putExtra("unreadCount",contontData.getDisplayNotices().size());
                    intent.putExtra("unreadMsg", new ArrayList<>(contontData.getDisplayNotices()));//正在展示的消息集合
                    im_new_tip2.setVisibility(View.GONE);
                    im_person_icon.setVisibility(View.GONE);
                    // Clearing marks the notices as seen locally until findDiscoveryData delivers
                    // new data.
                    contontData.getDisplayNotices().clear();
                    tv_unread_tag.setVisibility(View.GONE);
                }

                break;
            case R.id.rl_find_project: // 找项目
                im_new_tip.setVisibility(View.GONE);
                tv_new_project_tips.setVisibility(View.GONE);
                intent = new Intent(getContext(), FindProjectActivity.class);
                break;
            case R.id.rl_find_person: // 找人才
                intent = new Intent(getContext(), FindPersonnelActivity.class);

                break;
            case R.id.rl_saoyisao: // 扫一扫
                UMUtil.event(getActivity(),"statusDiscoverySaoYiSao","探索--扫一扫");
                //扫描二维码
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    // 先判断是否被赋予过权限
                    //如果没有，请求权限
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    //有权限直接启动摄像头打开二维码扫描
                    intent = new Intent(getContext(), CaptureActivity.class);
                    // Request code 200 must match the check in onActivityResult. The early return
                    // keeps the shared startActivity below from launching a second screen.
                    startActivityForResult(intent, 200);
                    return;
                }
                // After a permission request the intent stays null, so scanning starts only on a
                // later tap once the camera is granted.
                break;
            case R.id.rl_yaoyiyao: // 摇一摇
                UMUtil.event(getActivity(),"statusDiscoveryYaoYiYao","探索--摇一摇");
            intent = new Intent(getContext(),ShakeActivity.class);
                break;
            case R.id.rl_kanyikan: // 看一看
                // No intent is set, so this entry only shows a toast.
                Utils.showToast(getContext(),"努力开发中");
                break;
            case R.id.rl_company: // 陪一陪
                UMUtil.event(getActivity(),"statusDiscoveryPeiYiPei","探索--陪一陪");
                intent = new Intent(getContext(), CompanyActivity.class);
                break;

            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

    }
    /**
     * 扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描结果回调
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
           String result =  data.getStringExtra(DECODED_CONTENT_KEY);
           startActivity(new Intent(getContext(), ComfirmWebLogin.class).putExtra("id", result));
        }
    }

    @Override
    protected void onInit() {
        findFragmentPresenter = new FindFragmentPresenter();
        findFragmentPresenter.attachView(this);
        // getView() must be non-null here, so onInit has to run after onCreateView.
        initView(getView());
    }

    @Override
    protected boolean inited() {
        return super.inited();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCurrent();
    }

    @Override
    public void attachTabData(MainTab mainTab) {
        super.attachTabData(mainTab);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();

    }

    @Override
    public void showError(String msg) {
        DialogMaker.showProgressDialog(getContext(),msg);

    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void findDiscoveryData(FindFragmentData fragmentData) {
        contontData = fragmentData;
        // Both light-info objects are dereferenced without null checks, and the value 1 means lit.
        // The project block below runs after this one and sets tv_new_project_tips either way.
        if (fragmentData.getOccasionLightenInfo().getIsLightenUp()==1){
            im_new_tip2.setVisibility(View.VISIBLE);
            // The head picture loads only when a URL is present; otherwise im_person_icon keeps
            // whatever it showed before.
            if(!TextUtils.isEmpty(fragmentData.getOccasionLightenInfo().getLastSendOccasionUserHeadpic())){
                // Glide is given the application context, so the load is bound to the application
                // lifecycle rather than this fragment's.
                Glide.with(SdyApplication.getInstance()).load(fragmentData.getOccasionLightenInfo().getLastSendOccasionUserHeadpic()).apply(Utils.headPicOptin(getContext())).into(im_person_icon);
            }
        }else {
            im_new_tip2.setVisibility(View.GONE);
            tv_new_project_tips.setVisibility(View.GONE);
        }
        if (fragmentData.getProjectLightenInfo().getIsLightenUp()==1){
            im_new_tip.setVisibility(View.VISIBLE);
            tv_new_project_tips.setVisibility(View.VISIBLE);
        }else {
            im_new_tip.setVisibility(View.GONE);
            tv_new_project_tips.setVisibility(View.GONE);
        }
        notices = fragmentData.getDisplayNotices();
        // 没有消息不显示
        if (notices != null && notices.size() != 0) {
            tv_unread_tag.setVisibility(View.VISIBLE);
            // Counts 1 to 99 show as the number; 100 or more show as "99+", so 120 shows "99+".
            if (notices.size()< 100) {
                tv_unread_tag.setText(String.valueOf(notices.size()));
            } else {
                tv_unread_tag.setText("99+");
            }
        } else {
            tv_unread_tag.setVisibility(View.GONE);
        }

    }

    /**
     * Only requests the data; the result comes back through findDiscoveryData.
     */
    public void getNewData(){
        findFragmentPresenter.findDiscoveryData();
    }

}
