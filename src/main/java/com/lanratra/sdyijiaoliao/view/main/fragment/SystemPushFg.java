/*
 * Hosts two child lists, system messages and to-do items, in one container and switches between
 * them with two tab labels. initFragment is the single path for a switch: it marks the chosen
 * label selected, finds or creates the child fragment, then hides both and shows the chosen one in
 * one transaction. The system-message list is shown first.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

/**
 * 系统通知
 */
public class SystemPushFg extends Fragment implements View.OnClickListener{
    private TextView tv_system_msg,tv_will_do_thing;
    private WillDoListFragment willDoListFragment;
    /**
     * Cached references to the children; each stays null until its tab is first opened or it is
     * found by tag.
     */
    private SystemMsgFg systemMsgFg;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so container layout params are not applied to
        // its root.
        View view = inflater.inflate(R.layout.fg_assitant_push , null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_system_msg = (TextView)view.findViewById(R.id.tv_system_msg);
        tv_system_msg.setOnClickListener(this);

        tv_will_do_thing = (TextView)view.findViewById(R.id.tv_will_do_thing);
        tv_will_do_thing.setOnClickListener(this);

        initFragment(0);
    }

    /**
     * Index 0 shows the system messages and 1 the to-do list; any other value only opens and
     * commits an empty transaction.
     */
    private void initFragment(int i) {
        initButton(i);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // After the fragment is recreated, the child manager may still hold the children under
        // these tags, so they are looked up before a new one is added, which keeps duplicates out
        // of the container.
        if(systemMsgFg == null){
            systemMsgFg = (SystemMsgFg) getChildFragmentManager().findFragmentByTag("systemMsgFg");
        }
        if(willDoListFragment == null){
            willDoListFragment = (WillDoListFragment) getChildFragmentManager().findFragmentByTag("willDoListFragment");
        }
        switch (i){
            case 0:
                if(systemMsgFg == null){
                    systemMsgFg = new SystemMsgFg();
                    transaction.add(R.id.fg_system_push, systemMsgFg, "systemMsgFg");
                }
                // Hiding both before showing one keeps exactly one child visible; a fragment added
                // in this transaction is hidden and shown in the same commit.
                hideFragmet(transaction);
                transaction.show(systemMsgFg);
                break;
            case 1:
                if(willDoListFragment == null){
                    willDoListFragment = new WillDoListFragment();
                    transaction.add(R.id.fg_system_push, willDoListFragment, "willDoListFragment");
                }
                hideFragmet(transaction);
                transaction.show(willDoListFragment);
                break;
        }
        transaction.commit();
    }

    private void hideFragmet(FragmentTransaction transaction) {
        if(systemMsgFg != null){
            transaction.hide(systemMsgFg);
        }
        if(willDoListFragment != null){
            transaction.hide(willDoListFragment);
        }
    }

    private void initButton(int i) {
        switch (i){
            case 0:
                tv_will_do_thing.setSelected(false);
                tv_system_msg.setSelected(true);
                break;
            case 1:
                tv_will_do_thing.setSelected(true);
                tv_system_msg.setSelected(false);
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_will_do_thing:
                initFragment(1);
                break;
            case R.id.tv_system_msg:
                initFragment(0);
                break;
        }
    }
}
