/*
 * A rating view that takes the score as a string and shows it the same way as EvaluateScore. It
 * inflates the shared evaluate_score layout, shows as many of its five icons as the score, and
 * writes the original string plus "分" into the label. A null score leaves the view untouched.
 */
package com.lanratra.sdyijiaoliao.view.customizedview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

public class EvaluateScoreItem extends LinearLayout {

    private ImageView score_1;
    private ImageView score_2;
    private ImageView score_3;
    private ImageView score_4;
    private ImageView score_5;
    private TextView tv_score;

    public EvaluateScoreItem(Context context) {
        super(context);
    }



    /**
     * Only this constructor inflates the layout and binds the fields, and it is the one used when
     * inflating from XML. setScore needs those fields bound.
     */
    public EvaluateScoreItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this as root, so the layout's views become children of this LinearLayout
        // and the returned view is this one.
        View view =   inflate(getContext(), R.layout.evaluate_score,this);
        score_1 = (ImageView) view.findViewById( R.id.im_score_1);
        score_2 = (ImageView) view.findViewById( R.id.im_score_2);
        score_3 = (ImageView) view.findViewById( R.id.im_score_3);
        score_4 = (ImageView) view.findViewById( R.id.im_score_4);
        score_5 = (ImageView) view.findViewById( R.id.im_score_5);
        tv_score = (TextView) view.findViewById( R.id.tv_score);
    }

    public EvaluateScoreItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public EvaluateScoreItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScore(String score) {
        if (score != null){
            // Parsed as a decimal int. Text that is not a whole number makes Integer.valueOf throw
            // NumberFormatException before any view changes.
            int s = Integer.valueOf(score);
            // Values outside 0 to 5 match no case, so icon visibility stays as it was but the
            // label is still rewritten.
            switch (s) {
                case 0:
                    score_1.setVisibility(GONE);
                    score_2.setVisibility(GONE);
                    score_3.setVisibility(GONE);
                    score_4.setVisibility(GONE);
                    score_5.setVisibility(GONE);
                    break;
                case 1:
                    score_1.setVisibility(VISIBLE);
                    score_2.setVisibility(GONE);
                    score_3.setVisibility(GONE);
                    score_4.setVisibility(GONE);
                    score_5.setVisibility(GONE);
                    break;
                case 2:
                    score_1.setVisibility(VISIBLE);
                    score_2.setVisibility(VISIBLE);
                    score_3.setVisibility(GONE);
                    score_4.setVisibility(GONE);
                    score_5.setVisibility(GONE);
                    break;
                case 3:
                    score_1.setVisibility(VISIBLE);
                    score_2.setVisibility(VISIBLE);
                    score_3.setVisibility(VISIBLE);
                    score_4.setVisibility(GONE);
                    score_5.setVisibility(GONE);
                    break;

                case 4:
                    score_1.setVisibility(VISIBLE);
                    score_2.setVisibility(VISIBLE);
                    score_3.setVisibility(VISIBLE);
                    score_4.setVisibility(VISIBLE);
                    score_5.setVisibility(GONE);
                    break;
                case 5:
                    score_1.setVisibility(VISIBLE);
                    score_2.setVisibility(VISIBLE);
                    score_3.setVisibility(VISIBLE);
                    score_4.setVisibility(VISIBLE);
                    score_5.setVisibility(VISIBLE);
                    break;
            }
            // The label uses the string as given, not the parsed int, so "03" lights three icons
            // and shows "03分".
            tv_score.setText(score+"分");
        }
    }

}
