/*
 * Holds one popup action entry: an optional drawable icon and a title. Each can be passed in
 * directly or loaded from resources through a Context, and setItemTv later replaces only the
 * title.
 */
package com.lanratra.sdyijiaoliao.community.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 弹出框中的动作项
 */
public class ActionItem {

    public Drawable mDrawable;

    public CharSequence mTitle;


    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        mTitle = title;
    }

    public ActionItem(CharSequence title) {
        // A text-only item keeps a null drawable.
        mDrawable = null;
        mTitle = title;
    }

    /**
     * Both values are resolved from resource ids, so the Context must be able to reach those
     * resources.
     */
    public ActionItem(Context context, int titleId , int drawableId) {
        mTitle = context.getResources().getText(titleId);
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    public ActionItem(Context context, CharSequence title , int drawableId) {
        mTitle = title;
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    public void setItemTv(CharSequence title) {
        mTitle = title;
    }
}
