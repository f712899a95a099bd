// Stand-in for the IM UI kit's HeadImageView (round avatar of a user or team), written from this project's callers.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends ImageView {

    public HeadImageView(Context context) {
        this(context, null);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Loads the picture at url, cropped to a circle; an empty url shows the default avatar.
     */
    public void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.nim_kit_avatar_default);
            return;
        }
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.nim_kit_avatar_default)
                        .error(R.drawable.nim_kit_avatar_default)
                        .circleCrop())
                .into(this);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        loadAvatar(info == null ? null : info.getAvatar());
    }

    /** Teams carry no picture in the SDK stand-in: the team avatar is drawn. */
    public void loadTeamIconByTeam(Team team) {
        setImageResource(R.drawable.nim_kit_avatar_team);
    }
}
