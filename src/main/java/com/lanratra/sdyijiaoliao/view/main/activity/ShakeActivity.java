/*
 * Runs a shake-to-discover screen. An accelerometer reading over a threshold starts one shake
 * cycle, and a handler on the main thread then vibrates, plays a sound and slides the two screen
 * halves. At the end of the cycle it asks ShakePresenter for a person or a project, depending on
 * the selected tab. The presenter answers through the IShakeView methods, which fill and show a
 * card; tapping the card hides it and opens the profile or project page. isShake stops new cycles
 * from starting until END_SHAKE clears it.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.ProjectInfoYaoYao;
import com.lanratra.sdyijiaoliao.bean.UserYaoYao;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.presenter.ShakePresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IShakeView;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class ShakeActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener,
        SensorEventListener, IShakeView {
    private static final String TAG = "MainActivity";
    /**
     * Message codes the shake thread posts to MyHandler in this order, 500 ms apart: START_SHAKE
     * opens and plays the sound, AGAIN_SHAKE vibrates again, END_SHAKE closes and sends the
     * request.
     */
    private static final int START_SHAKE = 1;
    private static final int AGAIN_SHAKE = 2;
    private static final int END_SHAKE = 3;

    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;

    private MyHandler mHandler;
    private Vibrator mVibrator;
    private LinearLayout mTopLayout, mBottomLayout;
    private ImageView mTopLine, mBottomLine;
    /**
     * Set by the first reading over the threshold and cleared when MyHandler handles END_SHAKE,
     * about one second later; while it is set, further shakes start nothing.
     */
    private boolean isShake = false;

    private SoundPool mSoundPool;
    /**
     * Sound ID returned by SoundPool.load in onCreate, played by START_SHAKE.
     */
    private int mWeiChatAudio;

    TextView findperson, findproject;
    /**
     * Read when END_SHAKE is handled, not when the shake starts, so changing tabs mid-shake
     * changes which request is sent.
     */
    private int switchtype = 1;//1 寻找人;2:寻找项目
    private TextView tv_user_name, tv_user_location;
    private TextView tv_project_name, tv_proj_time, tv_project_type, tv_skill_level, tv_project_desc;
    private LinearLayout ll_display_projectinfo, ll_display_personinfo;
    private ImageView im_user_icon;
    private ShakePresenter mPresenter;
    /**
     * projectId and userId come from the latest presenter result; each is set when its card is
     * filled and read when that card is tapped.
     */
    private String projectId;
    private String userId;

    @Override
    protected void initPage() {
        setContentView(R.layout.act_shake);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ShakePresenter();
        // Attached before any shake can happen, so the presenter has a view to call back.
        mPresenter.attachView(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Created on the main thread, so the messages posted by the shake worker thread are
        // handled on the main thread, where views may be changed.
        mHandler = new MyHandler(this);
        // Allows one stream at a time, so a new play replaces any sound still playing.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        mWeiChatAudio = mSoundPool.load(this, R.raw.weichat_audio, 1);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.yaoyiyao);
        im_back.setOnClickListener(this);
        mTopLayout = (LinearLayout) findViewById(R.id.main_linear_top);
        mBottomLayout = (LinearLayout) findViewById(R.id.main_linear_bottom);
        mTopLine = (ImageView) findViewById(R.id.main_shake_top_line);
        mBottomLine = (ImageView) findViewById(R.id.main_shake_bottom_line);
        // The seam lines stay hidden until START_SHAKE shows them; the closing animation hides
        // them again when it ends.
        mTopLine.setVisibility(View.GONE);
        mBottomLine.setVisibility(View.GONE);

        findperson = (TextView) findViewById(R.id.tv_find_preson);
        findperson.setOnClickListener(this);
        // The person tab is selected by default, which matches switchtype starting at 1.
        findperson.setSelected(true);
        findproject = (TextView) findViewById(R.id.tv_find_project);
        findproject.setOnClickListener(this);

        ll_display_personinfo = (LinearLayout) findViewById(R.id.ll_display_personinfo);
        // Both result cards start hidden and appear only after the presenter returns a result.
        ll_display_personinfo.setVisibility(View.GONE);
        ll_display_personinfo.setOnClickListener(this);
        im_user_icon = (ImageView) findViewById(R.id.im_user_icon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_location = (TextView) findViewById(R.id.tv_user_location);
        ll_display_projectinfo = (LinearLayout) findViewById(R.id.ll_display_projectinfo);
        ll_display_projectinfo.setVisibility(View.GONE);
        ll_display_projectinfo.setOnClickListener(this);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_proj_time = (TextView) findViewById(R.id.tv_proj_time);
        tv_project_type = (TextView) findViewById(R.id.tv_project_type);
        tv_skill_level = (TextView) findViewById(R.id.tv_skill_level);
        tv_project_desc = (TextView) findViewById(R.id.tv_project_desc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_display_personinfo:
                // Hides the card before leaving, so the page shows no old result when the user
                // comes back.
                ll_display_personinfo.setVisibility(View.GONE);
                UserProfileActivity.start(ShakeActivity.this, userId, 44);
                break;
            case R.id.ll_display_projectinfo:
                ll_display_projectinfo.setVisibility(View.GONE);
                Intent intent = new Intent(ShakeActivity.this, ProjectDetailForPartyBActivity.class);
                intent.putExtra("projectID", projectId);
                startActivity(intent);
                break;
            case R.id.tv_find_preson:
                findperson.setSelected(true);
                findproject.setSelected(false);
                switchtype = 1;
                break;
            case R.id.tv_find_project:
                findproject.setSelected(true);
                findperson.setSelected(false);
                switchtype = 2;
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager != null) {
            // Devices without an accelerometer, or without the service, register nothing, and
            // shaking then does nothing.
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        if (mSensorManager != null) {
            // Stops readings while the page is paused, so shakes are not detected in the
            // background.
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];

            // 任一轴向的加速度超过阈值即判定为摇动
            if (Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) {
                if (!isShake) {
                    isShake = true;
                    // The sleeps run on a worker thread so the main thread never blocks; a full
                    // cycle takes about one second, 500 ms between each message.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Log.d(TAG, "onSensorChanged: 摇动");
                                mHandler.obtainMessage(START_SHAKE).sendToTarget();
                                Thread.sleep(500);
                                mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                                Thread.sleep(500);
                                mHandler.obtainMessage(END_SHAKE).sendToTarget();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * 开始动画, 在这个方法中所有控件都是执行动画
     */
    private void startAnimation(boolean isStart) {
        // Offsets are fractions of each layout's own height. With isStart false the halves slide
        // apart from rest; for a 200 px top layout, topToY -0.5 moves it 100 px up. With isStart
        // true they slide back to rest.
        float topFromY, topToY, bottomFromY, bottomToY;
        if (isStart) {
            topFromY = -0.5f;
            topToY = 0.0f;
            bottomFromY = 0.5f;
            bottomToY = 0.0f;
        } else {
            topFromY = 0.0f;
            topToY = -0.5f;
            bottomFromY = 0.0f;
            bottomToY = 0.5f;
        }

        TranslateAnimation topAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, topFromY,
                Animation.RELATIVE_TO_SELF, topToY);
        topAnimation.setDuration(200);
        // Keeps each half at its final offset; without this the halves would snap back after 200
        // ms and the open gap would close at once.
        topAnimation.setFillAfter(true);

        TranslateAnimation bottomAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, bottomFromY,
                Animation.RELATIVE_TO_SELF, bottomToY);
        bottomAnimation.setDuration(200);
        bottomAnimation.setFillAfter(true);
        // Only the closing animation hides the seam lines, so they stay visible while the halves
        // are apart.
        if (isStart) {
            bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTopLine.setVisibility(View.GONE);
                    mBottomLine.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Both halves start together and last 200 ms each, so they move as a pair.
        mTopLayout.startAnimation(topAnimation);
        mBottomLayout.startAnimation(bottomAnimation);
    }

    @Override
    public void showError(String errorMsg) {
        Utils.showToast(this, errorMsg);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 显示找人的请求结果
     */
    @Override
    public void showPersonInfo(UserYaoYao userYaoYao) {

        // 6 px rounded corners; loading through the application context ties the request to the
        // application instead of this Activity.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
        Glide.with(SdyApplication.getInstance())
                .load(userYaoYao.getHeadpic())
                .apply(options)
                .into(im_user_icon);
        tv_user_name.setText(userYaoYao.getNickName());
        userId = userYaoYao.getId();
        // An empty location hides the location text instead of showing a blank line.
        if (TextUtils.isEmpty(userYaoYao.getLocation())) {
            tv_user_location.setVisibility(View.GONE);
        } else {
            tv_user_location.setVisibility(View.VISIBLE);
            // The location is read as two comma-separated numbers, the first as longitude and the
            // second as latitude.
            String[] s = userYaoYao.getLocation().split(",");
            if (s != null) {
                final float longitude = Float.valueOf(s[0]);
                final float latitude = Float.valueOf(s[1]);
                // The geocoder asks the network, so it runs off the main thread.
                tv_user_location.setText("");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String address = getAddress(longitude, latitude);
                        // The address is looked up on the worker thread, then posted to the main
                        // thread, because only the main thread may change views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_user_location.setText(address);
                            }
                        });
                    }
                }).start();
            }
        }
        // The card appears only after its fields are filled.
        ll_display_personinfo.setVisibility(View.VISIBLE);
    }

    /**
     * 显示寻找项目
     */
    @Override
    public void shwoProjectInfo(ProjectInfoYaoYao projectInfoYaoYao) {
        tv_project_name.setText(projectInfoYaoYao.getProjName());
        projectId = projectInfoYaoYao.getId();
        tv_proj_time.setText(Utils.long2Dateforresume(projectInfoYaoYao.getCreateTime()));
        String mPaymentType;
        // Payment types 1, 2 and 3 map to string resources; any other value leaves the type text
        // empty.
        switch (projectInfoYaoYao.getPaymentType()) {
            case 1: {
                mPaymentType = getString(R.string.hour_pay);
            }
            break;
            case 2: {
                mPaymentType = getString(R.string.milestone_pay);
            }
            break;
            case 3: {
                mPaymentType = getString(R.string.gudingjiage);
            }
            break;
            default: {
                mPaymentType = "";
            }
            break;
        }
        tv_project_type.setText(mPaymentType);
        // A level of 0 hides the skill line. Other levels start at 1 and index the worklevel array
        // from 0, so level 3 shows the third entry.
        if (projectInfoYaoYao.getMilestoneProjPartybLevel() != 0) {
            tv_skill_level.setVisibility(View.VISIBLE);
            int jineng = projectInfoYaoYao.getMilestoneProjPartybLevel();
            List<String> worklevel = Utils.getArrayResource(this, R.array.worklevel);
            tv_skill_level.setText(worklevel.get(jineng - 1));
        } else tv_skill_level.setVisibility(View.GONE);
        // An empty description hides its view instead of showing a blank area.
        if (TextUtils.isEmpty(projectInfoYaoYao.getProjDesc())) {
            tv_project_desc.setVisibility(View.GONE);
        } else {
            tv_project_desc.setVisibility(View.VISIBLE);
            tv_project_desc.setText(projectInfoYaoYao.getProjDesc());
        }
        ll_display_projectinfo.setVisibility(View.VISIBLE);
    }


    private static class MyHandler extends Handler {
        private WeakReference<ShakeActivity> mReference;
        private ShakeActivity mActivity;

        public MyHandler(ShakeActivity activity) {
            mReference = new WeakReference<>(activity);
            if (mReference != null) {
                // handleMessage uses mActivity, taken from the reference once here, and reads the
                // Activity's fields through it.
                mActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_SHAKE:
                    // Vibrates for 300 ms on both the first and the second message, so the user
                    // feels two pulses.
                    mActivity.mVibrator.vibrate(300);
                    // Full left and right volume, priority 0, no loop, normal playback rate.
                    mActivity.mSoundPool.play(mActivity.mWeiChatAudio, 1, 1, 0, 0, 1);
                    mActivity.mTopLine.setVisibility(View.VISIBLE);
                    mActivity.mBottomLine.setVisibility(View.VISIBLE);
                    // false opens the halves at the start of the cycle; END_SHAKE passes true to
                    // close them.
                    mActivity.startAnimation(false);
                    break;
                case AGAIN_SHAKE:
                    mActivity.mVibrator.vibrate(300);
                    break;
                case END_SHAKE:
                    // Cleared before the request, so a new shake can start while the presenter is
                    // still loading.
                    mActivity.isShake = false;
                    mActivity.startAnimation(true);
                    // Hides any earlier result, so only the coming result is shown.
                    mActivity.ll_display_personinfo.setVisibility(View.GONE);
                    mActivity.ll_display_projectinfo.setVisibility(View.GONE);
                    if (mActivity.switchtype == 1) {
                        mActivity.mPresenter.findPerson();
                    } else if (mActivity.switchtype == 2) {
                        mActivity.mPresenter.findProject();
                    }
                    break;
            }
        }
    }


    /**
     * 经纬度转地址
     */
    public String getAddress(double latitude, double longitude) {
        // Returns "locality/subLocality" of the first match and "暂无" when the geocoder finds none.
        // An IOException leaves the result null, which setText shows as empty text.
        String addressName = null;
        List<Address> addressList = null;
        Geocoder geocoder = new Geocoder(ShakeActivity.this, Locale.getDefault());// 创建Geocoder对象
        try {
            // Asks for at most one result, since only the first address is used.
            addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList.isEmpty()) {
                Log.i("location", "addressed is Empty");
                addressName = "暂无";
                return addressName;
            }
            if (addressList.size() > 0) {
                addressName = addressList.get(0).getLocality() + "/"
                        + addressList.get(0).getSubLocality();
                // Logged for inspection only; the returned string uses just the locality and
                // sub-locality.
                Log.i("location", addressList.get(0).getFeatureName() + ", " + addressList.get(0).getLocality() + ", "
                        + addressList.get(0).getAdminArea() + ", "
                        + addressList.get(0).getCountryName());
            }

        } catch (IOException e) {
        }
        return addressName;
    }

}
