/*
 * Plays a video passed as a serializable MediaObject extra. It first shows the video's thumbnail
 * scaled to screen width and a circular progress view that fills over a fixed delay. PlayerTask
 * sets the proxied video path before that delay and starts playback when it ends. Each completion
 * restarts the video, so it loops, and adds to completeCount; after the first one, a touch on the
 * root layout closes the screen. Lifecycle callbacks pause, resume and stop the VideoView.
 */
package com.lanratra.sdyijiaoliao.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.community.bean.MediaObject;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.CircleProgressView;

/**
 * 视频播放页面
 */
public class MoviePlayerActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener,MediaPlayer.OnCompletionListener {

	private VideoView mVideoView;
	private ImageView mThumbView;
	private CircleProgressView mProgressView;
	/**
	 * Number of finished playbacks; the touch listener closes the screen only once this is at
	 * least one.
	 */
	private int completeCount = 0;
	private View.OnTouchListener mContentTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()){
				case MotionEvent.ACTION_DOWN:
					if(completeCount >= 1){
						MoviePlayerActivity.this.finish();
					}
					break;
			}
			// Returns true for every event, so touches are consumed even when they do not close
			// the screen.
			return true;
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_player_activity);
		initView();
		initData();
	}

	private void initView() {
		mVideoView = (VideoView) findViewById(R.id.video_view);
		mProgressView = (CircleProgressView) findViewById(R.id.circle_progress);
		mThumbView = (ImageView) findViewById(R.id.video_thumb_view);
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnCompletionListener(this);
		// Progress runs on a 0–100 scale; the simulated load stops just past half of it.
		mProgressView.setMax(100);
		RelativeLayout video_root = (RelativeLayout) findViewById(R.id.video_root);
		video_root.setOnTouchListener(mContentTouch);
	}

	private void initData() {
		MediaObject mediaObject = (MediaObject) getIntent().getSerializableExtra("MediaObj");
		new PlayerTask(mediaObject).execute();
	}

	/**
	 * 异步任务, 显示缩略图和模拟加载进度后播放视频
	 */
	private class PlayerTask extends AsyncTask<Void, Integer, Void> {
		private MediaObject mMediaObject;
		public PlayerTask(MediaObject mediaObject) {
			this.mMediaObject = mediaObject;
		}
		@Override
		protected void onPreExecute() {
			int windowWidth = Utils.getScreenWidth(getApplicationContext());
			mProgressView.setVisibility(View.VISIBLE);
			mThumbView.setVisibility(View.VISIBLE);
			// The thumbnail is sized and shown only when a path is set and the file decodes to a
			// bitmap.
			if(!TextUtils.isEmpty(mMediaObject.getThumbPath())){
				Bitmap thumbBitmap = decodeThumbBitmap(mMediaObject.getThumbPath());
				if(thumbBitmap != null) {
					int w = thumbBitmap.getWidth();
					int h = thumbBitmap.getHeight();
					mThumbView.getLayoutParams().width = windowWidth;
					// Height keeps the thumbnail's aspect ratio at full screen width, e.g. a
					// 480×640 image on a 1080-pixel screen gets 640/480×1080 = 1440.
					mThumbView.getLayoutParams().height = (int) (h * 1.0f / w * windowWidth);
					mThumbView.setImageBitmap(thumbBitmap);
				}
			}
			// The video path is passed through the application's proxy, and the VideoView plays
			// the returned URL.
			String video_path = SdyApplication.getProxy().getProxyUrl(mMediaObject.getVideoPath());
			mVideoView.setVideoPath(video_path);
		}

		/**
		 * 以RGB565格式解码缩略图以减少内存占用
		 */
		private Bitmap decodeThumbBitmap(String path) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.RGB_565; //降低图片从ARGB8888到RGB565
			return BitmapFactory.decodeFile(path, opts);
		}

		private int count = 0;
		@Override
		protected Void doInBackground(Void... params) {
			// Loops while count is at most 50, publishing 2, 4, … 52, so 26 steps of 100 ms take
			// about 2.6 seconds before playback starts.
			while(count <= 50) {
				count += 2;
				publishProgress(count);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			mProgressView.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(Void v) {
			count = 0;
			// Thumbnail and progress are hidden so the video surface is visible once playback
			// starts.
			mProgressView.setVisibility(View.GONE);
			mThumbView.setVisibility(View.GONE);
			mVideoView.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMUtil.start(this,"播放视频页面");
		if (mVideoView != null)
			mVideoView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMUtil.end(this,"播放视频页面");
		if (mVideoView != null)
			mVideoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mVideoView != null)
			mVideoView.stopPlayback();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false makes MediaPlayer call onCompletion after an error, so a failed playback
		// also counts and is restarted.
		return false;
	}

	//进行视频循环播放
	@Override
	public void onCompletion(MediaPlayer mp) {
		// The check after the increment always holds, so the toast appears after every completion.
		++completeCount;
		if( completeCount >= 1){
			Utils.showToast(MoviePlayerActivity.this, "点击关闭..");
		}
		// Restarting here is what makes playback loop until the user taps to close.
		mVideoView.start();
	}
}
