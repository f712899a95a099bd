/*
 * Shows up to three project questions, each with an answer field, and reports whether the required
 * answers are filled. setQuestion only stores the text. initView reads those fields once when the
 * view is built and hides the row of any null or empty question, so questions must be set before
 * onCreateView. isFinishAnswer and the getAnswer methods read the EditTexts, so they work only
 * once the view exists.
 */
package com.lanratra.sdyijiaoliao.view.partb.projectdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

public class QuestionAnswerFg extends Fragment {

    private LinearLayout ll_question1;
    private LinearLayout ll_question2;
    private LinearLayout ll_question3;

    private TextView tv_project_question1;
    private TextView tv_project_question2;
    private TextView tv_project_question3;

    private String question1;
    private String question2;
    private String question3;

    private EditText ev_answer1;
    private EditText ev_answer2;
    private EditText ev_answer3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fg_answer_question,null);
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        ll_question1= (LinearLayout) view.findViewById(R.id.ll_answer_question1);
        ll_question2= (LinearLayout) view.findViewById(R.id.ll_answer_question2);
        ll_question3= (LinearLayout) view.findViewById(R.id.ll_answer_question3);
        tv_project_question1= (TextView) view.findViewById(R.id.tv_project_answer_question1);
        tv_project_question2= (TextView) view.findViewById(R.id.tv_project_answer_question2);
        tv_project_question3= (TextView) view.findViewById(R.id.tv_project_answer_question3);
        ev_answer1= (EditText) view.findViewById(R.id.ev_answer_answer1);
        ev_answer2= (EditText) view.findViewById(R.id.ev_answer_answer2);
        ev_answer3= (EditText) view.findViewById(R.id.ev_answer_answer3);
        // TextUtils.isEmpty treats null and "" alike, so either hides the row.
        if(!TextUtils.isEmpty(question1))
        {
            tv_project_question1.setText(question1);
        }else
        {
            ll_question1.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(question2))
        {
            tv_project_question2.setText(question2);
        }else
        {
            ll_question2.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(question3))
        {
            tv_project_question3.setText(question3);
        }else
        {
            ll_question3.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores values. It does not touch views that may already exist.
     */
    public void setQuestion(String question1,String question2,String question3)
    {
        this.question1=question1;
        this.question2=question2;
        this.question3=question3;
    }

    /**
     * Every question the project has needs its answer; the hidden field of a blank question is not
     * asked for. Needs the view to exist.
     */
    public boolean isFinishAnswer()
    {
        // A blank question skips its field. For example, with question2 blank and answers 1 and 3
        // filled, the result is true even though answer 2 is empty.
        return (TextUtils.isEmpty(question1) || !TextUtils.isEmpty(ev_answer1.getText().toString()))
                && (TextUtils.isEmpty(question2) || !TextUtils.isEmpty(ev_answer2.getText().toString()))
                && (TextUtils.isEmpty(question3) || !TextUtils.isEmpty(ev_answer3.getText().toString()));
    }

    /**
     * Returns the raw text, which may be empty; a hidden row's field gives "".
     */
    public String getAnswer1()
    {
        return  ev_answer1.getText().toString();
    }

    public String getAnswer2()
    {
        return ev_answer2.getText().toString();
    }

    public String getAnswer3()
    {
        return ev_answer3.getText().toString();
    }


}
