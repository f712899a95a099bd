/*
 * Shows guide thumbnails whose Integer values Glide loads as image resources. Tapping a thumbnail
 * opens MoviePlayerActivity with a MediaObject whose video path comes from Contants.GUIDEVIDEOS at
 * the same position, so that array and the image list are matched by index. The Context passed in
 * is cast to Activity when a tap starts the player.
 */
package com.lanratra.sdyijiaoliao.view.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.community.MoviePlayerActivity;
import com.lanratra.sdyijiaoliao.community.bean.MediaObject;
import com.lanratra.sdyijiaoliao.utils.Contants;

import java.util.List;

public class GuideAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Integer> images;
    /**
     * Used to build the player Intent. The click handler casts it to Activity, so any other
     * Context type throws ClassCastException on tap.
     */
    private Context context ;
    public GuideAdapter(Context context, List<Integer> images) {
        mInflater = LayoutInflater.from(context);
        this.images = images;
        this.context =  context ;
    }

    @Override
    public Integer getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GuideView gv;
        if (convertView == null) {
            gv = new GuideView();
            convertView = mInflater.inflate(R.layout.item_guide_imge, null);
            gv.fl_guide = convertView.findViewById(R.id.fl_guide);
            gv.im_guide_icon = (ImageView) convertView.findViewById(R.id.im_guide_icon);
            gv.im_play_icon = convertView.findViewById(R.id.im_play_icon);
            // The holder tag lets later binds of a recycled row skip the findViewById lookups.
            convertView.setTag(gv);
        } else {
            gv = (GuideView) convertView.getTag();
        }
        // asBitmap decodes the resource as a static bitmap.
        Glide.with(SdyApplication.getInstance()).asBitmap().load(images.get(position)).into(gv.im_guide_icon);
        // A new listener is set on every bind and replaces the one from the row's previous
        // position.
        gv.fl_guide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MediaObject mediaObject = new MediaObject();
                // position must be a valid index into GUIDEVIDEOS as well as into images.
                mediaObject.setVideoPath(Contants.GUIDEVIDEOS[position]);
                Intent intent = new Intent(context, MoviePlayerActivity.class);
                intent.putExtra("MediaObj", mediaObject);
                ((Activity) context).startActivity(intent);
            }
        });
        return convertView;
    }


    private class GuideView {
        public FrameLayout fl_guide;
        public ImageView im_guide_icon;
        private ImageView im_play_icon;
    }
}
