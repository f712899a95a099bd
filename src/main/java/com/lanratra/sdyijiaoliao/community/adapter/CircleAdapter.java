/*
 * Drives a community feed list: an optional header row at position 0 followed by one row per
 * CommunityItem in datas. The header is left out when type is 3, and getItemViewType, getItemCount
 * and onBindViewHolder all apply the same one-row offset. onCreateViewHolder turns the view type
 * into a HeaderViewHolder or a CircleViewHolder, and the CircleViewHolder inflates a different
 * body layout into a ViewStub for each type. onBindViewHolder fills each row and hands clicks to
 * the CirclePresenter. setCirclePresenter must be called before rows bind, because several calls
 * reach the presenter without a null check.
 */
package com.lanratra.sdyijiaoliao.community.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.community.ImagePagerActivity;
import com.lanratra.sdyijiaoliao.community.MoviePlayerActivity;
import com.lanratra.sdyijiaoliao.community.bean.ActionItem;
import com.lanratra.sdyijiaoliao.community.bean.CircleDisplayInfoListModel;
import com.lanratra.sdyijiaoliao.community.bean.CommentConfig;
import com.lanratra.sdyijiaoliao.community.bean.CommentItem;
import com.lanratra.sdyijiaoliao.community.bean.CommunityItem;
import com.lanratra.sdyijiaoliao.community.bean.FavortItem;
import com.lanratra.sdyijiaoliao.community.bean.MediaObject;
import com.lanratra.sdyijiaoliao.community.bean.User;
import com.lanratra.sdyijiaoliao.community.spannable.ISpanClick;
import com.lanratra.sdyijiaoliao.community.widgets.CircleVideoView;
import com.lanratra.sdyijiaoliao.community.widgets.CommentListView;
import com.lanratra.sdyijiaoliao.community.widgets.FavortListView;
import com.lanratra.sdyijiaoliao.community.widgets.MagicTextView;
import com.lanratra.sdyijiaoliao.community.widgets.MultiImageView;
import com.lanratra.sdyijiaoliao.community.widgets.SnsPopupWindow;
import com.lanratra.sdyijiaoliao.community.widgets.dialog.CommentDialog;
import com.lanratra.sdyijiaoliao.community.widgets.videolist.model.VideoLoadMvpView;
import com.lanratra.sdyijiaoliao.community.widgets.videolist.widget.TextureVideoView;
import com.lanratra.sdyijiaoliao.mvp.presenter.CirclePresenter;
import com.lanratra.sdyijiaoliao.utils.JLActivityManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.UrlUtils;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.SkillsDisplay;
import com.lanratra.sdyijiaoliao.view.partb.GroupInfoActivity;
import com.lanratra.sdyijiaoliao.view.partb.PersonDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 朋友圈信息流RecyclerViewADapter
 */
public class CircleAdapter extends BaseRecycleViewAdapter implements CommentAdapter.onClickUserNameListenr {

	/**
	 * Number of header rows placed before the data rows. It is added to the count only when type
	 * is not 3.
	 */
	public static final int HEADVIEW_SIZE = 1;

	/**
	 * View type of the header row. At 100 it stays clear of the item display types 1 to 6.
	 */
	public static final int TYPE_HEAD = 100;
	/**
	 * Values 1 to 6 are the item display types returned by getItemViewType. CircleViewHolder also
	 * switches on them to pick the body layout inflated into its ViewStub.
	 */
	public static final int TYPE_IMG = 1;
	public static final int TYPE_TEXT = 2;
	public static final int TYPE_VIDEO = 3;
	public static final int TYPE_RPOJECT = 4;  //工程
	public static final int TYPE_RESUME = 5;  //简历
	public static final int TYPE_TEAM = 6;  //团队

	/**
	 * Receives every user action from the rows. It is null until setCirclePresenter is called.
	 */
	private CirclePresenter presenter;
	private static final int STATE_IDLE = 0;
	private static final int STATE_ACTIVED = 1;
	private static final int STATE_DEACTIVED = 2;
	private int videoState = STATE_IDLE;
	int curPlayIndex = -1;
	int type = 1;
	private String userId;
	private Context context;

