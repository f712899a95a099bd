/*
 * A compound view that shows a 0 to 5 rating as a row of up to five icons, followed by the number
 * with a "分" suffix. The two-argument constructor inflates evaluate_score into this layout and
 * binds the five icons and the text. setScore then shows the first score icons and hides the rest.
 */
package com.lanratra.sdyijiaoliao.view.customizedview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

public class EvaluateScore extends LinearLayout {

    private ImageView im_score_1;
    private ImageView im_score_2;
    private ImageView im_score_3;
    private ImageView im_score_4;
    private ImageView im_score_5;
    private TextView tv_score;

    public EvaluateScore(Context context) {
        super(context);
    }


    /**
     * Layout inflation from XML uses this constructor, and it is the only one that binds the view
     * fields, so setScore needs an instance made through it.
     */
    public EvaluateScore(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated layout's views as children of this
        // LinearLayout, and inflate returns this same view.
        View view = inflate(context, R.layout.evaluate_score,this);

        im_score_1 = (ImageView) view.findViewById(R.id.im_score_1);
        im_score_2 = (ImageView) view.findViewById(R.id.im_score_2);
        im_score_3 = (ImageView) view.findViewById(R.id.im_score_3);
        im_score_4 = (ImageView) view.findViewById(R.id.im_score_4);
        im_score_5 = (ImageView) view.findViewById(R.id.im_score_5);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
    }

    public EvaluateScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EvaluateScore(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Shows icons 1 through score and hides the others; e.g. 3 makes icons 1–3 visible and 4–5
     * gone.
     */
    public void setScore(int score) {
        // A value outside 0 to 5 matches no case, so the icons keep their previous visibility
        // while the text still changes.
        switch (score){
            case 0:
                im_score_1.setVisibility(View.GONE);
                im_score_2.setVisibility(View.GONE);
                im_score_3.setVisibility(View.GONE);
                im_score_4.setVisibility(View.GONE);
                im_score_5.setVisibility(View.GONE);
                break;
            case 1:
                im_score_1.setVisibility(View.VISIBLE);
                im_score_2.setVisibility(View.GONE);
                im_score_3.setVisibility(View.GONE);
                im_score_4.setVisibility(View.GONE);
                im_score_5.setVisibility(View.GONE);
                break;
            case 2:
                im_score_1.setVisibility(View.VISIBLE);
                im_score_2.setVisibility(View.VISIBLE);
                im_score_3.setVisibility(View.GONE);
                im_score_4.setVisibility(View.GONE);
                im_score_5.setVisibility(View.GONE);
                break;
            case 3:
                im_score_1.setVisibility(View.VISIBLE);
                im_score_2.setVisibility(View.VISIBLE);
                im_score_3.setVisibility(View.VISIBLE);
                im_score_4.setVisibility(View.GONE);
                im_score_5.setVisibility(View.GONE);
                break;

            case 4:
                im_score_1.setVisibility(View.VISIBLE);
                im_score_2.setVisibility(View.VISIBLE);
                im_score_3.setVisibility(View.VISIBLE);
                im_score_4.setVisibility(View.VISIBLE);
                im_score_5.setVisibility(View.GONE);
                break;
            case 5:
                im_score_1.setVisibility(View.VISIBLE);
                im_score_2.setVisibility(View.VISIBLE);
                im_score_3.setVisibility(View.VISIBLE);
                im_score_4.setVisibility(View.VISIBLE);
                im_score_5.setVisibility(View.VISIBLE);
                break;
        }
        // The label is set for every value; e.g. 4 gives "4分".
        tv_score.setText(Integer.valueOf(score).toString()+"分");
    }
}
