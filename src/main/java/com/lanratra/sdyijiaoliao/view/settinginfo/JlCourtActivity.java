/*
 * Lets the user file an appeal against a chosen contract, with a reason and optional images or a
 * single video. The contract comes from a bottom popup list whose item callback stores the
 * contract id and name. Media come from SmartMediaPicker results and are added to the grid
 * adapter, and the first result fixes the media type. Submit checks the reason and the contract
 * and ignores taps within one second of the last accepted one. It then either submits at once
 * without files or asks the presenter to upload the media first, and uploadFileSuccess passes the
 * uploaded files into the same submit call. Success shows a toast and closes the screen, errors
 * show a toast, and the title bar's right text opens the user's own appeal list.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.bean.ProtocalItem;
import com.lanratra.sdyijiaoliao.community.ImagePagerActivity;
import com.lanratra.sdyijiaoliao.community.MoviePlayerActivity;
import com.lanratra.sdyijiaoliao.community.adapter.ReleaseMsgAdapter;
import com.lanratra.sdyijiaoliao.community.bean.MediaObject;
import com.lanratra.sdyijiaoliao.community.widgets.BottomListPopupWindow;
import com.lanratra.sdyijiaoliao.utils.SmartMediaPickerUtil;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.SelectPicOrVideoDialog;
import com.lanratra.sdyijiaoliao.view.settinginfo.presenter.SubmitCourtPresenter;
import com.lanratra.sdyijiaoliao.view.settinginfo.view.ISubmitCourtView;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class JlCourtActivity extends BaseActivity implements View.OnClickListener, ISubmitCourtView, BottomListPopupWindow.OnItemClickListener {
    private RecyclerView mRec;                          //选择图片显示
    /**
     * Selected local paths. Its size sets the image limit and whether a video may be picked, and
     * an empty list means submit sends no files.
     */
    private ArrayList<String> medias;                   //显示选择的图片
    private SmartMediaPicker.Builder builder;
    /**
     * Starts at 1 and is changed by setContentType, based only on the first picked file.
     */
    private int mediaType;                               //当前发布的类型  1图片 2音频 3视频
    private String startType;
    private ReleaseMsgAdapter adapter;                  //图片显示器
    private EditText feedbackEt;        //反馈内容
    /**
     * Holds the time of the last submit that passed validation; it starts at 0, so the first tap
     * is never blocked.
     */
    private long mLasttime;         //防止连点处理变量

    TextView protocolNameTv;//所选择协议
    BottomListPopupWindow bottomListPopupWindow;
    RelativeLayout rootView;
    SubmitCourtPresenter mPresenter;
    /**
     * Set only by onItemClick from the popup; submit refuses to proceed while it is empty.
     */
    String appealContentId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jl_court);
        medias = new ArrayList<>();
        // Image type is the default before any media are picked.
        mediaType = 1;
        initView();
        mPresenter = new SubmitCourtPresenter();
        mPresenter.attachView(this);
    }

    private void initView() {
        initTitle();
        TextViewPaintUtil.setTVBold((TextView) findView(R.id.court_title_tv));
        rootView = (RelativeLayout) findView(R.id.jl_court_rootview);
        mRec = (RecyclerView) findViewById(R.id.court_recycler_view);
        setRecyclerview();
        // The picker builder is created once and given new limits before each show.
        builder = SmartMediaPickerUtil.getBuilder(this);

        feedbackEt = (EditText) findViewById(R.id.court_et);
        findView(R.id.complaint_submit).setOnClickListener(this);
        findView(R.id.complaint_cancel).setOnClickListener(this);

        protocolNameTv = (TextView) findView(R.id.complaint_protocol_name);
        protocolNameTv.setOnClickListener(this);
    }

    private void initTitle() {
        ((ImageView) findView(R.id.im_back_right_with_text)).setOnClickListener(this);

        ((TextView) findViewById(R.id.lefttext_imgback)).setVisibility(View.GONE);
        TextView titleTv = (TextView) findViewById(R.id.tv_tile_imgback_textright);
        TextViewPaintUtil.setTVBold(titleTv);
        titleTv.setText(R.string.jl_court_title);
        TextView rightTv = (TextView) findViewById(R.id.righttext_imgback);
        rightTv.setTextColor(getResources().getColor(R.color.main_act_bottom_tab_select));
        rightTv.setText(getResources().getString(R.string.my_complaint));
        rightTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complaint_cancel:
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.complaint_protocol_name:
                //选择协议
                if (bottomListPopupWindow == null)
                    bottomListPopupWindow = new BottomListPopupWindow(this);
                bottomListPopupWindow.showPopupWindow(rootView);
                bottomListPopupWindow.setmItemClickListener(this);
                break;
            case R.id.righttext_imgback://申诉页面
                Intent intent = new Intent(this, MyComplaint.class);
                startActivity(intent);
                break;
            // These picker cases have no listener set in initView. The activity is passed as
            // listener to the adapter and to SelectPicOrVideoDialog, so their clicks arrive here.
            case R.id.tv_select_pic_in_local:
                // Images are capped at nine in total: with 4 already picked, maxSelectable is 9 -
                // 4 = 5.
                int maxSelectable = 9 - medias.size();

                //视频只能选中一个，图片最大可选择9
                if (medias.size() == 0)
                    builder.withMaxVideoSelectable(1);
                else
                    builder.withMaxVideoSelectable(0);

                builder.withMaxImageSelectable(maxSelectable);
                builder.withMediaPickerType(MediaPickerEnum.PHOTO_PICKER).build().show();
                break;
            case R.id.tv_start_camera:
                //视频只能选中一个，图片最大可选择9
                if (medias.size() == 0)
                    builder.withMaxVideoSelectable(1);
                else
                    builder.withMaxVideoSelectable(0);

                builder.withMediaPickerType(MediaPickerEnum.CAMERA).build().show();
                break;
            case R.id.imageview2:
                // A new dialog is created for each tap and shown with a fade transition.
                SelectPicOrVideoDialog dialog = new SelectPicOrVideoDialog();
                dialog.setListener(this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(transaction, "dialog");
                break;
            case R.id.complaint_submit://提交法庭
                if (feedbackEt.getText().toString().isEmpty()) {
                    Utils.showToast(this, getString(R.string.input_complaint_reason));
                    return;
                }
                // The contract check comes after the reason check, so an empty reason is reported
                // first.
                if (TextUtils.isEmpty(appealContentId)) {
                    Utils.showToast(this, getString(R.string.choose_protocol));
                    return;
                }
                // Only taps that pass both checks start the one-second window: a second accepted
                // tap 600 ms later returns silently.
                if (System.currentTimeMillis() - mLasttime < 1000)
                    return;
                mLasttime = System.currentTimeMillis();
                // Without media the appeal is sent at once with a null file list. Otherwise the
                // upload runs first, and submission continues in uploadFileSuccess.
                if (medias.size() == 0) {
                    releaseMsg(null);
                } else {
                    mPresenter.upLoadFile(medias);
                }
                break;
        }
    }

    private void releaseMsg(List<File> files) {
        // Reads the reason text and contract id at call time, so edits made while an upload runs
        // are included.
        mPresenter.submitCourt(feedbackEt.getText().toString(), appealContentId, files);
    }


    //设置视频 图片展示器
    private void setRecyclerview() {
        if (medias != null) {
            // Three columns per row.
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            mRec.setLayoutManager(manager);
            adapter = new ReleaseMsgAdapter(this, medias);
            adapter.setListener(this);
            adapter.setItemClickListener(new ReleaseMsgAdapter.OnItemClickListener() {
                @Override
                public void onClick(int pos) {
                    // In video mode the first path is played whatever position was tapped, since a
                    // video can only be picked into an empty list. Otherwise the image pager opens
                    // at the tapped index with no thumbnail size.
                    if (mediaType == 3) {
                        MediaObject mediaObject = new MediaObject();
                        mediaObject.setVideoPath(medias.get(0));
                        Intent intent = new Intent(JlCourtActivity.this, MoviePlayerActivity.class);
                        intent.putExtra("MediaObj", mediaObject);
                        startActivity(intent);
                    } else {
                        ImagePagerActivity.startImagePagerActivity(JlCourtActivity.this, medias, pos, null);
                    }
                }

                @Override
                public void onDelMeda(int pos) {
                    // Removes the item by position from medias and redraws the whole grid.
                    medias.remove(pos);
                    adapter.notifyDataSetChanged();
                }
            });
            adapter.setMediaType(mediaType);
            mRec.setAdapter(adapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回图片｜视频选择的地址选择数据
        List<String> paths = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        //当集合为零时设置标志
        if (medias.size() == 0 && paths != null && paths.size() > 0) {
            setContentType(paths);
        }
        if (paths != null && paths.size() > 0) {
            ArrayList<String> sourseTmp = new ArrayList<>();
            sourseTmp.addAll(paths);
            // A copy of the picked paths is handed to the adapter's addMoreItem; a null or empty
            // result adds nothing.
            adapter.addMoreItem(sourseTmp);
        }
    }

    private void setContentType(List<String> paths) {
        //相机设置内容为图片或视频
        startType = SmartMediaPicker.getFileType(paths.get(0));
        // Checks the MIME type of the first path only: a type containing "video/" gives 3, one
        // containing "image/" gives 1, and an empty or other type gives 2.
        if (!TextUtils.isEmpty(startType) && (startType.contains("video/"))) {
            mediaType = 3;
        } else if (!TextUtils.isEmpty(startType) && (startType.contains("image/"))) {
            mediaType = 1;
        } else {
            mediaType = 2;
        }
        // The new type is passed to the adapter as well as stored for the item-click handler.
        adapter.setMediaType(mediaType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.start(this, "技聊小法庭");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "技聊小法庭");
    }

    /**
     * The loading callbacks are empty, so no progress is shown during upload or submit.
     */
    @Override
    public void showLoading(String loadingMessage) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void submitSuccess(Object data) {
        ToastHelper.showToast(this, "提交申诉成功");
        finish();
    }

    @Override
    public void uploadFileSuccess(List<File> fileUploadResponseList) {
        // Uploaded files go into the same submit call that is used when no media were picked.
        releaseMsg(fileUploadResponseList);
    }

    @Override
    public void showError(String error) {
        ToastHelper.showToast(this, error);
    }

    @Override
    public void onItemClick(ProtocalItem item, int pos) {
        // Stores the chosen contract's id for submit and shows its name.
        appealContentId = item.getContractId();
        protocolNameTv.setText(item.getContractName());
    }
}
