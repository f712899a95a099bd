// Stand-in for the IM UI kit's DropManager (pressing and releasing an unread badge clears it), written from
// this project's callers.
package com.netease.nim.uikit.common.ui.drop;

import android.view.View;

public class DropManager {

    /**
     * Told which badge (by the id set with setCurrentId) was released.
     */
    public interface IDropListener {
        void onDropEnd(Object id);
    }

    private static final DropManager instance = new DropManager();

    private Object currentId;
    private View fakeView;
    private IDropListener listener;

    public static DropManager getInstance() {
        return instance;
    }

    public void setDropListener(IDropListener listener) {
        this.listener = listener;
    }

    public void setCurrentId(Object id) {
        this.currentId = id;
    }

    public Object getCurrentId() {
        return currentId;
    }

    /**
     * Presses the badge: it is hidden while held.
     */
    public void down(View fakeView, String text) {
        this.fakeView = fakeView;
        if (fakeView != null) {
            fakeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Releases the pressed badge: the listener clears the unread count of the current id.
     */
    public void up() {
        if (fakeView == null) {
            return;
        }
        Object id = currentId;
        fakeView = null;
        currentId = null;
        if (listener != null) {
            listener.onDropEnd(id);
        }
    }
}
