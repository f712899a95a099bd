package com.lanratra.sdyijiaoliao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.BaseResume;
import com.lanratra.sdyijiaoliao.bean.UserBean;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.bean.WXLoginInfo;
import com.lanratra.sdyijiaoliao.view.main.activity.WelcomeActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide helpers: the stored login ("LoginInfo" preferences), toasts, pickers and date texts.
 * The app uses the userId as its token, so a stored login always has both.
 */
public class Utils {

    private static final String LOGIN_INFO = "LoginInfo";
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static SharedPreferences loginInfo(Context context) {
        return context.getSharedPreferences(LOGIN_INFO, Context.MODE_PRIVATE);
    }

    public static void showToast(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- stored login

    /**
     * The logged-in user's id, "" when logged out.
     */
    public static String getUserId(Context context) {
        return loginInfo(context).getString("userID", "");
    }

    /** The login token the requests carry, "" when nobody is logged in. */
    public static String getToken(Context context) {
        return loginInfo(context).getString("token", "");
    }

    public static String getUserName(Context context) {
        return loginInfo(context).getString("nick", "");
    }

    public static String getUserPhone(Context context) {
        return loginInfo(context).getString("mobile", "");
    }

    /**
     * The user's industries as "id==name####id==name", "" when none.
     */
    public static String getUserFirstIndusty(Context context) {
        return loginInfo(context).getString("industry", "");
    }

    public static void writeLoginInfo2SharedPreferences(Context context, UserBean user) {
        writeLogin(context, user.getUserId(), user.getNickName(), user.getMobile());
    }

    public static void writeLoginInfo2SharedPreferences(Context context, WXLoginInfo user) {
        writeLogin(context, user.getUserId(), user.getNickName(), user.getMobile());
    }

    private static void writeLogin(Context context, String userId, String nick, String mobile) {
        loginInfo(context).edit()
                .putString("userID", userId)
                .putString("token", userId)
                .putString("nick", nick)
                .putString("mobile", mobile)
                .commit();
    }

    /**
     * Refreshes the stored profile from findUserInfo; the login itself (userID, token) stays.
     */
    public static void writeLoginInfo2SharedPreferences(Context context, UserInfo userInfo) {
        loginInfo(context).edit()
                .putString("nick", userInfo.getNickName())
                .putString("mobile", userInfo.getMobile())
                .putString("industry", userInfo.getIndustryNames())
                .commit();
    }

    public static void writeLoginInfo2SharedPreferences(Context context, String key, String value) {
        loginInfo(context).edit().putString(key, value).commit();
    }

    public static int getUpdateVersion(Context context) {
        return loginInfo(context).getInt("updateVersion", 0);
    }

    public static void setUpdateVersion(Context context, int version) {
        loginInfo(context).edit().putInt("updateVersion", version).commit();
    }

    /**
     * Whether the "send files from the PC" tip was closed.
     */
    public static boolean getFilePcTip(Context context) {
        return loginInfo(context).getBoolean("filePcTip", false);
    }

    public static void setFilePcTip(Context context) {
        loginInfo(context).edit().putBoolean("filePcTip", true).commit();
    }

    // ---------------------------------------------------------------- chat session

    /**
     * The work-group info a team keeps in its extension JSON (key "groupId"); empty when none.
     */
    public static HashMap<String, Object> getTeamGroupInfo(String teamId) {
        HashMap<String, Object> info = new HashMap<>();
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team != null) {
            String ext = TextUtils.isEmpty(team.getExtServer()) ? team.getExtension() : team.getExtServer();
            if (!TextUtils.isEmpty(ext)) {
                Map<String, Object> map = new Gson().fromJson(ext, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                if (map != null) info.putAll(map);
            }
        }
        return info;
    }

    /**
     * The peer (account or team id) of the chat the screen was opened for: the chat screen's
     * extras "account" and "type" handed on in the intent.
     */
    public static String getToId(Activity activity) {
        String account = activity.getIntent().getStringExtra("account");
        return account == null ? "" : account;
    }

    /**
     * "PERSON" for a P2P chat, "TEAM" for a team chat (see getToId).
     */
    public static String getOpe(Activity activity) {
        Object type = activity.getIntent().getSerializableExtra("type");
        return type == SessionTypeEnum.Team ? "TEAM" : "PERSON";
    }

    // ---------------------------------------------------------------- views, resources

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the intent's string extra key in the view when it is not empty.
     */
    public static void activityGetParams(Activity activity, String key, TextView view) {
        String value = activity.getIntent().getStringExtra(key);
        if (!TextUtils.isEmpty(value)) {
            view.setText(value);
        }
    }

    public static List<String> getArrayResource(Context context, int arrayRes) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(arrayRes)));
    }

    public static String getStringResource(Context context, int stringRes) {
        return context.getResources().getString(stringRes);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Glide options for avatars: cropped to a circle.
     */
    public static RequestOptions headPicOptin(Context context) {
        return RequestOptions.circleCropTransform();
    }

    /**
     * Decodes a base64 image (a "data:image/..;base64," prefix is skipped).
     */
    public static Bitmap stringToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The base resume JSON of a proposer; an empty resume when there is none or it cannot be read.
     */
    public static BaseResume paraseResum(String json) {
        BaseResume resume = null;
        try {
            resume = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, BaseResume.class);
        } catch (JsonParseException e) {
        }
        return resume == null ? new BaseResume() : resume;
    }

    /**
     * The number in a money field; 0 for text that is not a number, such as "" or a lone ".".
     */
    public static float parseFloatOrZero(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Joins the map as "key==value####key==value".
     */
    public static String creatStringFormat(IdentityHashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) sb.append("####");
            sb.append(entry.getKey()).append("==").append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * A bank card number: 15 to 19 digits passing the Luhn check.
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) return false;
        int sum = 0;
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    // ---------------------------------------------------------------- pickers

    /**
     * Loads the provinces and their cities (res/raw/city.json) into WelcomeActivity's lists.
     */
    public static void readCitys(Context context) {
        InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.city), StandardCharsets.UTF_8);
        List<Province> provinces = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
        }.getType());
        try {
            reader.close();
        } catch (IOException ignored) {
        }
        WelcomeActivity.mCityslist.clear();
        WelcomeActivity.mTownlist.clear();
        for (Province province : provinces) {
            WelcomeActivity.mCityslist.add(province.name);
            WelcomeActivity.mTownlist.add(province.city);
        }
    }

    private static class Province {
        String name;
        List<String> city;
    }

    /**
     * Province / city picker over WelcomeActivity's lists.
     */
    public static void selectCitys(Activity activity, OnOptionsSelectListener listener) {
        if (WelcomeActivity.mCityslist.isEmpty()) readCitys(activity);
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity, listener).build();
        picker.setPicker(WelcomeActivity.mCityslist, WelcomeActivity.mTownlist);
        picker.show();
    }

    public static void showTimePicker(Context context, OnTimeSelectListener listener) {
        new TimePickerBuilder(context, listener).build().show();
    }

    public static void showOneItemPicker(Context context, List<String> items, int selected, OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, listener).build();
        picker.setPicker(items);
        picker.setSelectOptions(selected);
        picker.show();
    }

    public static void siglePicker(Context context, List<String> items, OnOptionsSelectListener listener) {
        showOneItemPicker(context, items, 0, listener);
    }

    // ---------------------------------------------------------------- dates

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String long2Date(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    public static String long2Dateforresume(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String long2Time(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String long2DateMonthandDay(long time) {
        return format(time, "MM月dd日");
    }

    public static String getDateToString(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getDateToYearMonthDay(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String fomatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTime() {
        return fomatTime(new Date());
    }

    public static long stringToLong(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text).getTime();
    }

    /**
     * How long ago: 刚刚, n分钟前, n小时前, n天前, or the date after a month.
     */
    public static String timeFormationDate(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return long2Dateforresume(time);
    }

    /**
     * Today's weekday, 1 = Monday ... 7 = Sunday.
     */
    public static int dateToWeek() {
        return weekIndex(System.currentTimeMillis()) + 1;
    }

    /**
     * The weekday text of a time, 周一 ... 周日.
     */
    public static String dateToWeek(long time) {
        return WEEK_DAYS[weekIndex(time)];
    }

    private static int weekIndex(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static int dateToHourse(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The day of a time, "MM月dd日".
     */
    public static String dateToToday(long time) {
        return format(time, "MM月dd日");
    }

    public static String dateToHAM(long time) {
        return format(time, "HH:mm");
    }

    /**
     * Minutes as hours, e.g. 90 gives "1.5小时".
     */
    public static String getHourFromMin(long minutes) {
        return hours(minutes / 60f);
    }

    /**
     * Seconds as hours, e.g. 5400 gives "1.5小时"; no value counts as 0.
     */
    public static String getHourFromSecond(Integer seconds) {
        return hours(seconds == null ? 0 : seconds / 3600f);
    }

    private static String hours(float hours) {
        return new DecimalFormat("0.##").format(hours) + "小时";
    }
}
