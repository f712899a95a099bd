/*
 * Shows a paged feed of community posts and acts as the view side of CirclePresenter. onCreate
 * reads an unread-notice count and list from the intent, attaches itself to the presenter, builds
 * the UI and asks for page 1. The presenter answers through the update2* callbacks, which change
 * the adapter's list in place and then notify it. A shared comment bar opens for one post or
 * comment, and a global-layout listener follows the keyboard height to scroll that item just above
 * the bar. The title bar's camera action leads to capture or picking, then to
 * ReleaseMessageActivity, and a post returned from there is put at the top.
 */
package com.lanratra.sdyijiaoliao.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.DisplayNotices;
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
import com.lanratra.sdyijiaoliao.utils.SmartMediaPickerUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.SelectPicOrVideoDialog;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class CommunitiActivity extends BaseActivity implements ICircleView, View.OnClickListener {

    protected static final String TAG = CommunitiActivity.class.getSimpleName();
    private TitleBar titleBar;
    private SuperRecyclerView recyclerView;
    private LinearLayout mEditTextBody;
    private ImageView sendIv;
    private EditText mEditText;
    private CirclePresenter mPresenter;
    private LinearLayoutManager layoutManager;
    /**
     * These three are refreshed by the global-layout listener whenever the keyboard height
     * changes; getListviewOffset subtracts them from the screen height.
     */
    private int mScreenHeight;
    private int mEditTextBodyHeight;
    private int mCurrentKeyboardH;
    /**
     * Both are filled by measureCommunityItemHighAndCommentItemOffset when the comment bar opens,
     * and keep their old values if the item can't be measured.
     */
    private int mSelectCommunityItemH;
    private int mSelectCommentItemOffset;
    /**
     * The post or comment being answered. The send and touch paths reset it to null, which also
     * stops the layout listener from scrolling.
     */
    private CommentConfig mCommentConfig;
    private RelativeLayout bodyLayout;
    private CircleAdapter mAdapter;
    private SmartMediaPicker.Builder builder;
    /**
     * Taken from the intent and set back to 0 once the unread tip in the header is tapped.
     */
    private int unreadMsgCount = 0;
    private List<DisplayNotices> unReadMsgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communitylist);
        unreadMsgCount = getIntent().getIntExtra("unreadCount", 0);
        // This is an unchecked cast of the intent extra, and it is null if the caller sent none.
        unReadMsgs = (List<DisplayNotices>) getIntent().getSerializableExtra("unreadMsg");
        mPresenter = new CirclePresenter();
        mPresenter.attachView(this);
        initView();
        // Load type 1 replaces the whole list in update2loadData; type 2 appends a page.
        mPresenter.loadData(1);
    }

    /**
     * 初始化控件
     */
    @SuppressLint({"ClickableViewAccessibility", "InlinedApi"})
    private void initView() {
        initTitle();
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(2, true));
        recyclerView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // fix recyclerview.itemView click event
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the list while the bar is open only closes it. Returning true
                // consumes the event, so that tap does not also reach a row.
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });


        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadData(1);
                // The spinner is stopped at once, without waiting for the load to finish.
                recyclerView.setRefreshing(false);
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Image loading also resumes from a scroll callback that arrives while the list is
                // already idle.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(SdyApplication.getInstance()).resumeRequests();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads pause once scrolling starts and resume when the list is idle again.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(SdyApplication.getInstance()).pauseRequests();
                } else {
                    Glide.with(SdyApplication.getInstance()).resumeRequests();
                }
            }
        });

        mAdapter = new CircleAdapter(this, 1, Utils.getUserId(this));
        mAdapter.setCirclePresenter(mPresenter);
        recyclerView.setAdapter(mAdapter);

        mEditTextBody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendIv = (ImageView) findViewById(R.id.sendIv);
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    String content = mEditText.getText().toString().trim();
                    // Blank or whitespace-only text shows a toast and returns early, leaving the
                    // bar open.
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(CommunitiActivity.this,
                                getString(R.string.no_content),
                                Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // This runs before the bar is hidden below, because that call resets
                    // mCommentConfig to null.
                    mPresenter.addComment(content, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
            }
        });

        // Installed after mEditTextBody is bound, since the listener reads its height.
        setViewTreeObserver();

        // Used by onClick to open the local photo picker.
        builder = SmartMediaPickerUtil.getBuilder(this);

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleBar = (TitleBar) findViewById(R.id.main_title_bar);
        titleBar.setTitle(R.string.friend_status);
        titleBar.setTitleColor(getResources().getColor(R.color.color_black_333333));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView imageView = (ImageView) titleBar.addAction(new TitleBar.ImageAction(R.mipmap.message_plus_camera) {
            @Override
            public void performAction(View view) {
                SelectPicOrVideoDialog selectPicOrVideoDialog = new SelectPicOrVideoDialog();
                // This activity is the dialog's listener, and its onClick handles the camera and
                // local-picture ids.
                selectPicOrVideoDialog.setListener(CommunitiActivity.this);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();;
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                selectPicOrVideoDialog.show(ft, "dialog");
            }
        });

        // A long press skips the media choice and opens the release screen directly, under request
        // code 300.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(CommunitiActivity.this, ReleaseMessageActivity.class);
                startActivityForResult(intent, 300);
                return true;
            }
        });
    }

    /**
     * 监听键盘高度变化，滚动到正在评论的动态
     */
    private void setViewTreeObserver() {
        bodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);
        final ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // The visible frame's height is subtracted from the root height. For example, with
                // a screen of 1920, r.top 72 and r.bottom 1100, keyboardH is 1920 - 1028 = 892.
                // With no keyboard and r.bottom 1920 it is 72 rather than 0, because the status
                // bar is counted in.
                int keyboardH = screenH - (r.bottom - r.top);
                Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                // Stored only on change; these are the values getListviewOffset works from.
                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度
                mEditTextBodyHeight = mEditTextBody.getHeight();

                if (layoutManager != null && mCommentConfig != null) {
                    // The adapter position is the data index plus one, matching the header row at
                    // position 0 seen in initHeadView.
                    layoutManager.scrollToPositionWithOffset(mCommentConfig.circlePosition + 1, getListviewOffset(mCommentConfig));
                }
            }
        });
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // This looks up the platform's dimension resource by name. If it is missing the result is
        // 0, and the listener above then forces r.top to 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not auto-repeats, is used to close the bar. Unlike
        // updateEditTextBodyVisible, it just hides the view, and mCommentConfig keeps its value.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mEditTextBody != null && mEditTextBody.getVisibility() == View.VISIBLE) {
                mEditTextBody.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void update2DeleteCircle(String circleId) {
        List<CommunityItem> item = mAdapter.getDatas();
        for (int i = 0; i < item.size(); i++) {
            // Only the first post with a matching id is removed; if none matches, nothing is
            // notified.
            if (circleId.equals(item.get(i).getId())) {
                item.remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void update2AddFavorite(int circlePosition, String addItem) {
        FavortItem favortItem = new FavortItem();
        if (circlePosition < 0) {
            // A negative position means the last loaded post, so -1 with 10 items gives index 9.
            // The other update2* methods map it the same way.
            circlePosition = mAdapter.getDatas().size() - 1;
        }
        CommunityItem communityItem = mAdapter.getDatas().get(circlePosition);
        favortItem.setDisplayId(communityItem.getId());
        favortItem.setFromUserId(Utils.getUserId(this));
        favortItem.setFromUserName(Utils.getUserName(this));
        favortItem.setToUserId(communityItem.getUserId());
        favortItem.setToUserName(communityItem.getNickName());
        favortItem.setId(addItem);
        // The like list may be null for a post that has no likes; it is created on the first like.
        if (communityItem.getLike() == null) {
            List<FavortItem> items = new ArrayList<>();
            items.add(favortItem);
            communityItem.setLike(items);
        } else {
            communityItem.getLike().add(favortItem);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String deleteItem) {
        List<FavortItem> items = null;
        if (circlePosition < 0) {
            circlePosition = mAdapter.getDatas().size() - 1;
        }
        CommunityItem communityItem = mAdapter.getDatas().get(circlePosition);
        items = communityItem.getLike();
        for (int i = 0; i < items.size(); i++) {
            // The like removed is the first one whose sender is the current user.
            if (Utils.getUserId(this).equals(items.get(i).getFromUserId())) {
                items.remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void update2AddComment(int circlePosition, CommentItem addItem) {
        // A null comment skips the local insert. It is still passed to postComment, and the input
        // is still cleared.
        if (addItem != null) {
            if (circlePosition < 0) {
                circlePosition = mAdapter.getDatas().size() - 1;
            }
            CommunityItem communityItem = mAdapter.getDatas().get(circlePosition);
            communityItem.getDiscuss().add(addItem);
            mAdapter.notifyDataSetChanged();
        }
        mPresenter.postComment(addItem);
        mEditText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        List<CommentItem> items = null;
        if (circlePosition < 0) {
            circlePosition = mAdapter.getDatas().size() - 1;
        }
        CommunityItem communityItem = mAdapter.getDatas().get(circlePosition);
        items = communityItem.getDiscuss();
        for (int i = 0; i < items.size(); i++) {
            // Only the first comment with this id is removed.
            if (commentId.equals(items.get(i).getId())) {
                items.remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Stored so the global-layout listener knows which item to scroll to once the keyboard
        // changes the layout.
        mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);
        if (commentConfig != null) {
            // The hint is the reply_conmmunity format with the name of replyUser, so a non-null
            // config needs a non-null replyUser.
            mEditText.setHint(String.format(getString(R.string.reply_conmmunity), commentConfig.replyUser.getName()));
        }

        // Heights are measured while the list is still laid out, before the keyboard opens and
        // triggers the scroll.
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
    public void update2loadData(int loadType, List<CommunityItem> communityItems, int totalPages, int loadedCount) {
        // Any other load type changes no data and only notifies the adapter.
        if (loadType == 1) {
            mAdapter.setDatas(communityItems);
        } else if (loadType == 2) {
            mAdapter.getDatas().addAll(communityItems);
        }
        mAdapter.notifyDataSetChanged();
        // When the loaded count reaches the total pages, load-more is turned off and the load_end
        // text is shown. Otherwise the listener is set up again with a threshold of 1 to ask for
        // the next page as type 2.
        if (totalPages == loadedCount) {
            showError(getString(R.string.load_end));
            recyclerView.setLoadingMore(false);
            recyclerView.removeMoreListener();
            recyclerView.hideMoreProgress();
        } else {
            recyclerView.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    mPresenter.loadData(2);
                }
            }, 1);
        }
    }

    //--------------------------------------计算listview偏移量-------------------------------

    /**
     * 获取列表视图偏移量
     *
     * @param commentConfig
     * @return
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return 0;
        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headview除外。
        int listviewOffset = mScreenHeight - mSelectCommunityItemH - mCurrentKeyboardH - mEditTextBodyHeight - titleBar.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + mSelectCommentItemOffset;
        }
        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    /**
     * 测量偏移量
     *
     * @param commentConfig
     */
    private void measureCommunityItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItemChildView = layoutManager.getChildAt(commentConfig.circlePosition + 1 - firstPosition);
        if (selectCircleItemChildView != null) {
            mSelectCommunityItemH = selectCircleItemChildView.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItemChildView.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItemChildView = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItemChildView != null) {
                    mSelectCommentItemOffset = 0;
                    View parentView;
                    // The loop walks up from the comment row, adding each parent's height minus
                    // the child's bottom, until it reaches the post's root view. For example, a
                    // comment ending at 80 in a 200-high list adds 120, and a list ending at 500
                    // in a 560-high post adds 60, for a total of 180.
                    do {
                        int subItemBottom = selectCommentItemChildView.getBottom();
                        parentView = (View) selectCommentItemChildView.getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                            selectCommentItemChildView = parentView;
                        }
                    } while (parentView != null && parentView != selectCircleItemChildView);
                }
            }
        }
    }

    /**
     * 显示进度加载
     *
     * @param msg
     */
    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this, msg);
    }

    /**
     * 关闭进度加载
     */
    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    /**
     * 显示错误消息
     *
     * @param msg
     */
    @Override
    public void showError(String msg) {
        // Besides the toast, it also stops the load-more progress, so update2loadData uses it for
        // the end of the list.
        Utils.showToast(this, msg);
        recyclerView.setLoadingMore(false);
        recyclerView.hideMoreProgress();
    }

    @Override
    public void startDashangActivity(CommunityItem communityItem) {
        // An analytics event is logged, then the reward screen opens with the post id, the
        // author's nickname and the author's user id.
        UMUtil.event(this, "statusRiversAndlakesPayReward", "江湖界面打赏");
        Intent intent = new Intent(this, DashangAcitivity.class);
        intent.putExtra("displayId", communityItem.getId());
        intent.putExtra("otPersonName", communityItem.getNickName());
        intent.putExtra("displayUserId", communityItem.getUserId());
        startActivity(intent);
    }

    @Override
    public void startAddFriendActivity(String userId) {
        UserProfileActivity.start(CommunitiActivity.this, userId, 42);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_camera:
                // Using the picker's camera request code sends this result through
                // SmartMediaPicker.getResultData in onActivityResult, like a picker result.
                startActivityForResult(new Intent(this, CaptureActivity.class), SmartMediaPicker.REQUEST_CODE_CAMERA);

                break;
            case R.id.tv_select_pic_in_local:
                builder.withMediaPickerType(MediaPickerEnum.PHOTO_PICKER).build().show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The release screen answers request 300 with result code 1 and the new post, which goes
        // to data index 0, the top of the feed below the header. Any other result goes to the
        // picker helper.
        if(requestCode == 300 && resultCode == 1) {
            CommunityItem communityItem = (CommunityItem) data.getSerializableExtra("community");
            mAdapter.getDatas().add(0, communityItem);
            mAdapter.notifyDataSetChanged();
        } else {
            List<String> mPathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            if(mPathList != null && mPathList.size() > 0) {
                Intent intent = new Intent(this, ReleaseMessageActivity.class);
                ArrayList<String> list = new ArrayList<>();
                list.addAll(mPathList);
                intent.putStringArrayListExtra("medialist", list);
                // The start type is taken from the first path only.
                intent.putExtra("startType", SmartMediaPicker.getFileType(mPathList.get(0)));
                startActivityForResult(intent, 300);
            }
        }
    }

    @Override
    public void initaddFriendbutn(int visible, SnsPopupWindow snsPopupWindow) {
        snsPopupWindow.setAddFriend(visible);
    }

    @Override
    public void initHeadView(CircleAdapter.HeaderViewHolder holder, UserInfo userInfo) {
        // The same head picture fills both the header background and the avatar.
        Glide.with(SdyApplication.getInstance())
                .load(userInfo.getHeadpic())
                .into(holder.img_backgroud_icon);

        Glide.with(SdyApplication.getInstance())
                .load(userInfo.getHeadpic())
                .into(holder.im_head_pic);
        holder.im_head_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar passes the current user's own id to addFriend.
                mPresenter.addFriend(Utils.getUserId(CommunitiActivity.this));
            }
        });

        holder.tv_nick_name.setText(userInfo.getNickName());
        holder.tv_skills_name.setText(userInfo.getSkillNames());
        holder.tv_skills_name.setClickable(true);

        // The tip is shown only while the count is non-zero. Tapping it resets the count, hides
        // the tip and opens the unread list with the notices taken from the intent.
        if(unreadMsgCount == 0) {
            holder.tv_msg_tips.setVisibility(View.GONE);
        } else {
            holder.tv_msg_tips.setVisibility(View.VISIBLE);
            holder.tv_msg_tips.setText(String.format(
                    getString(R.string.msg_cant_read), unreadMsgCount));
            holder.tv_msg_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unreadMsgCount = 0;
                    holder.tv_msg_tips.setVisibility(View.GONE);
                    Intent intent = new Intent(CommunitiActivity.this, UnreadCommentListAcitivy.class);
                    intent.putExtra("unreadMsg", (Serializable) unReadMsgs);
                    startActivity(intent);
                }
            });
        }
    }
}