	/**
	 * type 3 turns off the header row. userId is the user whose info the header asks the presenter
	 * to load.
	 */
	public CircleAdapter(Context context, int type, String userid) {
		this.type = type;
		this.context = context;
		this.userId = userid;
	}

	public CircleAdapter(Context context, int type, String userid, int flag) {
		this.type = type;
		this.context = context;
		this.userId = userid;
	}

	public void setCirclePresenter(CirclePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public int getItemViewType(int position) {
		// The header is reported only at position 0, and only when type allows a header.
		if (position == 0 && type != 3) {
			return TYPE_HEAD;
		}
		// With a header, adapter position p maps to datas[p - 1]; for example, position 3 reads
		// datas[2]. Without a header the two indexes match.
		CommunityItem item = null;
		if (type != 3) {
			item = datas.get(position - 1);
		} else {
			item = datas.get(position);
		}
		// A display type of 0 comes back as 0. CircleViewHolder inflates no stub for it, so the
		// row shows only the shared parts, like a text post.
		return item.getDisplayType() != 0 ? item.getDisplayType() : 0;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		// Every view type other than TYPE_HEAD gets the shared item layout. Which body is added to
		// it depends on viewType.
		if (viewType == TYPE_HEAD) {
			View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_circle, parent, false);
			viewHolder = new HeaderViewHolder(headView);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
			viewHolder = new CircleViewHolder(view, viewType);
		}

		return viewHolder;
	}


