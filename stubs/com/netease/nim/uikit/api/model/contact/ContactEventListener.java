// Stand-in for the IM UI kit's ContactEventListener, written from this project's callers
// (ContactHelper): told when a user's avatar is tapped in the chat screen.
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {

    void onItemClick(Context context, String account);
}
