/*
 * Binds a list of project files to rows that show the sender's avatar and nickname, plus the
 * file's name or, when that is empty, its url. The adapter holds the list by reference, so the
 * owning screen changes it and then calls the notify methods. A row click reports its position to
 * the listener set through setListener.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.ProjectFile;
import com.lanratra.sdyijiaoliao.view.main.OnClickItemLisenter;

import java.util.List;

public class ProjectFileAdapter extends RecyclerView.Adapter<ProjectFileAdapter.ViewHolder>{
    private Context context;
    private OnClickItemLisenter listener;
    /**
     * File type strings matched in getItemViewType.
     */
    private final static String  AUDIO = "AUDIO",PICTURE = "PICTURE",FILE = "FILE";
    private List<ProjectFile> files;

    public void setListener(OnClickItemLisenter listener) {
        this.listener = listener;
    }

    /**
     * The list is stored as given, not copied, so getItemCount follows later changes made by the
     * caller.
     */
    public ProjectFileAdapter(Context context, List<ProjectFile> files) {
       this.context=context;
       this.files=files;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ProjectFile file = files.get(position);
        holder.im_img_icon.setVisibility(View.VISIBLE);
        // The avatar is loaded with the application instance rather than the adapter's own
        // context.
        Glide.with(SdyApplication.getInstance()).load(file.getFromHeadpic()).into(holder.im_img_icon);
        holder.tv_desc.setVisibility(View.VISIBLE);
        // An empty or null name falls back to the url, so the row still shows text when only the
        // url is set.
        if (TextUtils.isEmpty(file.getName())){
            holder.tv_desc.setText(file.getUrl());
        } else {
            holder.tv_desc.setText(file.getName());
        }

        holder.tv_file_name.setText(file.getFromNickName());
        holder.tv_file_name.setVisibility(View.VISIBLE);
        // A new listener is set on each bind and captures the position at bind time. While no item
        // listener is set, clicks do nothing.
        holder.ll_collection_files.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickItem(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same item layout is inflated whatever the view type, with a null parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_person, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public int getItemViewType(int position ) {
        // AUDIO maps to 0, PICTURE to 1 and FILE to 2, and any other or null type maps to -1. For
        // example, a file typed PICTURE gets type 1.
        if (AUDIO.equals(files.get(position).getFileType())){
            return 0;
        } else if (PICTURE.equals(files.get(position).getFileType())){
            return 1;
        } else if (FILE.equals(files.get(position).getFileType())){
            return 2;
        } else {
            return -1;
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView im_img_icon;
        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_desc;
        TextView tv_file_type;
        LinearLayout ll_collection_files;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            im_img_icon = itemView.findViewById(R.id.im_img_icon);
            tv_file_name = itemView.findViewById(R.id.tv_file_name);
            tv_file_size = itemView.findViewById(R.id.tv_file_size);
            tv_file_type = itemView.findViewById(R.id.tv_file_type);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            ll_collection_files =  itemView.findViewById(R.id.ll_collection_files);
        }
    }


}
