/*
 * A RecyclerView adapter that draws rows for FileManagerItem entries, each wrapping either a local
 * File (TYPE_WX) or a remote NetFileModel (TYPE_COMMUNICATED). A tap on a row's left area is
 * forwarded to onFileItemClick. A tap on its right area toggles the item's checked flag, redraws
 * the checkbox and reports the change through onFileItemChoose. A new check is refused while
 * JLFileBrowserActivity.mAllFileCount is 9. The list is kept by reference, so the caller changes
 * it and must notify the adapter.
 */
package com.lanratra.sdyijiaoliao.view.file.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.utils.FileUtils;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.file.FileIcons;
import com.lanratra.sdyijiaoliao.view.file.activity.JLFileBrowserActivity;
import com.lanratra.sdyijiaoliao.view.file.model.CommunicatedFileModel;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class FileBrowserAdapter extends RecyclerView.Adapter<FileBrowserAdapter.FileViewHolder> {

    List<FileManagerItem> mList;

    public FileBrowserAdapter(List<FileManagerItem> gettingDatas) {
        mList = gettingDatas;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_browser_item, null);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileViewHolder holder, int position) {
        // Holders are reused, so every view and both click listeners are set again here for the
        // item at this position.
        final FileManagerItem managerItem = mList.get(position);
        switch (managerItem.getType()) {
            case FileManagerItem.TYPE_WX:
                File file = (File) managerItem.getT();

                holder.nameTv.setText(file.getName());

                // Folders get the generic icon and no right area or description. They cannot be
                // checked, only clicked on the left.
                if (file.isDirectory()) { // 是文件夹
                    holder.logoIv.setImageResource(R.mipmap.file_ic_session_unknow);
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.descTv.setVisibility(View.GONE);
                } else {
                    // Requiring dotIndex above 0 sends names with no dot, or with only a leading
                    // dot such as ".cfg", to the generic icon. "a.pdf" passes ".pdf", dot
                    // included.
                    int dotIndex = file.getName().lastIndexOf(".");
                    if (dotIndex > 0) {
                        holder.logoIv.setImageResource(FileIcons.smallIcon(file.getName().substring(dotIndex)));
                    } else {
                        holder.logoIv.setImageResource(R.mipmap.file_ic_session_unknow);
                    }

                    holder.descTv.setText(FileUtils.getFileSize(file) + "  " + FileUtils.getFileCreateTime(file));
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.descTv.setVisibility(View.VISIBLE);
                }
                break;
            case FileManagerItem.TYPE_COMMUNICATED:
                CommunicatedFileModel.NetFileModel netFileModel = (CommunicatedFileModel.NetFileModel) managerItem.getT();
                holder.nameTv.setText(netFileModel.getName());

                // Remote extensions lack the dot, so one is prefixed to match the local form
                // passed to FileIcons.smallIcon.
                if (!TextUtils.isEmpty(netFileModel.getExt())) {
                    holder.logoIv.setImageResource(FileIcons.smallIcon("." + netFileModel.getExt()));
                } else {
                    holder.logoIv.setImageResource(R.mipmap.file_ic_session_unknow);
                }

                holder.descTv.setText(FileUtils.formatFileSize(netFileModel.getSize()) + "  " + Utils.long2Date(netFileModel.getCreateTime()));
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.descTv.setVisibility(View.VISIBLE);
                break;

        }

        // The checkbox is drawn from the item's own flag on every bind, so a recycled row does not
        // keep another item's check.
        if (managerItem.isChecked()) {
            holder.chooseIv.setImageResource(R.mipmap.fuxuankuang);
        } else {
            holder.chooseIv.setImageResource(R.mipmap.fuxuankuangkong);
        }

        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFileBrowserListItmeClickListener != null) {
                    mFileBrowserListItmeClickListener.onFileItemClick(managerItem);
                }
            }
        });
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking is always allowed. Checking stops with a toast once nine files are
                // counted.
                boolean isCheck = !managerItem.isChecked();
                if (isCheck && JLFileBrowserActivity.mAllFileCount == 9) {
                    ToastHelper.showToast(SdyApplication.getInstance(), SdyApplication.getInstance().getResources().getString(R.string.file_count_to_more));
                    return;
                }
                // The item's flag is updated before the listener is told, so the listener sees the
                // new state on the item it receives.
                managerItem.setChecked(isCheck);
                if (isCheck) {
                    holder.chooseIv.setImageResource(R.mipmap.fuxuankuang);
                } else {
                    holder.chooseIv.setImageResource(R.mipmap.fuxuankuangkong);
                }
                if (mFileBrowserListItmeClickListener != null) {
                    mFileBrowserListItmeClickListener.onFileItemChoose(isCheck, managerItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        LinearLayout leftLayout;
        LinearLayout rightLayout;
        TextView nameTv, descTv;
        ImageView logoIv, chooseIv;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            leftLayout = (LinearLayout) itemView.findViewById(R.id.file_item_left_layout);
            rightLayout = (LinearLayout) itemView.findViewById(R.id.file_item_right_layout);
            nameTv = (TextView) itemView.findViewById(R.id.file_name_tv);
            descTv = (TextView) itemView.findViewById(R.id.file_desc_tv);
            logoIv = (ImageView) itemView.findViewById(R.id.file_iv);
            chooseIv = (ImageView) itemView.findViewById(R.id.file_choose_iv);
        }
    }

    /**
     * A generic row model: type says which class t holds and how callers must cast it. It is
     * Serializable so a list of these can travel in an Intent.
     */
    public static class FileManagerItem<T> implements Serializable {
        public static final int TYPE_WX = 0;
        public static final int TYPE_COMMUNICATED = 1;
        private boolean checked;
        private int type;
        private T t;

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }
    }

    /**
     * Stays null until set, and both click handlers check for that before calling it.
     */
    FileBrowserListItmeClickListener mFileBrowserListItmeClickListener;

    public interface FileBrowserListItmeClickListener {
        void onFileItemClick(FileManagerItem fileManagerItem);

        void onFileItemChoose(boolean isCheck, FileManagerItem fileManagerItem);
    }

    public void setOnFileBrowserListItemClickListener(FileBrowserListItmeClickListener fileBrowserListItmeClickListener) {
        mFileBrowserListItmeClickListener = fileBrowserListItmeClickListener;
    }
}
