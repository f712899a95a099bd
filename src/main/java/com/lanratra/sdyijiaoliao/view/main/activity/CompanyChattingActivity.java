/*
 * Company chat screen with two floor checkboxes that act as a two-way selector. Each choice puts a
 * new CompanyFragment in the container, carrying the floor number in its arguments. The fragment
 * currently shown is kept in mFragment. When the activity restarts, that fragment's onUserClose is
 * called.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.fragment.CompanyFragment;

public class CompanyChattingActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener
{

    /**
     * Argument key for the floor number; its value is COMPANY_FLOOR_1 or COMPANY_FLOOR_2.
     */
    public static final String COMPANY_FLOOR_NO = "floor_key";
    public static final int COMPANY_FLOOR_1 = 0x01;
    public static final int COMPANY_FLOOR_2 = 0x02;

    CheckBox  floor1Cb;
    CheckBox floor2Cb;



    FragmentManager fm;
    Fragment mFragment;


    @Override
    protected void initPage() {
        setContentView(R.layout.activity_company_chatting);
    }

    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.company_title));
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_next_step.setVisibility(View.INVISIBLE);
       floor1Cb= (CheckBox)findView(R.id.one_floor_cb);
       floor2Cb= (CheckBox) findView(R.id.two_floor_cb);

        floor1Cb.setOnClickListener(this);
        floor2Cb.setOnClickListener(this);

        // The first screen shows floor 1, matching the selector's starting choice.
        fm=getSupportFragmentManager();
        mFragment=new CompanyFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(COMPANY_FLOOR_NO, COMPANY_FLOOR_1);
        mFragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.company_container,mFragment).commit();




    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.one_floor_cb:
                // A CheckBox toggles itself on click, so the states are forced here: the tapped
                // box stays checked even when tapped again, and the other is cleared, like radio
                // buttons.
                floor1Cb.setChecked(true);
                floor2Cb.setChecked(false);
                mFragment=new CompanyFragment();
                Bundle bundle=new Bundle();
                bundle.putInt(COMPANY_FLOOR_NO,COMPANY_FLOOR_1);
                mFragment.setArguments(bundle);
                // A new fragment replaces the old one on every tap, including a tap on the floor
                // already shown.
                fm.beginTransaction().replace(R.id.company_container,mFragment).commit();
                break;
            case R.id.two_floor_cb:
                floor1Cb.setChecked(false);
                floor2Cb.setChecked(true);
                mFragment=new CompanyFragment();
                bundle=new Bundle();
                bundle.putInt(COMPANY_FLOOR_NO,COMPANY_FLOOR_2);
                mFragment.setArguments(bundle);
                fm.beginTransaction().replace(R.id.company_container,mFragment).commit();
                break;
        }
    }

    @Override
    protected void onRestart() {
        // The cast holds because every fragment assigned to mFragment here is a CompanyFragment.
        super.onRestart();
        ((CompanyFragment)mFragment).onUserClose();

    }
}