	/**
	 * Reuses recycled holders. Each bind replaces all listeners with new ones that capture this
	 * item, circlePosition and the freshly built popup listener, so clicks always act on the row's
	 * current data.
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		int itemViewType = getItemViewType(position);
		// Header binding is left to the presenter, which fills the HeaderViewHolder's views for
		// userId.
		if (itemViewType == TYPE_HEAD) {
			if (type != 3) {
				HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
				presenter.getUserInfo(headerViewHolder, userId);
			}
		} else {
			// circlePosition is the item's index in datas, one less than position when a header
			// occupies position 0. It is the index handed to the presenter, CommentConfig and
			// CommentDialog.
			final int circlePosition = type != 3 ? position - 1 : position;
			final CircleViewHolder circleViewHolder = (CircleViewHolder) holder;

			final CommunityItem circleItem;
			if (type != 3) {
				circleItem = datas.get(circlePosition);
			} else {
				circleItem = datas.get(position);
			}
			// The id is captured here so the delete dialog sends the id of the post shown when the
			// row was bound.
			final String circleId = circleItem.getId();


			final String name = circleItem.getNickName();

			String headImg = circleItem.getHeadpic();

			String content = circleItem.getDescription();

			// The creation time is formatted once per bind through Utils.timeFormationDate.
			String time = Utils.timeFormationDate(circleItem.getCreateTime());
			// 点赞列表
			final List<FavortItem> favortDatas = circleItem.getLike();
			//评论列表
			final List<CommentItem> commentsDatas = circleItem.getDiscuss();

			final boolean hasFavort = circleItem.hasFavort();
			final boolean hasComment = circleItem.hasComment();
			// Built on every bind. It caches avatars on disk, shows a colour placeholder while
			// loading, and rounds the corners with a 16-pixel radius.
			final RequestOptions options = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.color.bg_no_photo)
					.transform(new RoundedCorners(16));
			// Loads with the application context, so the request is not tied to the hosting
			// activity's lifecycle.
			Glide.with(SdyApplication.getInstance()).load(headImg).apply(options).into(circleViewHolder.headIv);
			//点击头像添加好友
			circleViewHolder.headIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					presenter.addFriend(circleItem.getUserId());
				}
			});
			circleViewHolder.nameTv.setText(name);
			circleViewHolder.nameTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					presenter.addFriend(circleItem.getUserId());
				}
			});
			circleViewHolder.timeTv.setText(time);
			circleViewHolder.skills_tvs.setSkills(circleItem.getSkillName());
			// Text is set only when present. The next line hides the view when it is empty, so a
			// stale text left from a recycled row never shows.
			if (!TextUtils.isEmpty(content)) {
				circleViewHolder.contentTv.setText(UrlUtils.formatUrlString(content));
			}
			circleViewHolder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);


			// Only posts written by the logged-in user show the delete button. The user id is
			// compared with equals, so Utils.getUserId must not return null.
			if (Utils.getUserId(context).equals(circleItem.getUserId())) {
				circleViewHolder.deleteBtn.setVisibility(View.VISIBLE);
			} else {
				circleViewHolder.deleteBtn.setVisibility(View.GONE);
			}

			// The im_dashang button appears only when the pay status is the string "1". Its click
			// still goes to the presenter when the button is hidden, but only while a presenter is
			// set.
			if ("1".equals(circleItem.getPayStatu())) {
				circleViewHolder.im_dashang.setVisibility(View.VISIBLE);
			} else {
				circleViewHolder.im_dashang.setVisibility(View.GONE);
			}
			circleViewHolder.im_dashang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (presenter != null) {
						presenter.dashang(circleItem);
					}

				}
			});


			//删除
			circleViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Asks for confirmation first. The presenter deletes the post only on confirm,
					// and the dialog is dismissed only on that path.
					CustomerDialog dialog = new CustomerDialog(context, context.getString(R.string.delelte_confirm), null, context.getString(R.string.confirm), context.getString(R.string.cancel));

					dialog.setListener(new CustomerDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (confirm) {

								if (presenter != null) {
									presenter.deleteCircle(circleId);
								}
								dialog.dismiss();
							}


						}

					});
					dialog.show();
				}
			});

			//点赞或者评论
			if (hasFavort || hasComment) {

				// The block is split so a post with only likes or only comments hides the other
				// list. digCommentBody, which holds both lists, is hidden when there are neither.
				if (hasFavort) {
					//点赞列表
					circleViewHolder.favortListTv.setSpanClickListener(new ISpanClick() {
						@Override
						public void onClick(int position) {
							// The span position indexes favortDatas, the list given to
							// favortListAdapter just below. Tapping a liker's name sends that
							// liker's id to addFriend.
							final String userName = favortDatas.get(position).getFromUserName();

							final String userId = favortDatas.get(position).getFromUserId();

							presenter.addFriend(userId);
						}

					});
					// The adapter gets this post's like list and is told to redraw. Without this,
					// a recycled row would keep the previous post's likes.
					circleViewHolder.favortListAdapter.setDatas(favortDatas);
					circleViewHolder.favortListAdapter.notifyDataSetChanged();
					circleViewHolder.favortListTv.setVisibility(View.VISIBLE);
				} else {
					circleViewHolder.favortListTv.setVisibility(View.GONE);
				}

				if (hasComment) {

					//评论列表
					circleViewHolder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
						@Override
						public void onItemClick(int commentPosition) {
							// commentPosition indexes commentsDatas, the same list given to
							// commentAdapter below.
							CommentItem commentItem = commentsDatas.get(commentPosition);
							// A tap on one's own comment opens the copy/delete dialog. A tap on
							// someone else's comment opens the input box as a reply to that
							// commenter.
							if (Utils.getUserId(context).equals(commentItem.getFromUserId())) {//复制或者删除自己的评论
								CommentDialog dialog = new CommentDialog(context, presenter, commentItem, circlePosition);
								dialog.show();
							} else {//回复别人的评论
								// circlePosition and commentPosition tell the presenter where the
								// reply belongs in the data. displayId carries the post id.
								if (presenter != null) {
									CommentConfig config = new CommentConfig();
									config.circlePosition = circlePosition;
									config.commentPosition = commentPosition;
									config.commentType = CommentConfig.Type.REPLY;
									config.replyUser = new User(commentItem.getFromUserId(), commentItem.getFromUserName(), commentItem.getFromUserHeadpic());
									config.displayId = circleItem.getId();
									presenter.showEditTextBody(config);
								}
							}
						}
					});


					// A long press opens the copy/delete dialog for any comment, not only one's
					// own.
					circleViewHolder.commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
						@Override
						public void onItemLongClick(int commentPosition) {//长按复制或者删除
							CommentItem commentItem = commentsDatas.get(commentPosition);
							CommentDialog dialog = new CommentDialog(context, presenter, commentItem, circlePosition);
							dialog.show();
						}
					});

					// The comment adapter is refreshed on every bind for the same reason as the
					// like adapter above.
					circleViewHolder.commentAdapter.setDatas(commentsDatas);
					circleViewHolder.commentAdapter.notifyDataSetChanged();
					circleViewHolder.commentList.setVisibility(View.VISIBLE);
				} else {
					circleViewHolder.commentList.setVisibility(View.GONE);
				}
				circleViewHolder.digCommentBody.setVisibility(View.VISIBLE);
			} else {
				circleViewHolder.digCommentBody.setVisibility(View.GONE);
			}
			// The divider between the like list and the comment list shows only when both are
			// present.
			circleViewHolder.digLine.setVisibility(hasFavort && hasComment ? View.VISIBLE : View.GONE);
			//处理点赞和评论
			final SnsPopupWindow snsPopupWindow = circleViewHolder.snsPopupWindow;
			// For the user's own post the popup is set with setAddFriend(1). For other posts the
			// presenter is asked to set the popup's friend state for that author.
			if (Utils.getUserId(context).equals(circleItem.getUserId())) {
				snsPopupWindow.setAddFriend(1);

			} else {
				presenter.isFriend(circleItem.getUserId(), snsPopupWindow);
			}
			// Handed to PopupItemClickListener together with the post.
			String curUserFavortId = circleItem.getCurUserFavortName();
			boolean liked = false;
			if (favortDatas != null) {
				// liked is true when the current user already appears among the likers. It decides
				// whether the popup offers unlike or like.
				for (int i = 0; i < favortDatas.size(); i++) {
					if (favortDatas.get(i).getFromUserId().equals(Utils.getUserId(context))) {
						liked = true;
						break;
					}
				}
			}
			// The first popup action's title is the switch PopupItemClickListener reads. "取消"
			// means the current user already liked the post and the click will unlike it; "赞"
			// means it will like it.
			if (liked) {
				snsPopupWindow.getmActionItems().get(0).mTitle = "取消";
			} else {
				snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
			}
			// Refreshes the popup after its first item's title has been changed.
			snsPopupWindow.update();
			snsPopupWindow.setmItemClickListener(new PopupItemClickListener(circlePosition, circleItem, curUserFavortId));
			circleViewHolder.snsBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					snsPopupWindow.showPopupWindow(v);
				}
			});
			// 链接解析
			circleViewHolder.urlTipTv.setVisibility(View.GONE);

			// Switches on the holder's viewType, fixed when the holder was created, rather than
			// re-reading the item. This is safe because RecyclerView only hands a holder rows of
			// its own view type.
			switch (circleViewHolder.viewType) {
				case TYPE_IMG:
					// Raw list from the item. The pager receives this same list and the tapped
					// index.
					final List photos = circleItem.getPhotos();
					if (photos != null && photos.size() > 0) {
						{
							// 设置图片
							circleViewHolder.multiImageView.setVisibility(View.VISIBLE);
							circleViewHolder.multiImageView.setList(photos);
							circleViewHolder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
								@Override
								public void onItemClick(View view, int position) {
									ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
									ImagePagerActivity.startImagePagerActivity(context, photos, position, imageSize);
								}
							});
						}
					} else {
						circleViewHolder.multiImageView.setVisibility(View.GONE);
					}
					break;
				case TYPE_TEXT:
					break;
				// getDisplayInfoList() is used as the video URL. Appending the processing query
				// gives the thumbnail URL, and the same thumbnail URL is passed to the player.
				case TYPE_VIDEO:
					circleViewHolder.videoView.setVideoUrl(circleItem.getDisplayInfoList() + "?x-oss-process=video/snapshot,t_10000,m_fast,ar_auto");
					// Passes the adapter position, which includes the header row, not
					// circlePosition.
					circleViewHolder.videoView.setPostion(position);
					circleViewHolder.videoView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							MediaObject object = new MediaObject();
							object.setThumbPath(circleItem.getDisplayInfoList() + "?x-oss-process=video/snapshot,t_10000,m_fast,ar_auto");
							object.setVideoPath(circleItem.getDisplayInfoList());
							Intent intent = new Intent(context, MoviePlayerActivity.class);
							intent.putExtra("MediaObj", object);
							((Activity) context).startActivity(intent);
						}
					});
					break;
				case TYPE_RPOJECT:
				case TYPE_TEAM:
				case TYPE_RESUME:
					// A null model hides the share card and returns from onBindViewHolder. Nothing
					// comes after this switch, so no other part of the row is skipped.
					final CircleDisplayInfoListModel infoModel = circleItem.getDisplyInfoListModel();
					if (infoModel == null) {
						circleViewHolder.shareProjectAndPersonRootView.setVisibility(View.GONE);
						return;
					}
					circleViewHolder.shareProjectAndPersonTitleTv.setText(infoModel.getName());
					// This local shadows the adapter's type field. From here on, type means the
					// shared model's own type, 4, 5 or 6.
					int type = infoModel.getType();
					switch (type) {
						case 4: ///项目
							//icon 不显示
							int projType = infoModel.getProjType();
							// projType 1 shows hours; 2 and 3 both show a fixed budget, for
							// example 300 gives "预算300元". Any other value leaves the text views as
							// the recycled row had them.
							switch (projType) {
								case 1: //小时制
									circleViewHolder.shareProjectAndPersonType1Tv.setText("小时制");

									circleViewHolder.shareProjectAndPersonType2Tv.setText(infoModel.getProjHours());

									circleViewHolder.shareProjectAndPersonType3Tv.setVisibility(View.GONE);
									break;
								case 2: //固定价格
								case 3:
									circleViewHolder.shareProjectAndPersonType1Tv.setText("固定价格");
									circleViewHolder.shareProjectAndPersonType2Tv.setText("预算" + infoModel.getProjMoney() + "元");
									circleViewHolder.shareProjectAndPersonType3Tv.setVisibility(View.GONE);
									break;
							}
							circleViewHolder.shareProjectAndPersonLogoIv.setVisibility(View.GONE);
							break;
						case 6://团队
						case 5://简历
							// Resume and team cards show only the charge line and the head
							// picture; the other two type lines are hidden.
							circleViewHolder.shareProjectAndPersonType1Tv.setText("收费标准：" + infoModel.getCharge() + "元");
							circleViewHolder.shareProjectAndPersonType2Tv.setVisibility(View.GONE);
							circleViewHolder.shareProjectAndPersonType3Tv.setVisibility(View.GONE);
							//icon 显示
							circleViewHolder.shareProjectAndPersonLogoIv.setVisibility(View.VISIBLE);
							Glide.with(SdyApplication.getInstance())
									.load(infoModel.getHeadpic())
									.into(circleViewHolder.shareProjectAndPersonLogoIv);
							break;
					}
					// 项目点击事件
					circleViewHolder.shareProjectAndPersonRootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//跳转到详情界面
							switch (infoModel.getType()) {
								case 4://项目

									// Detail screens are started from JLActivityManager's last
									// activity instead of the adapter's context. The id is passed
									// as the project id.
									ProjectDetailForPartyBActivity.start(JLActivityManager.getLastActivity(),
											infoModel.getInfoId(), 1);
									break;
								case 5://简历
									// The resume detail screen gets startyType 3 and the shared
									// info id as its userId.
									Intent intent = new Intent(JLActivityManager.getLastActivity(), PersonDetailActivity.class);

									intent.putExtra("startyType", 3);
									intent.putExtra("userId", infoModel.getInfoId());
									JLActivityManager.getLastActivity().startActivity(intent);
									break;
								case 6://团队
									Intent teamIntent = new Intent(JLActivityManager.getLastActivity(),
											GroupInfoActivity.class);
									teamIntent.putExtra("userId", infoModel.getInfoId());
									JLActivityManager.getLastActivity().startActivity(teamIntent);
									break;
							}
						}
					});
					// 描述
					circleViewHolder.shareProjectAndPersonDescTv.setText(infoModel.getDesc());
					break;
			}

		}

	}


	/**
	 * With a header, 5 items give 6 rows. With type 3, 5 items give 5 rows.
	 */
	@Override
	public int getItemCount() {
		if (type != 3) {
			return datas.size() + HEADVIEW_SIZE;
		}
		return datas.size();
	}

