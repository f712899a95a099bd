// Stand-in for the IM UI kit's UI (the AppCompat activity base), written from this project's callers.
package com.netease.nim.uikit.common.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.netease.nim.uikit.common.fragment.TFragment;

public abstract class UI extends AppCompatActivity {

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * Adds the fragment into its container (TFragment.getContainerId). A fragment of the same class
     * already in that container is returned instead of adding a second one.
     */
    public TFragment addFragment(TFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = fragment.getClass().getName() + "#" + fragment.getContainerId();
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing instanceof TFragment) {
            return (TFragment) existing;
        }
        fm.beginTransaction().add(fragment.getContainerId(), fragment, tag).commitAllowingStateLoss();
        return fragment;
    }

    protected void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        if (isShow) {
            if (focus == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(focus, 0);
            }
        } else if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
