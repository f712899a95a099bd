package com.lanratra.sdyijiaoliao.mvp.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the presenters: holds the view (an Activity or a support Fragment implementing V) and
 * gives its Context. A presenter without a view sets mContext itself.
 */
public class BasePresenter<V> {

    protected Context mContext;
    private V mView;

    public void attachView(V view) {
        mView = view;
        if (view instanceof Context) {
            mContext = (Context) view;
        } else if (view instanceof Fragment) {
            mContext = ((Fragment) view).getContext();
        }
    }

    protected V getView() {
        return mView;
    }

    /**
     * The Activity itself, or the Fragment's current context (a Fragment may be attached after
     * attachView ran).
     */
    protected Context getContext() {
        if (mView instanceof Fragment && ((Fragment) mView).getContext() != null) {
            mContext = ((Fragment) mView).getContext();
        }
        return mContext;
    }
}
