/*
 * Turns plain text into a SpannableStringBuilder where web addresses and mobile phone numbers are
 * clickable. A URL opens in the in-app web view on the latest activity, and a number opens the
 * dialer. Two regex passes put a span over each match's exact range.
 */
package com.lanratra.sdyijiaoliao.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.lanratra.sdyijiaoliao.community.spannable.SpannableClickable;
import com.lanratra.sdyijiaoliao.view.OpenWebViewAcitivty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    public static SpannableStringBuilder formatUrlString(String text) {
        SpannableStringBuilder spannableString;
        if (!TextUtils.isEmpty(text)) {
            spannableString = new SpannableStringBuilder(text);
        } else {
            // Null or empty text yields an empty builder, never null.
            return new SpannableStringBuilder();
        }

        try {
            // Matches http, https, ftp or svn schemes followed by path characters and optional
            // key=value query pairs; each hit's start and end bound its span.
            String regex = "(http|https|ftp|svn)://([-a-zA-Z0-9+&@#/%?=~_|!:,.;]+[/?.?])+[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*\\??([-a-zA-Z0-9+&@#/%?=~_|!:,.;]*=[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*&?)*";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                final String url = matcher.group();
                if (!TextUtils.isEmpty(url)) {
                    SpannableClickable clickableSpan = new SpannableClickable() {
                        @Override
                        public void onClick(View widget) {
                            OpenWebViewAcitivty.start(JLActivityManager.getLastActivity(), url);
                        }
                    };
                    spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Eleven digits starting with 1 and then 3 to 9, e.g. 13812345678. There are no
            // boundaries, so the pattern also matches eleven such digits inside a longer number.
            String phoneregex = "[1][3456789][0-9]{9}";
            Pattern phonepattern = Pattern.compile(phoneregex);
            Matcher phonematcher = phonepattern.matcher(text);
            while (phonematcher.find()) {
                final String phone = phonematcher.group();
                if (!TextUtils.isEmpty(phone)) {
                    SpannableClickable clickableSpan = new SpannableClickable() {
                        @Override
                        public void onClick(View widget) {
                            Context context = widget.getContext();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));//跳转到拨号界面，同时传递电话号码
                            // NEW_TASK lets the dial screen start even when the widget's context
                            // is not an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    };
                    spannableString.setSpan(clickableSpan, phonematcher.start(), phonematcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        } catch (Exception e) {
            // Any exception keeps the spans added so far, and the builder is still returned.
            e.printStackTrace();
        }
        return spannableString;
    }
}
