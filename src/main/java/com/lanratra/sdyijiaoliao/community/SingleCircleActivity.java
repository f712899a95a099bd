/*
 * Shows a single community post, fetched by its display id, in the same adapter and list layout as
 * the feed, with likes, comments and replies. onCreate attaches CirclePresenter and requests the
 * post, and update2loadData installs a CircleAdapter over the returned items. After that the
 * presenter drives changes through the update2* callbacks, which edit the adapter's lists in place
 * and refresh the whole list. updateEditTextBodyVisible opens or closes the bottom comment box,
 * stores the target CommentConfig and measures the target item. A global layout listener then
 * notices keyboard height changes and scrolls so that item sits just above the box.
 */
package com.lanratra.sdyijiaoliao.community;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.community.adapter.CircleAdapter;
import com.lanratra.sdyijiaoliao.community.bean.CommentConfig;
import com.lanratra.sdyijiaoliao.community.bean.CommentItem;
import com.lanratra.sdyijiaoliao.community.bean.CommunityItem;
import com.lanratra.sdyijiaoliao.community.bean.FavortItem;
import com.lanratra.sdyijiaoliao.community.widgets.CommentListView;
import com.lanratra.sdyijiaoliao.community.widgets.DivItemDecoration;
import com.lanratra.sdyijiaoliao.community.widgets.SnsPopupWindow;
import com.lanratra.sdyijiaoliao.community.widgets.TitleBar;
import com.lanratra.sdyijiaoliao.mvp.presenter.CirclePresenter;
import com.lanratra.sdyijiaoliao.mvp.view.ICircleView;
import com.lanratra.sdyijiaoliao.utils.CommonUtils;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;

import java.util.List;

public class SingleCircleActivity extends BaseActivity implements ICircleView {
    protected static final String TAG = SingleCircleActivity.class.getSimpleName();
    private SuperRecyclerView recyclerView;
    private TitleBar titleBar;

    private CirclePresenter mPresenter;

    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private ImageView sendIv;

    /**
     * Root view height, refreshed whenever the keyboard height changes.
     */
    private int mScreenHeight;
    /**
     * Comment box height, captured at the same moment as the screen height.
     */
    private int mEditTextBodyHeight;
    /**
     * For a reply, the distance from the bottom of the chosen comment down to the bottom of its
     * post item.
     */
    private int mSelectCommentItemOffset;
    /**
     * Height of the post item being commented on; it keeps its old value if that item is off
     * screen.
     */
    private int mSelectCommunityItemH;
    /**
     * Last keyboard height seen by the layout listener; it starts at 0 so the first layout always
     * counts as a change.
     */
    private int mCurrentKeyboardH;

    /**
     * Replaced each time the box opens or closes; it is null after closing by touch or send, which
     * stops the layout listener from scrolling.
     */
    private CommentConfig mCommentConfig;

    private LinearLayoutManager layoutManager;

    private RelativeLayout bodyLayout;

    private CircleAdapter mAdapter;

    /**
     * Display id taken from the launching Intent and passed to the presenter's single-post query.
     */
    private String displayID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        displayID = getIntent().getStringExtra("displayId");

        setContentView(R.layout.activity_communitylist);

        mPresenter = new CirclePresenter();
        mPresenter.attachView(this);

