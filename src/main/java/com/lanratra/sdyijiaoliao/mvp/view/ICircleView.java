/*
 * View contract for the community feed screen. It adds callbacks to the loading and error hooks,
 * which a presenter uses to push results back: a loaded page of CommunityItem entries with its
 * page numbers, likes and comments added or removed at a list position, a deleted post, and
 * requests to show the comment input or open other screens.
 */
package com.lanratra.sdyijiaoliao.mvp.view;

import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.community.adapter.CircleAdapter;
import com.lanratra.sdyijiaoliao.community.bean.CommentConfig;
import com.lanratra.sdyijiaoliao.community.bean.CommentItem;
import com.lanratra.sdyijiaoliao.community.bean.CommunityItem;
import com.lanratra.sdyijiaoliao.community.widgets.SnsPopupWindow;

import java.util.List;

public interface ICircleView extends BaseView{

    void update2loadData(int loadType, List<CommunityItem> datas, int page, int totalPager);

    void update2AddFavorite(int circlePosition, String  addItem);

    void update2DeleteFavort(int circlePosition, String   deleteItem);

    void update2AddComment(int circlePosition, CommentItem addItem);

    void update2DeleteComment(int circlePosition, String deleteItem);

    void update2DeleteCircle(String circleId);

    void updateEditTextBodyVisible(int visibility,CommentConfig commentConfig);

    void startAddFriendActivity(String name);

    void startDashangActivity(CommunityItem communityItem);

    void initHeadView(CircleAdapter.HeaderViewHolder headerViewHolder, UserInfo accountInfo);

    void initaddFriendbutn(int type, SnsPopupWindow snsPopupWindow);


}
