// Stand-in for the call kit's member tile: a video surface (no video without a device), the
// member's avatar and name, and a volume bar.
package com.netease.nim.avchatkit.teamavchat.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.common.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.netease.nrtc.video.render.IVideoRender;

public class TeamAVChatItemViewHolder extends RecyclerViewHolder<TeamAVChatItem> {

    private AVChatTextureViewRenderer surfaceView;

    private ImageView avatarImage;

    private TextView nameText;

    private ProgressBar volumeBar;

    public TeamAVChatItemViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflate(BaseViewHolder holder) {
        Context context = holder.itemView.getContext();
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The surface and the avatar sit in a ConstraintLayout: the adapter gives them
        // ConstraintLayout params when it sizes the tile.
        ConstraintLayout tile = new ConstraintLayout(context);
        tile.setBackgroundColor(Color.DKGRAY);
        int height = ScreenUtil.dip2px(160);
        surfaceView = new AVChatTextureViewRenderer(context);
        tile.addView(surfaceView, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        avatarImage = new ImageView(context);
        avatarImage.setScaleType(ImageView.ScaleType.CENTER);
        // This stub shows a fixed camera icon where the member's avatar would be and draws no
        // video on the surface, unlike the kit's tile, which loads the member's avatar.
        avatarImage.setImageResource(android.R.drawable.ic_menu_camera);
        tile.addView(avatarImage, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        nameText = new TextView(context);
        nameText.setTextColor(Color.WHITE);
        nameText.setGravity(Gravity.CENTER);
        volumeBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        volumeBar.setMax(100);
        bottom.addView(nameText);
        bottom.addView(volumeBar);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        tile.addView(bottom, lp);
        ((ViewGroup) holder.itemView).addView(tile, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void convert(BaseViewHolder holder, TeamAVChatItem data, int position) {
        String name = null;
        if (AVChatKit.getTeamDataProvider() != null && data.teamId != null) {
            name = AVChatKit.getTeamDataProvider().getTeamMemberDisplayName(data.teamId, data.account);
        }
        if (name == null && AVChatKit.getUserInfoProvider() != null) {
            name = AVChatKit.getUserInfoProvider().getUserDisplayName(data.account);
        }
        nameText.setText(name != null ? name : data.account);
        updateVolume(data.volume);
    }

    public IVideoRender getSurfaceView() {
        return surfaceView;
    }

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    public void updateVolume(int volume) {
        volumeBar.setProgress(volume);
    }
}
