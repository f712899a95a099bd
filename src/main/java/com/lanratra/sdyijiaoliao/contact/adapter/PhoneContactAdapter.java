/*
 * Phone contact list adapter that shows each contact's name, avatar, a per-status add button or
 * label, and a letter header above the first contact of each initial-letter group. The constructor
 * scans the local contacts once to build a map from letter to first position and an ordered list
 * of letters; the first getCount call hands both to the listener for use as an alphabet index. The
 * same listener receives taps on the add button and on whole rows. Local contacts and beans are
 * read at the same position, so both lists must line up one to one.
 */
package com.lanratra.sdyijiaoliao.contact.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.contact.model.PhoneContactModel;
import com.lanratra.sdyijiaoliao.contact.model.SdykPhoneContactModel;
import com.lanratra.sdyijiaoliao.contact.view.ViewHolder;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机联系人适配器(CommonAdapter)
 */
public class PhoneContactAdapter extends CommonAdapter<SdykPhoneContactModel, PhoneContactModel> {
    //标记是否执行了这个方法仅仅一次
    private boolean flag;
    /**
     * Values are positions in the local list; if a letter's group is not contiguous, the later
     * group overwrites the earlier position.
     */
    private Map<String, Integer> alphaIndexer;// 存放存在的首字母和与该字母关联的位置
    /**
     * Starts with "#", then letters in first-seen order; a letter appears twice if its contacts
     * are not adjacent.
     */
    private List<String> sections;// 存放存在的首字母
    private final int VIEW_TYPE = 3;
    Context mContext;
    /**
     * Same list the base class holds as local data, kept here for the constructor scan.
     */
    List<PhoneContactModel> mLocalList;
    private List<SdykPhoneContactModel> listBeans;
    private OnGetAlphaIndexerAndSectionsListener listener;//监听

    public void setOnGetAlphaIndeserAndSectionListener(OnGetAlphaIndexerAndSectionsListener listener) {
        this.listener = listener;
    }

    public PhoneContactAdapter(Context context, List<PhoneContactModel> lDatas, List<SdykPhoneContactModel> lBeans, int itemLayoutId) {
        super(context, lDatas, lBeans, itemLayoutId);
        this.mContext = context;
        this.mLocalList = lDatas;
        this.listBeans = lBeans;

        alphaIndexer = new HashMap<>();
        sections = new ArrayList<>();


        // Example: letters A, A, B give alphaIndexer {#=0, A=0, B=2} and sections [#, A, B]; the
        // list must be sorted by letter for each letter to appear once.
        for (int i = 0; i < lDatas.size(); i++) {
            if (i == 0) {
                // "#" points at position 0 only when the list is non-empty; an empty list leaves
                // both collections empty.
                alphaIndexer.put("#", i);
                sections.add("#");
            }

            // 当前汉语拼音首字母
            String currentStr = mLocalList.get(i).getFirstHeadLetter();
            // 上一个汉语拼音首字母，如果不存在为空串
            String previewStr = (i - 1) >= 0 ? mLocalList.get(i - 1).getFirstHeadLetter() : "";
            //上一个和当前不一样时加入集合,存放首字母和关联位置

            if (!previewStr.equals(currentStr)) {
                String name = mLocalList.get(i).getFirstHeadLetter();
                alphaIndexer.put(name, i);
                sections.add(name);

            }
        }
    }

    @Override
    public int getCount() {
        // Only the first getCount call notifies; the flag is set even when no listener is
        // registered yet, so a listener set after that call never receives the index.
        if (!flag) {
            if (listener != null) {//第一次调用时把首字母索引交给监听者
                listener.getAlphaIndexerAndSectionsListner(alphaIndexer, sections);
            }
            flag = true;//改变标记，之后不再通知
        }
        return listBeans.size();
    }

    @Override
    public void convert(ViewHolder helper, PhoneContactModel lItem, PhoneContactModel item, final SdykPhoneContactModel itembean, final int position) {
        helper.setText(R.id.contact_title, item.getName());
        Glide.with(mContext).load(itembean.getHeadpic()).apply(Utils.headPicOptin(mContext))
                .into((ImageView) helper.getView(R.id.contact_icon_id));

        // Rows are recycled, so both click targets are cleared and made non-clickable before the
        // status decides which one, if any, to restore.
        TextView textView = helper.setTextBg(R.id.phone_contact_add_tv);
        textView.setOnClickListener(null);
        textView.setClickable(false);
        helper.getView(R.id.phone_contact_layout).setOnClickListener(null);
        helper.getView(R.id.phone_contact_layout).setClickable(false);
        // Status -1 shows the add button wired to onAddPersonClick; 0, 1 and 2 show the added
        // label and make the whole row call onPersonLayoutClick; 3 shows the same label with no
        // click action.
        switch (itembean.getStatus()) {
            case -1:
                textView.setText(mContext.getResources().getString(R.string.add_phone_contact));
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.buttonbgshape);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is passed as well, so the listener can find the row
                            // whose status it changes.
                            listener.onAddPersonClick(itembean, position);
                        }
                    }
                });
                break;
            case 0:
                helper.getView(R.id.phone_contact_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPersonLayoutClick(itembean);

                        }
                    }
                });
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
                textView.setText(mContext.getResources().getString(R.string.has_add_phone_contact));
                textView.setBackgroundResource(R.color.transparent);
                break;
            case 1:
                helper.getView(R.id.phone_contact_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPersonLayoutClick(itembean);

                        }
                    }
                });
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
                textView.setText(mContext.getResources().getString(R.string.has_add_phone_contact));
                textView.setBackgroundResource(R.color.transparent);
                break;

            case 2:
                helper.getView(R.id.phone_contact_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPersonLayoutClick(itembean);

                        }
                    }
                });
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
                textView.setText(mContext.getResources().getString(R.string.has_add_phone_contact));
                textView.setBackgroundResource(R.color.transparent);
                break;
            case 3:
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
                textView.setText(mContext.getResources().getString(R.string.has_add_phone_contact));
                textView.setBackgroundResource(R.color.transparent);
                break;
            default:
                break;
        }


        String currentStr = item.getFirstHeadLetter();
        // lItem is null for the first row, so that row always compares against an empty string.
        String previewStr = lItem == null ? "" : lItem.getFirstHeadLetter();
        TextView firstAlpha = (TextView) helper.getView(R.id.first_alpha);
        // A header letter shows only where the letter differs from the previous row; for A, A, B
        // it shows on rows 0 and 2.
        if (!previewStr.equals(currentStr)) {
            firstAlpha.setText(currentStr);
            firstAlpha.setVisibility(View.VISIBLE);
        } else {
            firstAlpha.setVisibility(View.GONE);
        }
    }

    public interface OnGetAlphaIndexerAndSectionsListener {
        void getAlphaIndexerAndSectionsListner(Map<String, Integer> alphaIndexer, List<String> sections);

        void onPersonLayoutClick(SdykPhoneContactModel itembean);

        void onAddPersonClick(SdykPhoneContactModel itembean, int position);
    }

    /**
     * Row 0 is type 2, row 1 is type 1, all others are type 0; with getViewTypeCount at 3,
     * ListView keeps a separate recycle pool for each of the first two rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {//第一个
            return 2;
        } else if (position == 1) {//第二个
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

}
