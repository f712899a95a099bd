/*
 * Process-wide setup and shared services. onCreate stores the static context and instance, loads
 * city data and starts the NIM SDK with any saved login. Chat UI, push, notifications, call kit
 * and analytics are configured only in the main process. The class also lazily creates a video
 * cache proxy and a WeChat API handle. It counts started activities so it can reopen a call screen
 * left in the background when the app returns to the front, and notify that screen when the app
 * leaves the front.
 */
package com.lanratra.sdyijiaoliao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.avchatkit.teamavchat.activity.CompanyChatActivity;
import com.netease.nim.avchatkit.teamavchat.activity.TeamAVChatActivity;
import com.netease.nim.avchatkit.util.JLActivityManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.lanratra.sdyijiaoliao.common.util.LogHelper;
import com.lanratra.sdyijiaoliao.config.preference.UserPreferences;
import com.lanratra.sdyijiaoliao.event.DemoOnlineStateContentProvider;
import com.lanratra.sdyijiaoliao.mixpush.DemoMixPushMessageHandler;
import com.lanratra.sdyijiaoliao.mixpush.DemoPushContentProvider;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.WelcomeActivity;
import com.lanratra.sdyijiaoliao.view.main.contact.ContactHelper;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;

/**
 * app的Application
 */
public class SdyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * 图片保存路径
     */
    public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "community"
            + File.separator + "Images" + File.separator;
    /**
     * mContext is null until onCreate runs. So are instance, getContext and getInstance.
     */
    private static Context mContext;
    private static SdyApplication instance;
    /**
     * This counts activities that are started but not yet stopped. Zero means no screen of the app
     * is visible.
     */
    public static int activityNumber;
    private HttpProxyCacheServer proxy;

    public static Context getContext() {
        return SdyApplication.mContext;
    }

    public static SdyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        instance = this;
        Utils.readCitys(this);
        // 初始化DemoCache
        DemoCache.setContext(this);
        // The anonymous callback field further down is what gets registered here. This class's own
        // lifecycle overrides are never passed to registerActivityLifecycleCallbacks.
        registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks);
        // SDK初始化（启动后台服务，若已经存在用户登录信息，SDK将完成自动登录）
        NIMClient.init(this, getLoginInfo(), SdyiOptionConfig.getSDKOptions(this));
        // Application.onCreate runs once in every process of the app. Everything below runs only
        // in the main process, so UIKit, push, notifications and analytics are set up once.
        if (NIMUtil.isMainProcess(this)) {
            // 注册混合推送内容获取类
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            // init pinyin
            PinYin.init(this);
            PinYin.validate();
            // 初始化UIKit模块
            initUIkit();
            // 初始化消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            // 云信消息提醒配置
            StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
            // On first run there is no stored config. The default from DemoCache is used and
            // saved, so later starts read the saved one.
            if (statusBarNotificationConfig == null) {
                statusBarNotificationConfig = DemoCache.getNotificationConfig();
                UserPreferences.setStatusConfig(statusBarNotificationConfig);
            }
            // Ringing and the entrance screen are overwritten on every start, whatever the stored
            // config says.
            statusBarNotificationConfig.ring = true;
            statusBarNotificationConfig.notificationEntrance = WelcomeActivity.class;
            NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);

            SdykInitManager.getInstance().init(true);

            initAVChatKit();

            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.openActivityDurationTrack(false);
        }
    }


    /**
     * The first call builds the proxy and later calls reuse it. This needs onCreate to have set
     * instance, or getInstance returns null.
     */
    public static HttpProxyCacheServer getProxy() {
        SdyApplication app = SdyApplication.getInstance();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * The disk cache keeps at most 20 files.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheFilesCount(20)
                .build();
    }

    IWXAPI iWxapi;

    /**
     * The handle is created and registered with Contants.WECHAT_APPID on the first call only.
     * Later calls return the same object.
     */
    public IWXAPI getWxApi() {
        if (iWxapi == null) {
            iWxapi = WXAPIFactory.createWXAPI(getContext(), Contants.WECHAT_APPID, true);
            iWxapi.registerApp(Contants.WECHAT_APPID);      //将该app注册到微信
        }
        return iWxapi;
    }

    /**
     * The logout hook delegates to TabMainActivity.logout, and notifications open WelcomeActivity.
     */
    private void initAVChatKit() {
        AVChatOptions options = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                TabMainActivity.logout(context, true);
            }
        };
        options.entranceActivity = WelcomeActivity.class;
        options.notificationIconRes = R.mipmap.ic_stat_notify_msg;
        AVChatKit.init(options);

        // 初始化日志系统
        LogHelper.init();
        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                // Call screens get user info and display names from the same UIKit sources as
                // chat, so names match across both.
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
        // Team names are resolved through TeamHelper for the given team and account.
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

    /**
     * This must run after NIMClient.init, as it does in onCreate, because it configures the UIKit
     * layer on top of the SDK.
     */
    private void initUIkit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());
        SessionHelper.init(getApplicationContext());
        // 联系人列表的定制初始化
        ContactHelper.init();
        // 添加自定义推送文本
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        // 添加在线状态内容提供者
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * NimUIKit初始化配置
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/语音/文件等缓存目录
        options.appCacheDir = SdyiOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * 获取登录信息
     */
    private LoginInfo getLoginInfo() {
        // The stored user id is passed as both the account and the token. DemoCache receives the
        // lowercased id.
        String account = Utils.getUserId(this);
        Log.e("login_fo", account + ":" + account);
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(account)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, account);
        } else {
            return null;
        }
    }

    private String getAppCachDir(Context context) {
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)
            if (context.getExternalCacheDir() != null) {
                context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
     * during startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * These overrides of the class's own ActivityLifecycleCallbacks methods do nothing. Foreground
     * tracking is done by the field below.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * This is the callback object registered in onCreate. It keeps activityNumber in step with
     * starts and stops.
     */
    Application.ActivityLifecycleCallbacks ActivityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStarted(Activity activity) {
            // A count of 0 before the increment means this start brings the app back to the front.
            // Example: count 0, a screen starts, the back-task call screen is relaunched, and the
            // count becomes 1.
            if (activityNumber == 0) {
                //应用回到前台时，重新打开后台的通话界面
                Activity activity1 = JLActivityManager.getCurrentBackTaskActivity();
                if (activity1 != null) {
                    Intent intent = new Intent();
                    // The intent targets the class of the back-task call screen, checked in this
                    // order.
                    if (activity1 instanceof CompanyChatActivity) {
                        intent.setClass(SdyApplication.getInstance(), CompanyChatActivity.class);
                    } else if (activity1 instanceof TeamAVChatActivity) {
                        intent.setClass(SdyApplication.getInstance(), TeamAVChatActivity.class);
                    } else if (activity1 instanceof AVChatActivity) {
                        intent.setClass(SdyApplication.getInstance(), AVChatActivity.class);
                    }
                    // SINGLE_TOP reuses the call screen if it is already on top. NEW_TASK is
                    // required because the start comes from the Application context, not from an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
            // The increment comes after the check, so only the first start from 0 triggers the
            // relaunch.
            activityNumber++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The decrement comes before the check. Example: two screens started gives 2; one
            // stops gives 1 and nothing happens; the other stops gives 0 and onMoveToBack is
            // called.
            activityNumber--;
            // Only the back-task call screen, if it is one of the three call types, is told the
            // app went to the background.
            if (activityNumber == 0) {
                //应用进入后台时，通知后台的通话界面
                if (JLActivityManager.getCurrentBackTaskActivity() instanceof AVChatActivity) {
                    ((AVChatActivity) JLActivityManager.getCurrentBackTaskActivity()).onMoveToBack();
                } else if (JLActivityManager.getCurrentBackTaskActivity() instanceof CompanyChatActivity) {
                    ((CompanyChatActivity) JLActivityManager.getCurrentBackTaskActivity()).onMoveToBack();
                } else if (JLActivityManager.getCurrentBackTaskActivity() instanceof TeamAVChatActivity) {
                    ((TeamAVChatActivity) JLActivityManager.getCurrentBackTaskActivity()).onMoveToBack();
                }
            }
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }


        // The remaining callbacks only log the class name of the activity.
        @Override
        public void onActivityResumed(Activity activity) {
            android.util.Log.v("", "main fre：" + activity.getLocalClassName());

        }

        @Override
        public void onActivityPaused(Activity activity) {
            android.util.Log.v("", "main fre：" + activity.getLocalClassName());

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            android.util.Log.v("", "main fre：" + activity.getLocalClassName());

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            android.util.Log.v("", "main fre：" + activity.getLocalClassName());
        }
    };


}
