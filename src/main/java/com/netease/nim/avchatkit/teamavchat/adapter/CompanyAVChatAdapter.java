/*
 * Feeds TeamAVChatItem entries to a RecyclerView, choosing a view type from each item's type
 * field: data tiles bind to TeamAVChatItemViewHolder and placeholders bind to
 * TeamAVChatEmptyViewHolder. Items are addressed by a key built from type, team ID and account.
 * Both public helpers use that key to look up the data holder through getViewHolder. One helper
 * sizes the holder's video view and avatar to an equal share of the screen height left after a
 * settings area. The other passes a new volume level to the holder.
 */
package com.netease.nim.avchatkit.teamavchat.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.common.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.avchatkit.teamavchat.holder.TeamAVChatEmptyViewHolder;
import com.netease.nim.avchatkit.teamavchat.holder.TeamAVChatItemViewHolder;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyAVChatAdapter extends BaseMultiItemFetchLoadAdapter<TeamAVChatItem, BaseViewHolder> {
    private static final int VIEW_TYPE_DATA = 1;
    private static final int VIEW_TYPE_ADD = 2;
    private static final int VIEW_TYPE_HOLDER = 3;


    /**
     * Maps each registered holder class to its view type; the constructor fills it alongside the
     * matching addItemType calls.
     */
    private Map<Class<? extends RecyclerViewHolder>, Integer> holder2ViewType;

    /**
     * Number of tiles that share the height; getViewHolderSurfaceView divides by it, so a value of
     * 0 throws ArithmeticException there.
     */
    int mRoomCount;
    /**
     * Amount taken off the display height before the rest is split among the tiles.
     */
    int mSettingHeight;
    Context mContext;

    public CompanyAVChatAdapter(Context context,RecyclerView recyclerView, List<TeamAVChatItem> data, int roomCount,int settingHeight) {
        super(recyclerView, data);
        mContext = context;
        mRoomCount = roomCount;
        mSettingHeight = settingHeight;

        holder2ViewType = new HashMap<>();
        addItemType(VIEW_TYPE_DATA, R.layout.company_avchat_item, TeamAVChatItemViewHolder.class);
        addItemType(VIEW_TYPE_HOLDER, R.layout.company_avchat_holder, TeamAVChatEmptyViewHolder.class);
        holder2ViewType.put(TeamAVChatItemViewHolder.class, VIEW_TYPE_DATA);
        holder2ViewType.put(TeamAVChatEmptyViewHolder.class, VIEW_TYPE_HOLDER);
    }

    @Override
    protected int getViewType(TeamAVChatItem item) {
        // Type 1 gives a data tile, 2 gives a placeholder, and any other value gives
        // VIEW_TYPE_ADD.
        if(item.type == 1)
            return VIEW_TYPE_DATA;
        else if (item.type == 2)
            return VIEW_TYPE_HOLDER;
        else
            return VIEW_TYPE_ADD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return super.onCreateViewHolder(viewGroup, i);
    }

    @Override
    protected String getItemKey(TeamAVChatItem item) {
        // Joins type, team ID and account with underscores, e.g. type 1, team "t9", account "a"
        // gives "1_t9_a". The same member as a type 2 placeholder therefore gets a different key.
        return item.type + "_" + item.teamId + "_" + item.account;
    }

    /**
     * Returns null when no TeamAVChatItemViewHolder is found for the item's key.
     */
    public IVideoRender getViewHolderSurfaceView(TeamAVChatItem item) {
        RecyclerViewHolder holder = getViewHolder(VIEW_TYPE_DATA, getItemKey(item));
        if (holder instanceof TeamAVChatItemViewHolder) {
            IVideoRender surfaceView = ((TeamAVChatItemViewHolder) holder).getSurfaceView();
            ImageView avatarView = ((TeamAVChatItemViewHolder) holder).getAvatarImage();

            // Integer share of the remaining height, e.g. display 1920, settingHeight 320 and 4
            // rooms give (1920-320)/4 = 400; any remainder is dropped.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (ScreenUtil.getDisplayHeight()-mSettingHeight)/mRoomCount);
            ((AVChatTextureViewRenderer) surfaceView).setLayoutParams(lp);
            // The avatar gets the same LayoutParams object as the video view, so both keep
            // identical size.
            avatarView.setLayoutParams(lp);
            return surfaceView;
        }
        return null;
    }

    public void updateVolumeBar(TeamAVChatItem item) {
        RecyclerViewHolder holder = getViewHolder(VIEW_TYPE_DATA, getItemKey(item));
        // Does nothing when no data holder is found for the item.
        if (holder instanceof  TeamAVChatItemViewHolder) {
            ((TeamAVChatItemViewHolder) holder).updateVolume(item.volume);
        }
    }

}