	/**
	 * Called by each row's CommentAdapter when a user name in a comment is tapped. It sends that
	 * user to addFriend.
	 */
	@Override
	public void onClickUser(String userId) {
		presenter.addFriend(userId);
	}

	/**
	 * Description: 朋友圈点赞，评论SnsPopupWindow
	 */
	private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
		//动态在列表中的位置
		private int mCirclePosition;

		/**
		 * Time in milliseconds of the last like or unlike that was accepted. It is reset whenever
		 * a row is bound, because each bind creates a new listener.
		 */
		private long mLasttime = 0;

		private String mFavorId;

		private CommunityItem mCircleItem;

		/**
		 * Holds the post and its index in datas as they were at bind time. These are what the
		 * presenter receives for like, unlike and comment.
		 */
		public PopupItemClickListener(int circlePosition, CommunityItem circleItem, String curUserFavortId) {
			mFavorId = curUserFavortId;
			mCirclePosition = circlePosition;
			mCircleItem = circleItem;
		}

		/**
		 * position is the index of the tapped popup action: 0 is like or unlike, 1 is comment, 2
		 * is add friend. Other indexes do nothing.
		 */
		@Override
		public void onItemClick(ActionItem actionItem, int position) {
			switch (position) {
				case 0://点赞/取消
					// Debounces taps. If one is accepted at 1000 ms, a tap at 1500 ms is ignored
					// because 500 < 700, while a tap at 1800 ms goes through.
					if (System.currentTimeMillis() - mLasttime < 700) {
						return;
					}
					mLasttime = System.currentTimeMillis();
					if (presenter != null) {
						Map<String, String> map = new HashMap<String, String>();

						FavortItem curfavor = null;


						// The action is chosen from the title set during bind, not from the like
						// list. The map is used only for the analytics event sent below.
						if ("赞".equals(actionItem.mTitle.toString())) {
							map.put("name", "点赞");
							map.put("fromId", Utils.getUserId(context));
							map.put("toId", mCircleItem.getUserId());

							// A local like record from the current user to the post's author. The
							// current user's id is also used as the from-name.
							FavortItem addFavortItem = new FavortItem();
							addFavortItem.setToUserId(mCircleItem.getUserId());
							addFavortItem.setDisplayId(mCircleItem.getId());
							addFavortItem.setFromUserName(Utils.getUserId(context));
							addFavortItem.setFromUserId(Utils.getUserId(context));
							presenter.addFavort(mCirclePosition, addFavortItem);
						} else {

							// Finds the current user's own like record in the post's list so the
							// presenter can remove that exact item.
							List<FavortItem> likelist = mCircleItem.getLike();
							for (int i = 0; i < likelist.size(); i++) {
								FavortItem temp = likelist.get(i);
								if (temp.getFromUserId().equals(Utils.getUserId(context))) {
									curfavor = temp;
									break;
								}
							}

							map.put("name", "取消点赞");
							map.put("fromId", Utils.getUserId(context));
							map.put("toId", curfavor.getToUserId());

							presenter.deleteFavort(mCirclePosition, curfavor);
						}
						// Both the like and the unlike paths send the same event name; the name
						// entry in the map tells them apart.
						UMUtil.event(context, "statusRiversAndlakesLike", map);
					}

					break;
				case 1://评论
					if (presenter != null) {
						UMUtil.event(context, "statusRiversAndlakesDiscuss", "江湖界面评论");
						// A top-level comment on the post. replyUser has an empty id and carries
						// the post author's name and head picture.
						CommentConfig config = new CommentConfig();
						config.circlePosition = mCirclePosition;
						config.commentType = CommentConfig.Type.PUBLIC;
						config.displayId = mCircleItem.getId();
						config.replyUser = new User("", mCircleItem.getNickName(), mCircleItem.getHeadpic());
						presenter.showEditTextBody(config);
					}
					break;
				// Sends the post author's id to the presenter's addFriend.
				case 2: //加好友
					if (presenter != null) {
						UMUtil.event(context, "statusRiversAndlakesAddFriend", "江湖界面添加好友");
						presenter.addFriend(mCircleItem.getUserId());
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Holds the shared row views plus the body views for its viewType. It also owns the row's
	 * comment and like adapters and its popup window, all created once per holder and reused
	 * across binds.
	 */
	public class CircleViewHolder extends RecyclerView.ViewHolder implements VideoLoadMvpView {
		public int viewType; //1：图片 2：文字 3：视频 4-6：分享
		public ImageView headIv;
		public TextView nameTv;
		public View digLine;
		public MagicTextView contentTv;


		public LinearLayout urlBody;
		public TextView urlTipTv;
		public TextView urlContentTv;
		public ImageView urlImageIv;

		public TextView timeTv;
		public TextView deleteBtn;
		public ImageView snsBtn;
		/*点赞(需要展示的item)*/
		public FavortListView favortListTv;
		private SkillsDisplay skills_tvs;

		public LinearLayout digCommentBody;
		public CommentListView commentList;//评论(需要展示的item)
		public CommentAdapter commentAdapter;//评论adapter
		public FavortListAdapter favortListAdapter;//点赞adapter
		public SnsPopupWindow snsPopupWindow;//sns弹窗

		public CircleVideoView videoView;
		public MultiImageView multiImageView;

		//共享的项目或者人信息
		public LinearLayout shareProjectAndPersonRootView;
		public TextView shareProjectAndPersonTitleTv;
		public TextView shareProjectAndPersonDescTv;
		public TextView shareProjectAndPersonType1Tv;
		public TextView shareProjectAndPersonType2Tv;
		public TextView shareProjectAndPersonType3Tv;
		public ImageView shareProjectAndPersonLogoIv;
		public ImageView im_dashang;

		/**
		 * The ViewStub can be inflated only once, so the body layout chosen here is fixed for the
		 * holder's life. The body fields of other types stay null.
		 */
		public CircleViewHolder(View itemView, int viewType) {
			super(itemView);
			this.viewType = viewType;
			ViewStub headviewViewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
			// TYPE_TEXT, and any type not listed, leaves the stub uninflated and every body field
			// null.
			switch (viewType) {
				case TYPE_IMG:
					headviewViewStub.setLayoutResource(R.layout.viewstub_imgbody);
					headviewViewStub.inflate();
					MultiImageView tempmultiImageView = (MultiImageView) itemView.findViewById(R.id.multiImagView);
					// Body views are assigned only if found, so a layout without that id leaves
					// the field null rather than failing here.
					if (tempmultiImageView != null) {
						multiImageView = tempmultiImageView;
					}
					break;
				case TYPE_TEXT:
					//文字类型不需要Viewstub
					break;
				case TYPE_VIDEO:
					headviewViewStub.setLayoutResource(R.layout.viewstub_videobody);
					headviewViewStub.inflate();
					CircleVideoView tempVideo = (CircleVideoView) itemView.findViewById(R.id.videoView);
					if (tempVideo != null) {
						videoView = tempVideo;
					}
					break;
				case TYPE_RESUME://简历
				case TYPE_RPOJECT://项目
				case TYPE_TEAM://团队
					headviewViewStub.setLayoutResource(R.layout.msg_share_circle);
					headviewViewStub.inflate();

					LinearLayout tempPersonRoot = (LinearLayout) itemView.findViewById(R.id.share_jl_rootview);
					if (tempPersonRoot != null) {
						shareProjectAndPersonRootView = tempPersonRoot;
					}

					TextView tempTitle = (TextView) itemView.findViewById(R.id.tv_title);
					if (tempTitle != null) {
						TextViewPaintUtil.setTVBold(tempTitle);
						shareProjectAndPersonTitleTv = tempTitle;
					}

					TextView tempDesc = (TextView) itemView.findViewById(R.id.tv_desc);
					if (tempDesc != null) {
						shareProjectAndPersonDescTv = tempDesc;
					}

					TextView tempType1 = (TextView) itemView.findViewById(R.id.type1_tv);
					if (tempType1 != null) {
						shareProjectAndPersonType1Tv = tempType1;
					}

					TextView tempType2 = (TextView) itemView.findViewById(R.id.type2_tv);
					if (tempType2 != null) {
						shareProjectAndPersonType2Tv = tempType2;
					}

					TextView tempType3 = (TextView) itemView.findViewById(R.id.type3_tv);
					if (tempType3 != null) {
						shareProjectAndPersonType3Tv = tempType3;
					}

					ImageView tempLogo = (ImageView) itemView.findViewById(R.id.iv_user_logo);
					if (tempLogo != null) {
						shareProjectAndPersonLogoIv = tempLogo;
					}
					break;
			}

			//公共部分提前加载
			headIv = (ImageView) itemView.findViewById(R.id.headIv);
			nameTv = (TextView) itemView.findViewById(R.id.nameTv);
			digLine = itemView.findViewById(R.id.lin_dig);
			contentTv = (MagicTextView) itemView.findViewById(R.id.contentTv);

			urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);

			timeTv = (TextView) itemView.findViewById(R.id.timeTv);
			deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
			snsBtn = (ImageView) itemView.findViewById(R.id.snsBtn);
			favortListTv = (FavortListView) itemView.findViewById(R.id.favortListTv);
			skills_tvs = (SkillsDisplay) itemView.findViewById(R.id.skills_tvs);

			digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);
			commentList = (CommentListView) itemView.findViewById(R.id.commentList);
			// The listener is the outer adapter, so tapping a user name in any row's comments
			// reaches onClickUser.
			commentAdapter = new CommentAdapter(itemView.getContext());
			commentAdapter.setListenr(CircleAdapter.this);
			favortListAdapter = new FavortListAdapter();

			favortListTv.setAdapter(favortListAdapter);
			commentList.setAdapter(commentAdapter);

			// One popup per holder. onBindViewHolder sets its first item's title, friend state and
			// click listener again for each post shown.
			snsPopupWindow = new SnsPopupWindow(itemView.getContext());
			im_dashang = (ImageView) itemView.findViewById(R.id.im_dashang);
		}

		/**
		 * These callbacks do nothing, and getVideoView returns null.
		 */
		@Override
		public TextureVideoView getVideoView() {
			return null;
		}

		@Override
		public void videoResourceReady(String tag) {

		}

		@Override
		public void videoBeginning() {

		}

		@Override
		public void videoPrepared(MediaPlayer mp) {

		}

		@Override
		public void videoStopped() {

		}
	}

	/**
	 * Stored only through setListener.
	 */
	private onIsFriendListener listener;

	public void setListener(onIsFriendListener listener) {
		this.listener = listener;
	}

	public void initAddFriendbtn(int isFrend, final int position) {
	}

	/**
	 * Callback with a friend state and the row position it belongs to.
	 */
	public interface onIsFriendListener {
		void isFriend(int isFriend, int position);
	}

	/**
	 * Holds the header's five views. CirclePresenter.getUserInfo receives the holder and fills
	 * them.
	 */
	public class HeaderViewHolder extends RecyclerView.ViewHolder {
		public ImageView img_backgroud_icon;
		public ImageView im_head_pic;
		public TextView tv_nick_name;
		public TextView tv_skills_name;
		public TextView tv_msg_tips;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			img_backgroud_icon = (ImageView) itemView.findViewById(R.id.img_backgroud_icon);
			im_head_pic = (ImageView) itemView.findViewById(R.id.im_head_pic);
			tv_nick_name = (TextView) itemView.findViewById(R.id.tv_nick_name);
			tv_skills_name = (TextView) itemView.findViewById(R.id.tv_skills_name);
			tv_msg_tips = (TextView) itemView.findViewById(R.id.tv_msg_tips);
		}

		/**
		 * Hides all five header views at once. Only the visibility changes, so the header row
		 * keeps its place in the list.
		 */
		public void hide() {
			img_backgroud_icon.setVisibility(View.GONE);
			im_head_pic.setVisibility(View.GONE);
			tv_nick_name.setVisibility(View.GONE);
			tv_skills_name.setVisibility(View.GONE);
			tv_msg_tips.setVisibility(View.GONE);
		}
	}
}
