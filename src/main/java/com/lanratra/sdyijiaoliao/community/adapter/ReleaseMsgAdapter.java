/*
 * Drives the media grid of a post being written. Positions 0 to size-1 are media tiles bound from
 * the caller's list. One extra trailing position, when showAddTile allows it, holds the add tile.
 * mediaType switches between image and video mode, which decides both whether the add tile appears
 * and whether the play overlay shows. Taps on a tile and on its delete badge report adapter
 * positions to the OnItemClickListener.
 */
package com.lanratra.sdyijiaoliao.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanratra.sdyijiaoliao.R;

import java.util.ArrayList;

/**
 * Grid of the picked images or video, each with a delete badge, followed by an add tile while
 * fewer than nine images are picked and no video (always when the list is empty). The add tile's view has the id imageview2 and
 * goes to the listener from setListener. Works on the caller's own list.
 */
public class ReleaseMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MAX_COUNT = 9;
    private static final int TYPE_MEDIA = 0;
    private static final int TYPE_ADD = 1;
    private static final int MEDIA_TYPE_VIDEO = 3;

    private Context context;
    private ArrayList<String> medias;
    private int mediaType;
    private View.OnClickListener listener;
    private OnItemClickListener itemClickListener;

    public ReleaseMsgAdapter(Context context, ArrayList<String> medias) {
        this.context = context;
        this.medias = medias;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Notifies because mediaType decides both the item count and the visibility of the play icon.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        notifyDataSetChanged();
    }

    /**
     * Appends to the same list the caller passed in. MAX_COUNT is not checked here; it only
     * decides whether the add tile shows.
     */
    public void addMoreItem(ArrayList<String> more) {
        medias.addAll(more);
        notifyDataSetChanged();
    }

    private boolean showAddTile() {
        // Four images give 4 media tiles plus the add tile, 5 items. Nine images give 9 items and
        // no tile. In video mode one entry gives 1 item, and an empty list still gets the tile.
        return medias.isEmpty() || (mediaType != MEDIA_TYPE_VIDEO && medias.size() < MAX_COUNT);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything past the last media index is the add tile. That can only be position size,
        // since getItemCount adds at most one.
        return position < medias.size() ? TYPE_MEDIA : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        return medias.size() + (showAddTile() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddHolder(LayoutInflater.from(context).inflate(R.layout.item_release_add, parent, false));
        }
        return new MediaHolder(LayoutInflater.from(context).inflate(R.layout.item_release_media, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // listener is reassigned on every bind, so one set later takes effect on the next bind.
        // While it is null, tapping the tile runs nothing.
        if (holder instanceof AddHolder) {
            ((AddHolder) holder).addIv.setOnClickListener(listener);
            return;
        }
        final MediaHolder mediaHolder = (MediaHolder) holder;
        Glide.with(context)
                .load(medias.get(position))
                .apply(new RequestOptions().centerCrop().placeholder(R.color.bg_no_photo))
                .into(mediaHolder.mediaIv);
        // Set on every bind because holders are reused across modes.
        mediaHolder.playIv.setVisibility(mediaType == MEDIA_TYPE_VIDEO ? View.VISIBLE : View.GONE);
        mediaHolder.mediaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition gives the holder's current position, so after inserts or
                    // removals the index still matches medias without a rebind. It can be
                    // RecyclerView.NO_POSITION (-1) while an update is pending.
                    itemClickListener.onClick(mediaHolder.getAdapterPosition());
                }
            }
        });
        mediaHolder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDelMeda(mediaHolder.getAdapterPosition());
                }
            }
        });
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        ImageView mediaIv;
        ImageView playIv;
        ImageView delIv;

        MediaHolder(View itemView) {
            super(itemView);
            mediaIv = (ImageView) itemView.findViewById(R.id.iv_release_media);
            playIv = (ImageView) itemView.findViewById(R.id.iv_release_play);
            delIv = (ImageView) itemView.findViewById(R.id.iv_release_del);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        ImageView addIv;

        AddHolder(View itemView) {
            super(itemView);
            addIv = (ImageView) itemView.findViewById(R.id.imageview2);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onDelMeda(int position);
    }
}
