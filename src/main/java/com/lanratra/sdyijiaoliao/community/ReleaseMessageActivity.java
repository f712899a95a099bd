/*
 * Builds and publishes a community post made of text, images or a single video, using
 * ReleaseCirclePresenter. The media paths passed in by the launching Intent back a three-column
 * grid adapter, and picker or camera results are appended to that grid. When the list was empty,
 * the first result decides mediaType. Tapping the publish action either sends text straight away
 * or has the presenter upload the files first. The upload success callback then publishes with the
 * returned file records, and releaseSuccess hands the new CommunityItem back with result code 1
 * and closes the screen.
 */
package com.lanratra.sdyijiaoliao.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.community.adapter.ReleaseMsgAdapter;
import com.lanratra.sdyijiaoliao.community.bean.CommunityItem;
import com.lanratra.sdyijiaoliao.community.bean.MediaObject;
import com.lanratra.sdyijiaoliao.community.widgets.TitleBar;
import com.lanratra.sdyijiaoliao.mvp.presenter.ReleaseCirclePresenter;
import com.lanratra.sdyijiaoliao.mvp.view.IReleaseCircleView;
import com.lanratra.sdyijiaoliao.utils.SmartMediaPickerUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.SelectPicOrVideoDialog;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class ReleaseMessageActivity extends BaseActivity implements View.OnClickListener, IReleaseCircleView {

    private RadioButton rb_isDashang;

    /**
     * Flipped by hand in onClick instead of read from the button, because a RadioButton on its own
     * only ever turns on when clicked; sent as the last argument of every publish call.
     */
    private boolean isDashang = false;

    private EditText ev_edit_Msg;

    private RecyclerView mRec;

    private ReleaseMsgAdapter adapter;

    private SmartMediaPicker.Builder builder;

    /**
     * A MIME-style type string; the code only looks for the substrings "video/" or "image/" in it.
     */
    private String startType;//上传的文件类型

    /**
     * Time of the last accepted publish tap, used for the one-second guard in the title action.
     */
    private long mLasttime;

    /**
     * The same list object is given to ReleaseMsgAdapter, and onDelMeda removes from it directly
     * before refreshing, so this list and the grid stay in step.
     */
    private ArrayList<String> medias;

    /**
     * Sent to the presenter as its decimal string, so publishing a video sends "3".
     */
    private int mediaType;

    private ReleaseCirclePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_releasemessage);
        medias = getIntent().getStringArrayListExtra("medialist");
        // Worked cases: "video/mp4" gives 3, "image/jpeg" gives 1, and an empty or missing type
        // gives 2 (text only).
        startType = getIntent().getStringExtra("startType");
        //1.图片  2.文本  3.视频
        if (!TextUtils.isEmpty(startType) && startType.contains("video/")) {
            mediaType = 3;
        } else if (!TextUtils.isEmpty(startType) && startType.contains("image/")) {
            mediaType = 1;
        } else {
            mediaType = 2;
        }
        initTitle();
        presenter = new ReleaseCirclePresenter();
        // The presenter reports back through the IReleaseCircleView methods below: showLoading,
        // hideLoading, showError, uploadFileSuccess and releaseSuccess.
        presenter.attachView(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //x发布江湖页面
        UMUtil.start(this, "发布江湖页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "发布江湖页面");
    }

    private void initView() {
        ev_edit_Msg = (EditText) findViewById(R.id.ev_edit_msg);
        mRec = (RecyclerView) findViewById(R.id.recycler_view);
        rb_isDashang = (RadioButton) findViewById(R.id.rv_dashang);
        // The reward button's clicks go to this activity's shared onClick under the rv_dashang
        // case.
        rb_isDashang.setOnClickListener(this);
        //初始化recyclerview
        setRecyclerview();
        //获取SmartMediaPicker  builder
        builder = SmartMediaPickerUtil.getBuilder(this);
    }

    private void initTitle() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.friend_status);
        titleBar.setTitleColor(getResources().getColor(R.color.color_black_333333));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        titleBar.setLeftText(R.string.cancel);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView actionView = (TextView) titleBar.addAction(new TitleBar.TextAction(getString(R.string.release)) {
            @Override
            public void performAction(View view) {
                // Example: taps at 10000 ms and 10600 ms differ by 600, which is under 1000, so
                // the second tap is ignored; only accepted taps move mLasttime.
                if (System.currentTimeMillis() - mLasttime < 1000)
                    return;
                mLasttime = System.currentTimeMillis();
                // If the user has deleted every picked item, the post falls back to text, and
                // mediaType is reset so the presenter receives "2" rather than the old image or
                // video code.
                if (mediaType == 2 || medias.size() == 0) {//发布文本
                    mediaType = 2;
                    releaseMsg(null);
                } else { //图片或者视频
                    upLoadFile();
                }
            }
        });
        actionView.setBackground(getResources().getDrawable(R.drawable.btn_green62c729_bg_shape));
        actionView.setTextColor(getResources().getColor(R.color.white));
        actionView.setTextSize(15);
    }

    //发布江湖信息
    private void releaseMsg(List<com.lanratra.sdyijiaoliao.bean.File> files) {
        // files is null for text posts and is the uploaded file list otherwise.
        presenter.releaseMsg(String.valueOf(mediaType), files, ev_edit_Msg.getText().toString(), isDashang);
    }

    private void setRecyclerview() {
        if (medias != null) {
            // Three thumbnails per row.
            int spanCount = 3;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
            mRec.setLayoutManager(gridLayoutManager);
            adapter = new ReleaseMsgAdapter(this, medias);
            adapter.setListener(this);
            adapter.setItemClickListener(new ReleaseMsgAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {//查看
                    // A video post plays only the first entry, since the picker and camera rules
                    // below allow at most one video.
                    if (mediaType == 3) {//播放视频
                        MediaObject object = new MediaObject();
                        object.setVideoPath(medias.get(0));
                        Intent intent = new Intent(ReleaseMessageActivity.this, MoviePlayerActivity.class);
                        intent.putExtra("MediaObj", object);
                        startActivity(intent);
                    } else {//查看图片，加入查看大图
                        ImagePagerActivity.startImagePagerActivity(ReleaseMessageActivity.this, medias, position, null);
                    }
                }

                @Override
                public void onDelMeda(int position) {//图片删除
                    // position comes from the adapter, so it indexes the shared list directly.
                    medias.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            // The adapter gets the type worked out in onCreate; setContentType updates it after
            // the first pick.
            adapter.setMediaType(mediaType);
            mRec.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is registered as click listener on the reward button, on the adapter and on
        // the pick dialog, so ids from all three arrive here.
        int id = v.getId();
        switch (id) {
            case R.id.imageview2:
                SelectPicOrVideoDialog dialog = new SelectPicOrVideoDialog();
                dialog.setListener(this);
                FragmentTransaction tranSaction = getSupportFragmentManager().beginTransaction();
                tranSaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(tranSaction, "dialog");
                break;
            case R.id.tv_start_camera://拍摄
                // Video capture is offered only while nothing is selected. Once any item exists,
                // video is disabled, so a post never mixes a video with images.
                //只可以拍摄一个视频
                startActivityForResult(new Intent(this, CaptureActivity.class).putExtra("onlyCapture", medias.size() > 0),
                        SmartMediaPicker.REQUEST_CODE_CAMERA);
                break;
            case R.id.tv_select_pic_in_local://从相册中获取
                // Posts hold at most nine items: with 4 already chosen the picker allows 5 more
                // images, and with none chosen it allows 9.
                int maxSelectable = 9 - medias.size();
                if (medias.size() == 0) {//只可以启动一个视频
                    builder.withMaxVideoSelectable(1);
                } else {
                    // Once anything is chosen, no video may be picked, so images and a video are
                    // never combined.
                    builder.withMaxVideoSelectable(0);
                }
                builder.withMaxImageSelectable(maxSelectable);
                builder.withMediaPickerType(MediaPickerEnum.PHOTO_PICKER).build().show();
                break;
            case R.id.rv_dashang:
                // The button is set from the flag after each flip, so a second tap visibly
                // unchecks it.
                isDashang = !isDashang;
                rb_isDashang.setChecked(isDashang);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null or empty when the request is not a picker or camera result, or when nothing was
        // chosen; both checks below skip that case.
        java.util.List<String> lstResult = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        // Only the first batch into an empty list sets the type, judged from its first path.
        if (medias.size() == 0 && lstResult != null && lstResult.size() > 0) {//第一次加载，取出类型
            setContentType(lstResult);
        }
        if (lstResult != null && lstResult.size() > 0) {
            // The results are copied into an ArrayList before being handed to the adapter.
            ArrayList<String> results = new ArrayList<>();
            results.addAll(lstResult);
            adapter.addMoreItem(results);
        }
        return;
    }

    //上传文件
    private void upLoadFile() {
        // On success the presenter calls uploadFileSuccess, which publishes with the uploaded
        // files.
        presenter.upLoadFile(medias);
    }

    //发布江湖成功
    @Override
    public void releaseSuccess(CommunityItem communityItem) {
        hideLoading();
        //返回
        Intent intent = new Intent();
        intent.putExtra("community", communityItem);
        // The caller reads the new post from the "community" extra under result code 1.
        setResult(1, intent);
        finish();
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        Utils.showToast(this, msg);
    }

    //文件上传成功，发布
    @Override
    public void uploadFileSuccess(List<com.lanratra.sdyijiaoliao.bean.File> files) {
        //发布江湖
        releaseMsg(files);
    }

    //设置返回的上传的文件的类型
    private void setContentType(List<String> list) {
        // The type is derived from the first path only; the rest of the batch is assumed to match
        // it.
        startType = SmartMediaPicker.getFileType(list.get(0));
        //1.图片  2.文本  3.视频
        if (!TextUtils.isEmpty(startType) && startType.contains("video/")) {
            mediaType = 3;
        } else if (!TextUtils.isEmpty(startType) && startType.contains("image/")) {
            mediaType = 1;
        } else {
            mediaType = 2;
        }
        adapter.setMediaType(mediaType);
    }
}
