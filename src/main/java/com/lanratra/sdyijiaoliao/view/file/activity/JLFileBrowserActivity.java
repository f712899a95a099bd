/*
 * Lets the user pick files from three tabbed lists and hands the picked items back to the calling
 * activity as a result. initTab builds the pager whose fragments list the files. Each check or
 * uncheck arrives as a sticky FileOperationModel event on the main thread, and onFileOperation
 * updates the running count, byte total and chosen list, then repaints the footer. Tapping the
 * count text puts the chosen list into the result under CHOOSE_FILES and finishes. The static
 * mAllFileCount is also read by FileBrowserAdapter to cap selection, so it is reset in onCreate
 * and onDestroy.
 */
package com.lanratra.sdyijiaoliao.view.file.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.FileUtils;
import com.lanratra.sdyijiaoliao.utils.PermissionUtil;
import com.lanratra.sdyijiaoliao.utils.SystemBarTintUtils;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.file.adapter.FileBrowserAdapter;
import com.lanratra.sdyijiaoliao.view.file.adapter.FileBrowserTabAdapter;
import com.lanratra.sdyijiaoliao.view.file.model.CommunicatedFileModel;
import com.lanratra.sdyijiaoliao.view.file.model.FileOperationModel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JLFileBrowserActivity extends BaseActivity implements View.OnClickListener {

    private ImageView im_Back;
    List<FileBrowserAdapter.FileManagerItem> mChooseFiles;

    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * The array length sets both how many tabs initTab adds and the page count
     * FileBrowserTabAdapter reports. Page i shows title i.
     */
    private static String[] tabTitle = new String[]{"技聊", "微信", "沟通过"};

    /**
     * 点击回调选择文件
     */
    public static final String CHOOSE_FILES = "choose_files";

    /**
     * Copies every extra of the caller's own intent so that Utils.getToId and Utils.getOpe can
     * read them in onCreate. The chosen files come back to the caller's onActivityResult under
     * requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, JLFileBrowserActivity.class);
        intent.putExtras(activity.getIntent()); // the chat ("account", "type") the files go to
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The count is static and outlives earlier instances, so it is zeroed before any selection
        // event can be counted.
        mAllFileCount = 0;

        // 沉浸式状态栏
        SystemBarTintUtils.getStatusBarLightMode(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.main_backgroudcolor));

        setContentView(R.layout.activity_jl_filebrowser);
        mChooseFiles = new ArrayList<>();
        // These must be read before initTab, which passes toId and ope to the tab adapter. If the
        // order were reversed, the third page would get nulls.
        toId = Utils.getToId(this);
        ope = Utils.getOpe(this);

        initTitle();

        initTab();

        PermissionUtil.permissionReadAndWrite(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAllFileCount = 0;
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(titleTv);
        titleTv.setText(R.string.file);
        im_Back = (ImageView) findViewById(R.id.im_back_only_title);
        im_Back.setOnClickListener(this);

        findViewById(R.id.img_menu_btn).setVisibility(View.GONE);
    }

    private void initTab() {
        mTabLayout = (TabLayout) findViewById(R.id.file_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.file_viewPager);

        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            mTabLayout.addTab(tab);
        }
        FileBrowserTabAdapter mAdapter = new FileBrowserTabAdapter(getSupportFragmentManager(), tabTitle);
        mAdapter.setCommunicatedFileData(NimUIKit.getAccount(), toId, ope);
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 keeps all three pages alive, so each list keeps its checked rows while the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        file_size_tv = (TextView) findView(R.id.file_size_tv);
        file_count_tv = (TextView) findView(R.id.file_count_tv);
        send_file_pc_layout = (LinearLayout) findView(R.id.send_file_pc_layout);
        send_file_pc_tv = (TextView) findView(R.id.send_file_pc_tv);

        // The tip strip shows until the flag stored by Utils.setFilePcTip is set, and stays hidden
        // after that.
        send_file_pc_layout.setVisibility(Utils.getFilePcTip(this) ? View.GONE : View.VISIBLE);
        send_file_pc_tv.setOnClickListener(this);
        file_count_tv.setOnClickListener(this);
        // Paints the footer with the starting totals of zero bytes and zero files.
        setFilesShow();
    }

    String ope;
    String toId;
    TextView file_size_tv, file_count_tv;
    LinearLayout send_file_pc_layout;
    TextView send_file_pc_tv;

    /**
     * 基于统计的文件的总大小和文件的总个数
     */
    private long mAllFileSize = 0;
    /**
     * Static so that FileBrowserAdapter can read it and refuse a new check once it reaches 9.
     */
    public static int mAllFileCount = 0;

    /**
     * For example, two chosen files of 1000 and 2000 bytes give mAllFileSize 3000, which is
     * formatted by FileUtils.formatFileSize, and a count of 2 in the send text.
     */
    private void setFilesShow() {
        file_size_tv.setText(String.format(getResources().getString(R.string.has_choose), FileUtils.formatFileSize(mAllFileSize)));
        file_count_tv.setText(String.format(getResources().getString(R.string.file_send), mAllFileCount));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_only_title:
                finish();

                break;

            case R.id.file_count_tv:
                Intent intent = new Intent();
                // The ArrayList goes into the intent as Serializable, so each FileManagerItem and
                // its payload are carried with it.
                intent.putExtra(CHOOSE_FILES, (Serializable) mChooseFiles);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            case R.id.send_file_pc_tv:
                // Stores the flag, then reads it back so the strip is hidden the same way as in
                // initTab.
                Utils.setFilePcTip(this);
                send_file_pc_layout.setVisibility(Utils.getFilePcTip(this) ? View.GONE : View.VISIBLE);
                break;

        }
    }

    /**
     * Being sticky, an event posted before this subscriber is registered is still delivered. It is
     * removed at the end so the same click is not replayed on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFileOperation(FileOperationModel fileClickBean) {

        long fileSize = 0;

        // A local File is sized with FileUtils.getFileLong, and a remote entry uses its recorded
        // size. Any other type leaves fileSize at 0, so the count changes but the byte total does
        // not.
        switch (fileClickBean.getmFile().getType()) {
            case FileBrowserAdapter.FileManagerItem.TYPE_WX:
                File file = (File) fileClickBean.getmFile().getT();
                fileSize = FileUtils.getFileLong(file);
                break;
            case FileBrowserAdapter.FileManagerItem.TYPE_COMMUNICATED:
                CommunicatedFileModel.NetFileModel netFileModel = (CommunicatedFileModel.NetFileModel) fileClickBean.getmFile().getT();
                fileSize = netFileModel.getSize();
                break;
        }

        // Example: count 1 and size 500, then checking a 2000-byte file gives count 2 and size
        // 2500. Unchecking the same file returns to count 1 and size 500.
        if (fileClickBean.isChecked()) {// 判断是选中还是取消
            mAllFileCount++;
            mAllFileSize = mAllFileSize + fileSize;
            mChooseFiles.add(fileClickBean.getmFile());

        } else {
            // The count never drops below zero, but the size is subtracted on every uncheck.
            if (mAllFileCount > 0) {
                --mAllFileCount;
            }
            mAllFileSize = mAllFileSize - fileSize;
            // FileManagerItem does not override equals, so removal only matches the very instance
            // that was added.
            mChooseFiles.remove(fileClickBean.getmFile());
        }
        EventBus.getDefault().removeStickyEvent(fileClickBean);
        setFilesShow();
    }
}
