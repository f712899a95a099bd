/*
 * Shows a fixed list of notices passed in by the caller. onCreate reads the list from the Intent,
 * sets up the title bar with a back action, toggles the empty label and attaches NoticeAdapter to
 * a vertical RecyclerView. Each row shows the responder's avatar and name, a heart for a like or
 * the comment text otherwise, the time, and either the post's first picture or its text. The list
 * is never reloaded or changed here, so it stays as received for the life of the screen.
 */
package com.lanratra.sdyijiaoliao.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.DisplayNotices;
import com.lanratra.sdyijiaoliao.community.widgets.DivItemDecoration;
import com.lanratra.sdyijiaoliao.community.widgets.TitleBar;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread likes and comments on the current user's posts, handed over in the "unreadMsg" extra.
 * Tapping a notice opens its post.
 */
public class UnreadCommentListAcitivy extends BaseActivity {

    /**
     * responseType of a like; comments are 1.
     */
    private static final int RESPONSE_LIKE = 0;

    private List<DisplayNotices> notices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unread_comment);
        // If the extra is missing, the list becomes empty, so the empty label shows and the
        // adapter counts zero rows.
        notices = (List<DisplayNotices>) getIntent().getSerializableExtra("unreadMsg");
        if (notices == null) {
            notices = new ArrayList<>();
        }

        TitleBar titleBar = (TitleBar) findViewById(R.id.unread_title_bar);
        titleBar.setTitle(R.string.unread_msg_title);
        titleBar.setTitleColor(getResources().getColor(R.color.color_black_333333));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        titleBar.setLeftImageResource(R.mipmap.back);
        // The back arrow only closes this screen.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView emptyTv = (TextView) findViewById(R.id.unread_empty_tv);
        // The empty label is decided once, here. That is enough because nothing in this class
        // changes the list afterwards.
        emptyTv.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.unread_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
        recyclerView.setAdapter(new NoticeAdapter());
    }

    private class NoticeAdapter extends RecyclerView.Adapter<NoticeHolder> {

        @Override
        public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unread_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(NoticeHolder holder, int position) {
            // Declared final so the click listener below can capture this row's notice.
            final DisplayNotices notice = notices.get(position);
            Glide.with(UnreadCommentListAcitivy.this).load(notice.getResponseUserHeadpic())
                    .apply(Utils.headPicOptin(UnreadCommentListAcitivy.this)).into(holder.headIv);
            holder.nameTv.setText(notice.getResponseUserName());
            // Any responseType other than RESPONSE_LIKE is treated as a comment and shows its
            // text.
            if (notice.getResponseType() == RESPONSE_LIKE) {
                holder.contentTv.setText("\u2665");
            } else {
                holder.contentTv.setText(notice.getResponseDescription());
            }
            holder.timeTv.setText(Utils.timeFormationDate(notice.getCreateTime()));
            // Rows are recycled, so both branches set the visibility of picIv and descTv. Leaving
            // one out would let a reused row keep a stale picture or a stale text.
            if (!TextUtils.isEmpty(notice.getDisplayPic())) {
                holder.picIv.setVisibility(View.VISIBLE);
                holder.descTv.setVisibility(View.GONE);
                // Image posts keep their URLs joined by "###"; the first one stands for the post.
                Glide.with(UnreadCommentListAcitivy.this).load(notice.getDisplayPic().split("###")[0]).into(holder.picIv);
            } else {
                holder.picIv.setVisibility(View.GONE);
                holder.descTv.setVisibility(View.VISIBLE);
                holder.descTv.setText(notice.getDisplayDescription());
            }
            // The listener is replaced on every bind so it always points at this row's notice.
            // SingleCircleActivity receives the post through the displayId extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UnreadCommentListAcitivy.this, SingleCircleActivity.class);
                    intent.putExtra("displayId", notice.getDisplayId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows notices, which onCreate guarantees is not null.
            return notices.size();
        }
    }

    private static class NoticeHolder extends RecyclerView.ViewHolder {
        ImageView headIv;
        TextView nameTv;
        TextView contentTv;
        TextView timeTv;
        ImageView picIv;
        TextView descTv;

        /**
         * The views are looked up once per holder and reused across binds.
         */
        NoticeHolder(View itemView) {
            super(itemView);
            headIv = (ImageView) itemView.findViewById(R.id.iv_notice_head);
            nameTv = (TextView) itemView.findViewById(R.id.tv_notice_name);
            contentTv = (TextView) itemView.findViewById(R.id.tv_notice_content);
            timeTv = (TextView) itemView.findViewById(R.id.tv_notice_time);
            picIv = (ImageView) itemView.findViewById(R.id.iv_notice_pic);
            descTv = (TextView) itemView.findViewById(R.id.tv_notice_desc);
        }
    }
}
