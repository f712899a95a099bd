/*
 * Drives the community feed screen: it asks CircleModel for network calls, parses each JSON reply
 * with Gson and forwards the result to ICircleView. Only code "10000" is treated as success. Two
 * pagination cursors live here, one for the general feed and one for a single user's posts. Each
 * cursor is moved forward before its request and moved back when a load-more fails. Likes,
 * comments and deletions update the view by list position or id, and only after the server
 * confirms. Add-friend and tip actions go straight to the view with no request.
 */
package com.lanratra.sdyijiaoliao.mvp.presenter;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.IdBean;
import com.lanratra.sdyijiaoliao.bean.IsFriend;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.community.adapter.CircleAdapter;
import com.lanratra.sdyijiaoliao.community.bean.CommentConfig;
import com.lanratra.sdyijiaoliao.community.bean.CommentItem;
import com.lanratra.sdyijiaoliao.community.bean.CommunityItem;
import com.lanratra.sdyijiaoliao.community.bean.FavortItem;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.community.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.community.widgets.SnsPopupWindow;
import com.lanratra.sdyijiaoliao.mvp.modle.CircleModel;
import com.lanratra.sdyijiaoliao.mvp.view.ICircleView;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CirclePresenter extends BasePresenter<ICircleView> {





    /**
     * Created once in the constructor and shared by every request method below.
     */
    private CircleModel mCircleModel;

    public CirclePresenter() {
        mCircleModel = new CircleModel();
    }

    /**
     * loadData and loadCommunityByuserid treat only TYPE_PULLREFRESH as a reset, and any other
     * value as "next page"; getSingleCircle passes 0 to the view.
     */
    public static final int TYPE_PULLREFRESH = 1;
    public static final int TYPE_UPLOADREFRESH = 2;

    /**
     * Both fields start at 1, so a load-more before any successful load sees pageNum == totalPage
     * and sends no request.
     */
    public int pageNum = 1;
    public int totalPage = 1;

    /**
     * A separate cursor for the per-user feed, so paging one user's posts does not disturb the
     * general feed's pageNum.
     */
    public int pageNumByUser = 1;
    public int totalPageByUser = 1;

    /**
     * Example: with pageNum 2 and totalPage 3, a load-more sets pageNum to 3 and requests page 3.
     * If that request fails, pageNum goes back to 2. A pull refresh always requests page 1.
     */
    public void loadData(final int loadType) {

        if (loadType == TYPE_PULLREFRESH) {
            this.pageNum = 1;
        } else {
            // The last page is already shown, so no request is made and the view is not called.
            if (pageNum == totalPage) {
                return;
            }
            this.pageNum++;
        }
        mCircleModel.loadData(getContext(), pageNum, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                NetData<PageDivideData<CommunityItem>> netData = gson.fromJson(result, new TypeToken<NetData<PageDivideData<CommunityItem>>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    PageDivideData<CommunityItem> data = netData.getData();
                    // totalPage is refreshed from every successful response, so later load-more
                    // guards use the server's current page count.
                    totalPage = data.getPageCount();
                    getView().update2loadData(loadType, data.getRecordList(), totalPage, pageNum);
                } else if (loadType != TYPE_PULLREFRESH) {
                    pageNum--;
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (loadType != TYPE_PULLREFRESH) {
                    pageNum--;
                }
                // The error reaches the view for both load types, after the cursor is rolled back.
                getView().showError(errorMsg);

            }
        });
    }

    public void deleteCircle(final String circleId) {
        // The current user's id is sent with the circle id; the view removes the circle only after
        // a confirmed delete.
        mCircleModel.deleteCircle(getContext(), circleId, Utils.getUserId(getContext()), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The view drops the circle only when the response code is "10000".
                NetData<Object> netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().update2DeleteCircle(circleId);
                } else {
                    Utils.showToast(getContext(), netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
            }
        });
    }

    /**
     * circlePosition is not sent; it only tells the view which list row gets the new like.
     */
    public void addFavort(final int circlePosition, final FavortItem item) {
        mCircleModel.addFavort(getContext(), item, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                NetData<IdBean> netData = gson.fromJson(result, new TypeToken<NetData<IdBean>>() {
                }.getType());
                String code = netData.getCode();
                if ("10000".equals(code)) {
                    // The server-assigned like id comes back in IdBean; any other code is dropped
                    // with no message.
                    getView().update2AddFavorite(circlePosition, netData.getData().getId());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
            }
        });
    }

    public void deleteFavort(final int circlePosition, final FavortItem favortItem) {
        mCircleModel.deleteFavort(getContext(), favortItem, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The view receives the liker's user id, not a like id, so it removes the like by
                // user, and only when the response code is "10000".
                NetData<Object> netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().update2DeleteFavort(circlePosition, favortItem.getFromUserId());
                } else {
                    Utils.showToast(getContext(), netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
            }
        });
    }

    /**
     * Nothing is sent when config is null, so the comment box state stays as it was.
     */
    public void addComment(final String content, final CommentConfig config) {
        if (config == null) {
            return;
        }
        mCircleModel.addComment(getContext(), content, config, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // 请求成功更新View
                Gson gson = new Gson();
                NetData<IdBean> netData = gson.fromJson(result, new TypeToken<NetData<IdBean>>() {
                }.getType());
                String code = netData.getCode();
                if ("10000".equals(code)) {
                    // The comment is built locally from the request data plus the server's new id,
                    // since the response carries only that id.
                    CommentItem commentItem = new CommentItem();
                    commentItem.setFromUserId(Utils.getUserId(getContext())); // 评论人Id
                    commentItem.setResponseDescription(content); // 评论内容
                    commentItem.setFromUserName(Utils.getUserName(getContext()));// 评论人姓名
                    // replyUser is read for every comment type, so config.replyUser must be set
                    // even for PUBLIC comments.
                    commentItem.setToUserId(config.replyUser.getId());
                    commentItem.setDisplayId(config.displayId);
                    commentItem.setId(netData.getData().getId());
                    // 回复某人
                    if (config.commentType == CommentConfig.Type.PUBLIC) {

                    } else if (config.commentType == CommentConfig.Type.REPLY) {
                        // Only replies get a target name; a PUBLIC comment keeps just the ids and
                        // content.
                        commentItem.setToUserName(config.replyUser.getName());
                    }
                    getView().update2AddComment(config.circlePosition, commentItem);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Only the failure path hides loading here; success leaves that to the view's
                // update2AddComment.
                getView().hideLoading();
                Utils.showToast(getContext(), errorMsg);
            }
        });
    }

    public void deleteComment(final int circlePosition, final String commentId, final String userId) {
        mCircleModel.deleteComment(getContext(), commentId, userId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    // The view gets both the row position and the comment id, so it can find the
                    // comment inside that circle.
                    getView().update2DeleteComment(circlePosition, commentId);
                } else {
                    Utils.showToast(getContext(), netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
            }
        });
    }

    public void postComment(final CommentItem commentItem) {
    }

    public void showEditTextBody(CommentConfig config) {
        // Always opens the input area; config is passed on so the view knows which circle and
        // which reply target it is for.
        getView().updateEditTextBodyVisible(View.VISIBLE, config);
    }

    // 加好友
    public void addFriend(String userId) {
        getView().startAddFriendActivity(userId);
    }

    // 打赏
    public void dashang(CommunityItem communityItem) {
        getView().startDashangActivity(communityItem);
    }

    /**
     * 获取某人发布的动态
     */
    public void loadCommunityByuserid(final int loadType, String userId) {

        // Same cursor rules as loadData, but on pageNumByUser and totalPageByUser.
        if (loadType == CirclePresenter.TYPE_PULLREFRESH) {
            this.pageNumByUser = 1;
        } else {
            if (pageNumByUser == totalPageByUser) {
                return;
            }
            this.pageNumByUser++;
        }

        mCircleModel.getUserCommunity(getContext(), userId, pageNumByUser, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson1 = new Gson();
                NetData<PageDivideData<CommunityItem>> netData = gson1.fromJson(result, new TypeToken<NetData<PageDivideData<CommunityItem>>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    PageDivideData<CommunityItem> data = netData.getData();
                    // Here the page limit comes from getTotal and the records from getList, not
                    // from getPageCount and getRecordList as in loadData.
                    totalPageByUser = data.getTotal();
                    getView().update2loadData(loadType, data.getList(), totalPageByUser, pageNumByUser);
                } else {
                    // Unlike loadData, a non-success code here also shows the server message as a
                    // toast.
                    if (loadType != TYPE_PULLREFRESH) {
                        pageNumByUser--;
                    }
                    Utils.showToast(getContext(), netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (loadType != TYPE_PULLREFRESH) {
                    pageNumByUser--;
                }
                Utils.showToast(getContext(), errorMsg);
            }
        });
    }

    /**
     * 从服务器判断是否是朋友关系
     */
    public void isFriend(String userId, final SnsPopupWindow snsPopupWindow) {
        // The popup is carried through the callback, so the view updates the same popup that
        // started the check.
        mCircleModel.isFriend(getContext(), Utils.getUserId(getContext()), userId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson1 = new Gson();
                // This reply uses the bean package's NetData, not the community NetData used
                // elsewhere in this class, so the fully qualified name is needed.
                com.lanratra.sdyijiaoliao.bean.NetData<IsFriend> netData = gson1.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<IsFriend>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    IsFriend data = netData.getData();
                    int isFriend = data.getIsFriend();
                    getView().initaddFriendbutn(isFriend, snsPopupWindow);
                } else {
                    Utils.showToast(getContext(), netData.getMsg());
                }


            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
            }
        });
    }

    public void getUserInfo(final CircleAdapter.HeaderViewHolder holder, String userId) {

        // The view holder is captured and returned with the data, so initHeadView fills the header
        // row that asked for it.
        mCircleModel.getUserInfo(getContext(), userId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson1 = new Gson();
                NetData<UserInfo> netData = gson1.fromJson(result, new TypeToken<NetData<UserInfo>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    UserInfo data = netData.getData();
                    getView().initHeadView(holder, data);
                } else {
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void getSingleCircle(final String circleId) {
        mCircleModel.getSingleCircle(getContext(), circleId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Type type = new TypeToken<NetData<CommunityItem>>() {
                }.getType();
                NetData<CommunityItem> netData = new Gson().fromJson(result, type);
                if (netData.getCode().equals("10000")) {
                    // The single circle is wrapped in a one-item list and sent through
                    // update2loadData with loadType 0, one total page and page 1, so the feed's
                    // list code can show it.
                    List<CommunityItem> list = new ArrayList<>();
                    CommunityItem data = netData.getData();
                    list.add(data);
                    getView().update2loadData(0, list, 1, 1);
                } else {
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }
}
