// Stand-in for the IM UI kit's fragment base, written from this project's callers
// (a fragment that knows the container it is added to, see UI.addFragment).
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public class TFragment extends Fragment {

    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
