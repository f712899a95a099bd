// Stand-in for the IM UI kit's RecentViewHolder (one row of the recent-contacts list), written from this
// project's callers.
package com.netease.nim.uikit.business.recent.holder;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.business.recent.RecentContactAdapter;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

public class RecentViewHolder {

    /** Unread badge of the assistant row ("assistant" P2P contact); null until that row is shown. */
    public static DropFake assistantDropFake;

    protected final BaseQuickAdapter adapter;
    protected Context context;

    public RecentViewHolder(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void convert(BaseViewHolder holder, RecentContact recent) {
        context = holder.getConvertView().getContext();
        HeadImageView avatar = holder.getView(R.id.nim_kit_recent_avatar);
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
            avatar.loadTeamIconByTeam(team);
            holder.setText(R.id.nim_kit_recent_name, team == null || TextUtils.isEmpty(team.getName()) ? recent.getContactId() : team.getName());
        } else {
            avatar.loadBuddyAvatar(recent.getContactId());
            holder.setText(R.id.nim_kit_recent_name, UserInfoHelper.getUserDisplayName(recent.getContactId()));
        }
        OnlineStateContentProvider online = NimUIKitImpl.getOnlineStateContentProvider();
        if (recent.getSessionType() == SessionTypeEnum.P2P && online != null) {
            holder.setText(R.id.nim_kit_recent_online_state, online.getSimpleDisplay(recent.getContactId()));
        } else {
            holder.setText(R.id.nim_kit_recent_online_state, "");
        }
        String project = updateProjectname(recent);
        holder.getView(R.id.nim_kit_recent_project).setVisibility(TextUtils.isEmpty(project) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.nim_kit_recent_project, project == null ? "" : project);
        String content = getContent(recent);
        holder.setText(R.id.nim_kit_recent_content, content == null ? "" : content);
        // Messages from today show only the clock time and older ones only the date, a simpler
        // rule than the kit's own time text.
        holder.setText(R.id.nim_kit_recent_time, recent.getTime() <= 0 ? "" : DateUtils.formatDateTime(context, recent.getTime(),
                DateUtils.isToday(recent.getTime()) ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE));
        DropFake unread = holder.getView(R.id.nim_kit_recent_unread);
        // The badge shows the full count (150 stays 150), whereas the kit caps the shown number at
        // 99.
        unread.setText(String.valueOf(recent.getUnreadCount()));
        unread.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        if ("assistant".equals(recent.getContactId()) && recent.getSessionType() == SessionTypeEnum.P2P) {
            assistantDropFake = unread;
        }
    }

    /** The row's digest of the last message (team messages name their sender). */
    protected String getContent(RecentContact recent) {
        RecentContactsCallback callback = adapter instanceof RecentContactAdapter ? ((RecentContactAdapter) adapter).getCallback() : null;
        String digest = null;
        if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            digest = callback.getDigestOfTipMsg(recent);
        } else if (callback != null && recent.getAttachment() != null && recent.getMsgType() == MsgTypeEnum.custom) {
            digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
        }
        if (digest == null) {
            digest = NimUIKitImpl.digestOf(context, recent.getMsgType(), recent.getAttachment(), recent.getContent());
        }
        if (recent.getSessionType() == SessionTypeEnum.Team && recent.getMsgType() != MsgTypeEnum.tip
                && !TextUtils.isEmpty(recent.getFromAccount())) {
            String me = adapter instanceof RecentContactAdapter ? ((RecentContactAdapter) adapter).getUserId() : null;
            String from = recent.getFromAccount().equals(me) ? "我" : UserInfoHelper.getUserDisplayName(recent.getFromAccount());
            digest = from + ": " + (digest == null ? "" : digest);
        }
        return digest;
    }

    /** Name of the project a team chat belongs to (from the team extension), or null. */
    protected String updateProjectname(RecentContact recent) {
        if (recent.getSessionType() != SessionTypeEnum.Team) {
            return null;
        }
        JSONObject ext = NimUIKitImpl.getTeamExtension(NimUIKit.getTeamProvider().getTeamById(recent.getContactId()));
        JSONObject projInfo = ext == null ? null : ext.getJSONObject("projInfo");
        return projInfo == null ? null : projInfo.getString("projName");
    }
}
