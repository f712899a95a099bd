/*
 * Binds a mixed list of contract-milestone rows into a RecyclerView: a header of money totals,
 * text tags, milestone rows with an action button, an add-milestone row and summary rows. The base
 * multi-item adapter picks each row's layout from the entry's item type, using the pairs
 * registered in the constructor, and then calls convert, which casts the entry's content to the
 * type that row kind expects. startType chooses which set of button labels a milestone row gets.
 * For startType 2, the personalOrTeam value set through setPersonOrTeam picks between two further
 * sets, so it must be set before rows are bound. Button and add-row presses are registered as
 * child clicks and reported through the base adapter's child-click callback, while the refund
 * label starts ApplyRefundActivity itself.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Milestone;
import com.lanratra.sdyijiaoliao.bean.MilestoneWorkEntry;
import com.lanratra.sdyijiaoliao.bean.WorkHead;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.activity.ApplyRefundActivity;

import java.util.List;

/**
 * Row kinds are the constants below, and each entry's item type must be one of them with matching
 * content: WorkHead for the header, String for a tag, and Milestone for milestone and summary
 * rows. Any other content makes the cast in convert throw ClassCastException.
 */
public class MyWorkForMilestoneFgAdapter extends BaseMultiItemQuickAdapter<MilestoneWorkEntry, BaseViewHolder> {


    private final static int WORKHEAD = 0;//第一条记录的信息(总里程碑和总工时)
    private final static int MILESTONETAG = 1;//里程碑小标签
    private final static int NORMALMILESTONE = 2;//里程碑项
    private final static int TOTALMILESTONE = 3;//里程碑和工时的总和展示项
    private final static int ALLMILESTONETATAG = 4;//里程碑离的总和标签（进行中，完成）
    private final static int ADDMILESTONE = 5;//添加里程碑


    /**
     * Defaults to 0, so until setPersonOrTeam(1) is called, startType 2 rows take the second label
     * branch in convert.
     */
    private int personalOrTeam;//是个人还是团队模式
    /**
     * Fixed at construction. Values 1 and 2 each select a button-label scheme in convert, and any
     * other value leaves the button visible with its layout text and no status handling.
     */
    private int startType;
    private List<MilestoneWorkEntry> info;
    private Context context;
    private MilestoneWorkItemClickLinstener listener;



    /**
     * Registers one layout per row kind, so the base adapter can inflate the matching layout for
     * each entry's item type.
     */
    public MyWorkForMilestoneFgAdapter(Context context, List<MilestoneWorkEntry> info, int startType) {
        super(info);
        this.info = info;
        this.startType=startType;
        this.context = context;
        addItemType(WORKHEAD, R.layout.item_contract_milestone_top);
        addItemType(MILESTONETAG, R.layout.item_milestone_tag);
        addItemType(ADDMILESTONE,R.layout.item_add_milestone);
        addItemType(ALLMILESTONETATAG,R.layout.item_all_milestone_status_tag);
        addItemType(NORMALMILESTONE, R.layout.item_milestone_for_contract_miles);
        addItemType(TOTALMILESTONE, R.layout.item_total_milestones);
    }





