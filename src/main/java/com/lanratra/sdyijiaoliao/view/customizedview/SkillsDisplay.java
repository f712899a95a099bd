/*
 * A row of up to three labels filled from a comma-separated skill string. The two-argument
 * constructor, used for XML inflation, inflates item_skills and binds the three TextViews.
 * setSkills fills them in order and hides the unused ones.
 */
package com.lanratra.sdyijiaoliao.view.customizedview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

public class SkillsDisplay extends LinearLayout {

    private TextView skill1;
    private TextView skill2;
    private TextView skill3;

    public SkillsDisplay(Context context) {
        super(context);
    }

    public SkillsDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);

       // Inflated with this as root, so the returned view is this layout and the labels are its
       // children.
       View view =  inflate(getContext(), R.layout.item_skills, this);
        skill1 = (TextView) view.findViewById(R.id.skill1);
        skill2 = (TextView) view.findViewById(R.id.skill2);
        skill3 = (TextView) view.findViewById(R.id.skill3);

    }

    public SkillsDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SkillsDisplay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * For example, "Java,Go,SQL,C" shows Java, Go and SQL; any name past the third is dropped.
     */
    public void setSkills(String skills) {
        if (!TextUtils.isEmpty(skills)){
            // String.split removes trailing empty pieces, so an input of only commas gives a
            // zero-length array and no label changes. An input of ",a" gives two pieces, the first
            // one empty.
            String [] skillss = skills.split(",");
            if (skillss != null && skillss.length > 0){
                switch (skillss.length){
                    case 1:
                        skill1.setText(skillss[0]);
                        skill1.setVisibility(VISIBLE);
                        skill2.setVisibility(GONE);
                        skill3.setVisibility(GONE);
                        break;
                    case 2:
                        skill1.setText(skillss[0]);
                        skill2.setText(skillss[1]);
                        skill1.setVisibility(VISIBLE);
                        skill2.setVisibility(VISIBLE);
                        skill3.setVisibility(GONE);
                        break;
                    default:
                        skill1.setText(skillss[0]);
                        skill2.setText(skillss[1]);
                        skill3.setText(skillss[2]);
                        skill1.setVisibility(VISIBLE);
                        skill2.setVisibility(VISIBLE);
                        skill3.setVisibility(VISIBLE);
                }
            }
        }else {
            skill1.setVisibility(GONE);
            skill2.setVisibility(GONE);
            skill3.setVisibility(GONE);
        }
    }
}
