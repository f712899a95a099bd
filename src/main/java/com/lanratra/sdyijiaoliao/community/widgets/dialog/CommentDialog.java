/*
 * Shows a small title-less dialog for one comment, offering copy to everyone and delete only when
 * the current user id from Utils equals the comment's author id. Copy puts the comment text on the
 * clipboard. Delete hands the post position and the comment's ids to CirclePresenter, which does
 * the actual removal. Either choice dismisses the dialog, as does a touch outside it.
 */
package com.lanratra.sdyijiaoliao.community.widgets.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.community.bean.CommentItem;
import com.lanratra.sdyijiaoliao.mvp.presenter.CirclePresenter;
import com.lanratra.sdyijiaoliao.utils.Utils;

/**
 * Actions on one comment: copy its text, and delete it when it is the current user's own.
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private CirclePresenter mPresenter;
    private CommentItem mCommentItem;
    /**
     * Passed through unchanged as the first argument of deleteComment.
     */
    private int mCirclePosition;

    public CommentDialog(Context context, CirclePresenter presenter, CommentItem commentItem, int circlePosition) {
        super(context);
        mContext = context;
        mPresenter = presenter;
        mCommentItem = commentItem;
        mCirclePosition = circlePosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment);
        setCanceledOnTouchOutside(true);

        TextView copyTv = (TextView) findViewById(R.id.copyTv);
        copyTv.setOnClickListener(this);
        TextView deleteTv = (TextView) findViewById(R.id.deleteTv);
        // When the ids differ, the delete option is removed from the layout with GONE and gets no
        // listener, so onClick can only see deleteTv for the comment's author.
        if (Utils.getUserId(mContext).equals(mCommentItem.getFromUserId())) {
            deleteTv.setVisibility(View.VISIBLE);
            deleteTv.setOnClickListener(this);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyTv:
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label; only the comment text is copied.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, mCommentItem.getResponseDescription()));
                dismiss();
                break;
            case R.id.deleteTv:
                // Without a presenter, the tap just closes the dialog.
                if (mPresenter != null) {
                    // The model sends the third argument as the post's displayId.
                    mPresenter.deleteComment(mCirclePosition, mCommentItem.getId(), mCommentItem.getDisplayId());
                }
                dismiss();
                break;
        }
    }
}