        initView();
        // initView runs first, so the list and comment views the presenter callbacks touch already
        // exist.
        mPresenter.getSingleCircle(displayID);
    }

    @SuppressLint({"ClickableViewAccessibility", "InlinedApi"})
    private void initView() {
        initTitle();

        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        // Pull-to-refresh and load-more spinners are switched off, since the list only holds the
        // one post.
        recyclerView.setLoadingMore(false);
        recyclerView.setRefreshing(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
        recyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        // While the comment box is open, any touch on the list closes it and consumes the event,
        // so the tap does not also reach a list item.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll movement while idle resumes image loading that was paused when the scroll
                // state left idle.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(SdyApplication.getInstance()).resumeRequests();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused during drags and flings and resumed once the list
                // settles.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(SdyApplication.getInstance()).pauseRequests();
                } else {
                    Glide.with(SdyApplication.getInstance()).resumeRequests();
                }
            }
        });

        mEditTextBody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendIv = (ImageView) findViewById(R.id.sendIv);
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and returns before the hide below,
                // so the box stays open for editing.
                if (mPresenter != null) {
                    String content = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(SingleCircleActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The comment targets whatever post or reply mCommentConfig held when the box
                    // was opened.
                    mPresenter.addComment(content, mCommentConfig);
                }
                // Closing with a null config also clears mCommentConfig.
                updateEditTextBodyVisible(View.GONE, null);
            }
        });

        setViewTreeObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //X朋友圈详情
        UMUtil.start( this, "朋友圈详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end( this, "朋友圈详情");
    }

    private void initTitle() {
        titleBar = (TitleBar) findViewById(R.id.main_title_bar);
        titleBar.setTitle(R.string.pengyouquaxiangqing);
        titleBar.setTitleColor(getResources().getColor(R.color.color_black_333333));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleCircleActivity.this.finish();
            }
        });
    }

    private void setViewTreeObserver() {
        bodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);
        final ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);

                // Worked example on a 1920 px screen: r.top is forced to a 72 px status bar; with
                // r.bottom at 1100 the keyboard height is 1920 - (1100 - 72) = 892, and with the
                // keyboard hidden (r.bottom 1920) the result is 72, not 0.
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);

                Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度
                // These heights are captured only when the keyboard height changes, so they match
                // the layout the offset is computed for.
                mEditTextBodyHeight = mEditTextBody.getHeight();

                //偏移listview
                if (layoutManager != null && mCommentConfig != null) {
                    // The list is scrolled so the target post starts at the offset from
                    // getListviewOffset.
                    layoutManager.scrollToPositionWithOffset(mCommentConfig.circlePosition, getListviewOffset(mCommentConfig));
                }

            }
        });
    }

    //获取状态栏高度
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name; if the resource is not found, the
        // height used is 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 按下的如果是BACK，同时没有重复
            if (mEditTextBody != null && mEditTextBody.getVisibility() == View.VISIBLE) {
                // Back first closes the comment box and consumes the key; only a later press
                // reaches the default handling.
                mEditTextBody.setVisibility(View.GONE);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void update2DeleteCircle(String circleId) {
        // Removes the first post whose id matches; an unknown id changes nothing.
        List<CommunityItem> circleItems = mAdapter.getDatas();
        for (int i = 0; i < circleItems.size(); i++) {
            if (circleId.equals(circleItems.get(i).getId())) {
                circleItems.remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void update2AddFavorite(int circlePosition, String favortId) {
        FavortItem item = new FavortItem();
        // A negative position is taken to mean the last post in the adapter; the other update2*
        // methods follow the same rule.
        if (circlePosition < 0) {
            circlePosition = mAdapter.getDatas().size() - 1;
        }
        // The like record is built locally from the current user and the post's author, using the
        // id returned for the new like.
        CommunityItem curCommunity = mAdapter.getDatas().get(circlePosition);
        item.setDisplayId(curCommunity.getId());
        item.setFromUserId(Utils.getUserId(this));
        item.setFromUserName(Utils.getUserName(this));
        item.setToUserId(curCommunity.getUserId());
        item.setToUserName(curCommunity.getNickName());
        item.setId(favortId);
        curCommunity.getLike().add(item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        if (circlePosition < 0) {
            circlePosition = mAdapter.getDatas().size() - 1;
        }
        CommunityItem communityItem = mAdapter.getDatas().get(circlePosition);
        List<FavortItem> favortItems = communityItem.getLike();
        String userId = Utils.getUserId(this);
        for (int i = 0; i < favortItems.size(); i++) {
            // The current user's first like on the post is removed; favortId is not used in the
            // match.
            if (userId.equals(favortItems.get(i).getFromUserId())) {
                favortItems.remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void update2AddComment(int circlePosition, CommentItem addItem) {
        if (addItem != null) {
            if (circlePosition < 0) {
                circlePosition = mAdapter.getDatas().size() - 1;
            }
            // The new comment is added to the post locally before being posted.
            mAdapter.getDatas().get(circlePosition).getDiscuss().add(addItem);
            mAdapter.notifyDataSetChanged();
        }
        // postComment and clearing the input run even when addItem is null.
        mPresenter.postComment(addItem);
        mEditText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        if (circlePosition < 0) {
            circlePosition = mAdapter.getDatas().size() - 1;
        }
        CommunityItem communityItem = mAdapter.getDatas().get(circlePosition);
        List<CommentItem> commentItems = communityItem.getDiscuss();
        for (int i = 0; i < commentItems.size(); i++) {
            if (commentId.equals(commentItems.get(i).getId())) {
                commentItems.remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The config is stored and the target item measured before the keyboard is shown, so the
        // layout listener that fires next uses fresh heights.
        mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);

        measureCommunityItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            mEditText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(mEditText.getContext(), mEditText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);
        }

    }

    @Override
    public void update2loadData(int loadType, List<CommunityItem> datas, int circleId, int actionNum) {
        // Each load builds a new adapter; loadType, circleId and actionNum are not used here.
        mAdapter = new CircleAdapter(this, 3, Utils.getUserId(SingleCircleActivity.this));
        mAdapter.setCirclePresenter(mPresenter);
        mAdapter.setDatas(datas);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * @description 偏移显示comment
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        // Gives the y position for the post's top so that its bottom lands just above the comment
        // box. Example: screen 1920, item 600, keyboard 800, box 120, title 150 gives 250. A reply
        // adds the comment-to-item-bottom distance, for example +200 giving 450, so the chosen
        // comment rather than the post's bottom sits above the box.
        if (commentConfig == null)
            return 0;

        //这里如果遇到虚拟键盘的显示与隐藏，要作调整处理,标题栏的高度也要加上
        int listviewOffset = mScreenHeight
                - mSelectCommunityItemH
                - mCurrentKeyboardH
                - mEditTextBodyHeight
                - titleBar.getHeight(); //标题栏的高度也要加上

        if (commentConfig.commentType == CommentConfig.Type.REPLY) //回复评论的情况
            listviewOffset += mSelectCommentItemOffset;

        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }
    /**
     * @description 测量偏移量
     */
    private void measureCommunityItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        // getChildAt takes an index among the attached children, so the adapter position is
        // converted; an off-screen post yields null and its measurements are skipped.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition);

        if (selectCircleItem != null) {
            mSelectCommunityItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY && selectCircleItem != null) { //回复评论的情况

            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CommunityItem底部的距离
                    mSelectCommentItemOffset = 0;

                    // Climbs from the comment view to the post view, adding at each level the
                    // space below the child inside its parent. For example, a comment ending at 80
                    // in a 200 px list adds 120, and that list ending at 500 in a 560 px item adds
                    // 60, for a total of 180.
                    View parentView = selectCommentItem;
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }


    @Override
    public void showLoading(String msg) {
        // Here loading messages appear as toasts; hideLoading and showError do nothing.
        Utils.showToast(this, msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void startAddFriendActivity(String userid) {
        UserProfileActivity.start(this, userid, 20);
    }

    @Override
    public void startDashangActivity(CommunityItem communityItem) {

    }

    @Override
    public void initaddFriendbutn(int type, SnsPopupWindow circletab) {
        // The relation type reported by the presenter is passed to the popup to set up its
        // add-friend option.
        circletab.setAddFriend(type);
    }

    @Override
    public void initHeadView(CircleAdapter.HeaderViewHolder headerViewHolder, UserInfo userInfo) {
        // The header background and the avatar are both loaded from the user's head picture.
        Glide.with(SdyApplication.getInstance()).load(userInfo.getHeadpic()).into(headerViewHolder.img_backgroud_icon);
        Glide.with(SdyApplication.getInstance()).load(userInfo.getHeadpic()).into(headerViewHolder.im_head_pic);
        headerViewHolder.tv_nick_name.setText(userInfo.getNickName());
        headerViewHolder.tv_skills_name.setText(userInfo.getSkillNames());
    }
}