    @Override
    protected void convert(BaseViewHolder helper, MilestoneWorkEntry item) {
        // Switches on the holder's view type, which the base adapter set from the entry's item
        // type when the holder was created.
        switch (helper.getItemViewType()) {
            case WORKHEAD: {
                WorkHead workHead = ((WorkHead) item.getContent());
                // Each of the four amounts is inserted into the format_yuan string resource before
                // being shown.
                helper.setText(R.id.tv_had_tuoguan_fee, String.format(context.getResources().getString(R.string.format_yuan),workHead.getYituoguan()));
                helper.setText(R.id.tv_paid_fee, String.format(context.getResources().getString(R.string.format_yuan),workHead.getYifangkuan()));
                helper.setText(R.id.tv_wait_daozhang, String.format(context.getResources().getString(R.string.format_yuan),workHead.getDaidaozhang()));
                helper.setText(R.id.tv_had_daozhang, String.format(context.getResources().getString(R.string.format_yuan),workHead.getYishoukuan()));
                // For startType 1 three captions are replaced; other start types keep the captions
                // from the layout.
                if (startType == 1) {
                    helper.setText(R.id.tv_yifukuan, context.getString(R.string.yifukuan));
                    helper.setText(R.id.tv_daidaozhang, context.getString(R.string.daizhifu));
                    helper.setText(R.id.daishoukuan, context.getString(R.string.yifangkuang));
                }
                break;
            }
            case MILESTONETAG: {
                String s = (String) item.getContent();
                helper.setText(R.id.tv_milestone_top, s);
                break;
            }
            case ALLMILESTONETATAG:

                break;
            case NORMALMILESTONE: {
                Milestone normalmilestone = (Milestone) item.getContent();
                // Name combines order number and description, e.g. order 2 with description
                // "Design" gives "2.Design".
                helper.setText(R.id.tv_milestone_name, normalmilestone.getOrderNum() + "." + normalmilestone.getMilestoneDesc());
                helper.setText(R.id.tv_limited_time, Utils.long2Date(normalmilestone.getMilestoneLimitedTime()));
                helper.setText(R.id.tv_milestone_price, normalmilestone.getMilestoneMoney() + "元");
                // Visibility is reset on every bind because the default branches below hide the
                // button and holders are recycled; without this, a reused row could stay hidden.
                helper.setVisible(R.id.btn_fangkuan, true);
                // Registers the button as a child click, so presses reach the base adapter's
                // child-click callback with this row's position.
                helper.addOnClickListener(R.id.btn_fangkuan);
                if (startType == 1) {
                    // Refund label starts hidden on every bind; only status 2 with refund status 0
                    // or 1 shows it again.
                    helper.getView(R.id.tv_refund).setVisibility(View.GONE);
                    // Re-enables the button, since statuses 5, 6 and 7 disable it and a recycled
                    // holder would otherwise keep that state.
                    helper.setEnabled(R.id.btn_fangkuan, true);
                    int buttonStatus = normalmilestone.getStatus();
                    switch (buttonStatus) {
                        case 1: {
                            helper.setText(R.id.btn_fangkuan, context.getString(R.string.tuguanzijin));
                            break;
                        }
                        case 2: {
                            helper.setText(R.id.btn_fangkuan, context.getString(R.string.lijifangkuan));
                            // Refund status 1 and 0 differ only in label text: both open
                            // ApplyRefundActivity with the milestone's refundApplyId. Any other
                            // refund status hides the label.
                            if (normalmilestone.getRefundStatus() == 1) {
                                helper.getView(R.id.tv_refund).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_refund, context.getString(R.string.look_apply_refund));
                                // A new listener is set on each bind, replacing the one left from
                                // the row this holder showed before; mContext is the base
                                // adapter's context, not the context field.
                                helper.getView(R.id.tv_refund).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ApplyRefundActivity.class);
                                        intent.putExtra("refundApplyId", normalmilestone.getRefundApplyId());
                                        mContext.startActivity(intent);
                                    }
                                });
                            } else if (normalmilestone.getRefundStatus() == 0) {
                                helper.getView(R.id.tv_refund).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_refund, context.getString(R.string.dont_apply_refund));
                                helper.getView(R.id.tv_refund).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ApplyRefundActivity.class);
                                        intent.putExtra("refundApplyId", normalmilestone.getRefundApplyId());
                                        mContext.startActivity(intent);
                                    }
                                });
                            }else {
                                helper.getView(R.id.tv_refund).setVisibility(View.GONE);
                            }
                            break;
                        }
                        case 3: {
                            helper.setText(R.id.btn_fangkuan, context.getString(R.string.review_apply));
                            break;
                        }
                        case 7: {
                            helper.setText(R.id.btn_fangkuan, context.getString(R.string.fangkuanzhong));
                            helper.setEnabled(R.id.btn_fangkuan, false);
                            break;
                        }
                        case 5: {
                            helper.setText(R.id.btn_fangkuan, context.getString(R.string.yishensu));
                            helper.setEnabled(R.id.btn_fangkuan, false);
                            break;
                        }
                        case 6: {
                            helper.setText(R.id.btn_fangkuan, context.getString(R.string.yiwanchen));
                            helper.setEnabled(R.id.btn_fangkuan, false);
                            break;
                        }
                        // Any status not listed above, such as 4, hides the button for this row.
                        default: {
                            helper.setVisible(R.id.btn_fangkuan, false);
                        }
                    }
                } else if (startType == 2) {
                    // personalOrTeam 1 gives the apply and review labels for statuses 2 and 3. Any
                    // other value, including the default 0, gives the waiting label on a grey
                    // background for both statuses.
                    if(personalOrTeam==1){
                        switch (normalmilestone.getStatus()) {
                            case 2: {
                                helper.setText(R.id.btn_fangkuan, context.getString(R.string.apply_fangkuan));
                                break;
                            }
                            case 3: {
                                helper.setText(R.id.btn_fangkuan, context.getString(R.string.review_apply));
                                break;
                            }
                            default:{
                                helper.setVisible(R.id.btn_fangkuan, false);
                            }
                        }
                    }else {
                        switch (normalmilestone.getStatus()) {
                            case 2: {
                                helper.setText(R.id.btn_fangkuan, context.getString(R.string.dengdaifangkuan));
                                helper.setBackgroundColor(R.id.btn_fangkuan, context.getResources().getColor(R.color.color_999));
                                break;
                            }
                            case 3: {
                                helper.setText(R.id.btn_fangkuan, context.getString(R.string.dengdaifangkuan));
                                helper.setBackgroundColor(R.id.btn_fangkuan, context.getResources().getColor(R.color.color_999));
                                break;
                            }
                            default:{
                                helper.setVisible(R.id.btn_fangkuan, false);
                            }
                        }
                    }
                }
                break;
            }
            case ADDMILESTONE:
                // Only a child click is registered for the add row; nothing else is bound.
                helper.addOnClickListener(R.id.tv_add_milestone);
                break;
            case TOTALMILESTONE: {
                // Summary rows split order number and description into two views, e.g. order 3
                // shows "3." in the name view.
                Milestone totalMilestone = (Milestone) item.getContent();
                helper.setText(R.id.tv_milestone_name, totalMilestone.getOrderNum() + ".");
                helper.setText(R.id.tv_milestone_desc, totalMilestone.getMilestoneDesc());
                helper.setText(R.id.tv_milestone_price, totalMilestone.getMilestoneMoney());
                // Statuses 1 to 7 each map to a label; any other value sets nothing, so the status
                // view keeps its previous text.
                switch (totalMilestone.getStatus()) {
                    case 2: {
                        helper.setText(R.id.tv_milestone_status, context.getString(R.string.yituoguan));
                        break;
                    }
                    case 3: {
                        helper.setText(R.id.tv_milestone_status, context.getString(R.string.yishenqwing));
                        break;
                    }
                    case 7: {
                        helper.setText(R.id.tv_milestone_status, context.getString(R.string.fangkuanzhong));
                        break;
                    }
                    case 4: {
                        helper.setText(R.id.tv_milestone_status, context.getString(R.string.yifangkuan));
                        break;
                    }
                    case 5: {
                        helper.setText(R.id.tv_milestone_status, context.getString(R.string.yishensu));
                        break;
                    }
                    case 6: {
                        helper.setText(R.id.tv_milestone_status, context.getString(R.string.yiwanchen));
                        break;
                    }
                    case 1: {
                        helper.setText(R.id.tv_milestone_status, context.getString(R.string.weituoguan));
                        break;
                    }
                }
                break;
            }
        }
    }



    public interface MilestoneWorkItemClickLinstener {
        void addMilestone();

        void gotopay(int position);

        void reviewAplling(int position);

        void paytoPartyb(int position);

        void apllyfankuang(int position);
    }

    public void setListener(MilestoneWorkItemClickLinstener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before rows are bound, or followed by a rebind, for startType 2 rows to pick
     * the intended labels.
     */
    public void setPersonOrTeam(int personOrTeam) {
        this.personalOrTeam = personOrTeam;
    }
}
