/*
 * Hosts two child list pages in a NoScrollViewPager: RecommangInvatorFg at position 0 and
 * InvitatedPersonFg at position 1. Both receive the same bundle holding projectId and projectName.
 * The two tab labels switch pages through onClick. The adapter's setPrimaryItem calls
 * initFragment, which highlights the label that matches the current page and hides the tip and
 * screen labels.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class IntivationFragment extends Fragment implements View.OnClickListener {

    private TextView tv_Tip;
    private TextView tv_screen;
    private TextView tv_recommand;
    private TextView tv_intiviated;

    private NoScrollViewPager viewPager;

    private String projectId;
    private String projectName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_invitation_page, container, false);
        initView(rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getString("projectId");
            projectName = bundle.getString("projectName");
        }
        // Must run after the arguments are read, so the children get the ids; it also assigns
        // viewPager, which onClick uses.
        initFragmentView(rootView);
        return rootView;
    }


    private void initView(View rootView) {
        tv_Tip = rootView.findViewById(R.id.tv_invitated_tips);
        // initView runs before the arguments are read, so projectName is still null here; the
        // tip's XXX placeholder is filled from a fixed literal.
        String tip = tv_Tip.getText().toString();
        tip = tip.replace("XXX", "测试项目");
        tv_Tip.setText(tip);

        tv_screen = rootView.findViewById(R.id.tv_screen_intivated);
        tv_screen.setOnClickListener(this);

        tv_recommand = rootView.findViewById(R.id.tv_auto_recommand);
        tv_recommand.setOnClickListener(this);
        // The recommend tab starts highlighted, matching page 0, which the pager shows first.
        tv_recommand.setSelected(true);

        tv_intiviated = rootView.findViewById(R.id.tv_intivated_fg);
        tv_intiviated.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auto_recommand:
                // initFragment(2) matches no case, so it changes nothing; the tab highlight is set
                // when the adapter's setPrimaryItem runs for the new page.
                viewPager.setCurrentItem(0);
                initFragment(2);
                tv_Tip.setVisibility(View.GONE);
                tv_screen.setVisibility(View.GONE);
                break;
            case R.id.tv_intivated_fg:
                viewPager.setCurrentItem(1);
                initFragment(2);
                tv_Tip.setVisibility(View.GONE);
                tv_screen.setVisibility(View.GONE);
                break;
        }
    }

    void initFragmentView(View view) {
        // The same Bundle instance is given to both children as their arguments.
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putString("projectName", projectName);

        List<Fragment> fragments = new ArrayList<>();
        RecommangInvatorFg invatorFg = new RecommangInvatorFg();
        invatorFg.setArguments(bundle);
        fragments.add(invatorFg);

        InvitatedPersonFg personFg = new InvitatedPersonFg();
        personFg.setArguments(bundle);
        fragments.add(personFg);

        // The child fragment manager is used because these pages are nested inside this fragment.
        IntivationFragment.FragmentAdapter adapter = new IntivationFragment.FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
    }

    /**
     * Inner, not static, so setPrimaryItem can call the enclosing fragment's initFragment.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The ViewPager can call this more than once for the same page, so initFragment only
            // sets view state and is harmless to repeat.
            initFragment(position);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Position 0 highlights the recommend tab and 1 the invited tab; any other value does nothing.
     */
    void initFragment(int position) {
        switch (position) {
            case 0:
                tv_recommand.setSelected(true);
                tv_intiviated.setSelected(false);
                tv_Tip.setVisibility(View.GONE);
                tv_screen.setVisibility(View.GONE);
                break;
            case 1:
                tv_recommand.setSelected(false);
                tv_intiviated.setSelected(true);
                tv_Tip.setVisibility(View.GONE);
                tv_screen.setVisibility(View.GONE);
                break;
        }
    }
}
