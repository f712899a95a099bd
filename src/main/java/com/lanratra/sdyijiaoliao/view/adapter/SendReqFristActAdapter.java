/*
 * Lets the user pick first-level industries, shown as expandable group rows, and their
 * second-level industries, shown as tags in a single child row per group. The limits are firstMax
 * groups and sencondMax tags. selectGroup holds the chosen group positions in the order they were
 * chosen, and selectedIndustry maps each one to its set of chosen tag positions. Both are restored
 * from preloaded data and updated by the select listener, which getChildView attaches to every row
 * and which enforces the limits. setSelectedIndustry and setIndustryCount supply preloaded choices
 * and limits before rows are bound. getOneIndustry and getIndustryList turn the state into
 * FirstIndustry results.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.Industrybean;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SendReqFristActAdapter extends BaseExpandableListAdapter {
    /**
     * Static, so every instance shares it, and each constructor clears it. It records groups the
     * user emptied, so a group whose now-empty entry stays in selectedIndustry is not re-added to
     * selectGroup when its row is bound again.
     */
    private static List<Integer> tempSelectGroup = new ArrayList<>();
    private LayoutInflater mInflater;
    private List<List<Industrybean>> itemList;
    private List<FirstIndustry> mDatas;
    private Context mContext;
    /**
     * Maps each group position to the set of chosen tag positions; the stored sets are the ones
     * handed to onSelected. It stays null until setSelectedIndustry or the first getChildView
     * call.
     */
    private HashMap<Integer, Set<Integer>> selectedIndustry;
    /**
     * A value of 1 caps every group's tags at a single choice; see getChildView.
     */
    private  int sencondMax = 10;//二级行业最大选择个数
    private  int firstMax = 2;//一级行业最大选择个数

    /**
     * Order matters here: getOneIndustry reads index 0, and secondIndustryCount assumes at most
     * two entries.
     */
    private List<Integer> selectGroup = new ArrayList<>();//存放已选择的一级行业索引

    public SendReqFristActAdapter(Context context, List<FirstIndustry> fristIndustryList) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = fristIndustryList;
        tempSelectGroup.clear();
        itemList = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            itemList.add(mDatas.get(i).getIndustryList());
        }
    }

    /**
     * The caller's map is kept and later changed in place by the select listener. Set it before
     * rows are bound so that preloaded choices are restored.
     */
    public void setSelectedIndustry(HashMap<Integer, Set<Integer>> selectedIndustry) {
        this.selectedIndustry = selectedIndustry;
    }

    /**
     * Both limits are read when rows are bound and on each selection, so set them before the list
     * is shown.
     */
    public void setIndustryCount(int firstMax,int sencondMax){
        this.firstMax = firstMax;
        this.sencondMax = sencondMax;
    }

    public List<Integer> getSelectGroup() {
        return selectGroup;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return itemList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adpteritem_first_act_sendreq, parent, false);
            holder = new ViewHolder();
            holder.tv_FirstIndustry = (TextView) convertView.findViewById(R.id.industrytyep);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FirstIndustry mFristIndustry = mDatas.get(groupPosition);
        holder.tv_FirstIndustry.setText(mFristIndustry.getIndustryNameCn());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.gridview_in_listview, null);
        }
        // This local inflater shadows the field; both are built from the same context.
        final LayoutInflater mInflater = LayoutInflater.from(mContext);

        final TagFlowLayout gridView = (TagFlowLayout) convertView;
        //获得填充器子项布局
        //设置数据源
        final TagAdapter adapter = new TagAdapter<Industrybean>(itemList.get(groupPosition)) {
            @Override
            public View getView(FlowLayout parent, int position, final Industrybean industry) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_industry,
                        gridView, false);
                tv.setText(industry.getIndustryNameCn());
                return tv;
            }
        };
        gridView.setAdapter(adapter);

        // Preloaded entries are applied here. The group joins selectGroup unless it is already
        // there or was emptied earlier by the user, and its tags are shown as checked.
        if (selectedIndustry == null) {
            selectedIndustry = new HashMap<>();
        } else {
            if (selectedIndustry.containsKey(groupPosition)) {
                if (!selectGroup.contains(groupPosition) && !tempSelectGroup.contains(groupPosition)) {
                    selectGroup.add(groupPosition);
                }
                adapter.setSelectedList(selectedIndustry.get(groupPosition));
            }
        }
        //动态设置sencondMax大小，保证二级行业最多选10个，为1时限制单选
        if (sencondMax == 1){
            gridView.setMaxSelectCount(sencondMax);
        }
        else{
            // Otherwise the cap is what the other selected group leaves. With sencondMax 10 and
            // selectGroup [2, 5], where group 5 has 3 tags, group 2's row allows 7.
            Log.i("select max count", groupPosition + ":" + (sencondMax - secondIndustryCount(groupPosition)));
            gridView.setMaxSelectCount(sencondMax - secondIndustryCount(groupPosition));

        }

        gridView.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                //一级行业已选满且当前一级行业未被选择
                if (selectGroup.size() == firstMax && !isExist(groupPosition)) {
                    if (firstMax == 1) {
                        if (groupPosition != selectGroup.get(0)) {
                            // selectGroup.get(0) is an Integer, so this call to remove(Object)
                            // removes by value, not by index.
                            selectGroup.remove(selectGroup.get(0));
                            selectGroup.add(groupPosition);
                            selectedIndustry.clear();
                            selectedIndustry.put(groupPosition, selectPosSet);
                        }
                    }
                    else {
                        selectPosSet.clear();
                        adapter.setSelectedList(selectPosSet);
                        Utils.showToast(mContext, String.format(mContext.getString(R.string.first_industy_count), String.valueOf(firstMax)));
                    }
                } else if (selectGroup.size() != 0 && isExist(groupPosition)) {
                    // The group is already chosen. In single-choice mode the new set simply
                    // replaces the old one.
                    if (sencondMax == 1) {
                        selectedIndustry.remove(groupPosition);
                        selectedIndustry.put(groupPosition, selectPosSet);
                    }
                //二级行业最多选10个
                    else if (selectecCount() < sencondMax) {
                        // Below the total cap the new set is stored. An emptied set removes the
                        // group from selectGroup and records it in tempSelectGroup.
                        if (isExist(groupPosition)) {
                            selectedIndustry.remove(groupPosition);
                            selectedIndustry.put(groupPosition, selectPosSet);
                            if (selectPosSet.size() == 0) {
                                // indexOf returns an int, so remove(int) deletes the element at
                                // that index.
                                selectGroup.remove(selectGroup.indexOf(groupPosition));
                                if (!tempSelectGroup.contains(groupPosition)) {
                                    tempSelectGroup.add(groupPosition);
                                }
                            }
                        }
                        else {
                            selectGroup.add(groupPosition);
                            selectedIndustry.put(groupPosition, selectPosSet);
                        }
                    }
                    else if (isExist(groupPosition) && currentFristIndstrySelected(groupPosition) > selectPosSet.size()) {
                        // At the cap, a change is still accepted when it shrinks the group's set.
                        // With sencondMax 10 reached and group 5 holding 4 tags, deselecting one
                        // leaves 3, which is less than 4, so the change is kept.
                        selectedIndustry.remove(groupPosition);
                        selectedIndustry.put(groupPosition, selectPosSet);
                        if (selectPosSet.size() == 0) {
                            selectGroup.remove(selectGroup.indexOf(groupPosition));
                            if (!tempSelectGroup.contains(groupPosition)) {
                                tempSelectGroup.add(groupPosition);
                            }
                        }
                    }
                    else {
                        // Any other change at the cap is undone by restoring the group's previous
                        // set, and a toast then reports the limit.
                        if (isExist(groupPosition)) {
                            adapter.setSelectedList(selectedIndustry.get(groupPosition));
                        }
                        else {
                            selectPosSet.clear();
                            adapter.setSelectedList(selectPosSet);
                        }
                        Utils.showToast(mContext, String.format(mContext.getString(R.string.second_industy_count), String.valueOf(sencondMax)));
                    }
                }
                else if (selectecCount() == sencondMax) {
                    // A new group, while the total already equals sencondMax, has its taps cleared
                    // and a toast shows.
                    selectPosSet.clear();
                    adapter.setSelectedList(selectPosSet);
                    Utils.showToast(mContext, String.format(mContext.getString(R.string.second_industy_count), String.valueOf(sencondMax)));
                }
                else {
                    // Otherwise the new group is appended to selectGroup together with its set.
                    selectGroup.add(groupPosition);
                    selectedIndustry.put(groupPosition, selectPosSet);
                }
                //单选模式需要把单选的子项加入adapter
                if (firstMax == 1) {
                    // Pushes the chosen set into this row's adapter, so the row shows the
                    // single-choice replacement made above.
                    adapter.setSelectedList(selectPosSet);
                }
            }
        });
        notifyDataSetChanged();
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    public List<FirstIndustry> getmDatas() {
        return mDatas;
    }

    /**
     * 判断该一级行业是否已被选择
     *
     * @return
     */
    private boolean isExist(int groupPosition) {
        // Each Integer is unboxed for the comparison, so values, not references, are compared.
        if (selectGroup.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < selectGroup.size(); i++) {
                if (selectGroup.get(i) == groupPosition) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isItemSelected(int groupPosition, int childPosition) {
        if (isExist(groupPosition)) {
            Set<Integer> selectPosSet = selectedIndustry.get(groupPosition);
            for (Integer c : selectPosSet) {
                if (c == childPosition) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 产生请求格式：一级行业加上一个二级行业
     *
     * @return
     */
    public FirstIndustry getOneIndustry() {
        // With nothing selected, this returns an empty FirstIndustry. Otherwise the second-level
        // entry is the first tag chosen in the selected group.
        FirstIndustry oneFirstIndustry = new FirstIndustry();
        if (selectGroup.size() > 0) {
            List<Industrybean> secondIndustryList = new ArrayList<>();
            Industrybean secondIndustry = new Industrybean();
            // The group's set must be non-empty, otherwise next() throws NoSuchElementException.
            // The listener removes a group from selectGroup once its set becomes empty.
            int child = selectedIndustry.get(selectGroup.get(0)).iterator().next();
            oneFirstIndustry.setIndustryNameCn(mDatas.get(selectGroup.get(0)).getIndustryNameCn());
            oneFirstIndustry.setId(mDatas.get(selectGroup.get(0)).getId());
            secondIndustry.setIndustryNameCn(mDatas.get(selectGroup.get(0)).getIndustryList().get(child).getIndustryNameCn());
            secondIndustry.setId(mDatas.get(selectGroup.get(0)).getIndustryList().get(child).getId());

            secondIndustryList.add(secondIndustry);
            oneFirstIndustry.setIndustryList(secondIndustryList);
        }
        return oneFirstIndustry;
    }


    //    产生满足十个二级行业的请求的格式。
    public List<FirstIndustry> getIndustryList() {
        // Builds one FirstIndustry per chosen group, in selectGroup order. Its second-level list
        // holds the Industrybean objects taken from mDatas, in the set's iteration order.
        List<FirstIndustry> industryList = new ArrayList<>();
        for (int i = 0; i < selectGroup.size(); i++) {
            FirstIndustry oneFirstIndustry = new FirstIndustry();
            oneFirstIndustry.setIndustryNameCn(mDatas.get(selectGroup.get(i)).getIndustryNameCn());
            oneFirstIndustry.setId(mDatas.get(selectGroup.get(i)).getId());

            List<Industrybean> secondIndustryList = new ArrayList<>();
            for (Integer selectPsot : selectedIndustry.get(selectGroup.get(i))) {
                secondIndustryList.add(mDatas.get(selectGroup.get(i)).getIndustryList().get(selectPsot));
            }
            oneFirstIndustry.setIndustryList(secondIndustryList);
            industryList.add(oneFirstIndustry);
        }
        return industryList;
    }

    /**
     * 计算本次选择了多少个二级行业
     */
    private int selectecCount() {
        int currentCount = 0;
        for (int i = 0; i < selectGroup.size(); i++) {
            // Each group in selectGroup needs an entry in selectedIndustry, or get returns null
            // here.
            currentCount = currentCount + selectedIndustry.get(selectGroup.get(i)).size();
        }
        return currentCount;
    }

    /**
     * 得出二级行业已选择的个数
     *
     * @param position
     * @return
     */
    private int secondIndustryCount(int position) {
        int secondCount = 0;
        int exist = -1;
        // Finds the position's index in selectGroup and returns the tag count of the other group,
        // assuming at most two. With [2, 5], position 2 gives group 5's count and position 5 gives
        // group 2's. A position that is not in selectGroup, or that is its only entry, gives 0.
        for (int i = 0; i < selectGroup.size(); i++) {
            if (position == selectGroup.get(i)) {
                exist = i;
            }
        }
        switch (exist) {
            case 0:
                if (selectGroup.size() == 2) {
                    secondCount = selectedIndustry.get(selectGroup.get(1)).size();
                }
                break;
            case 1:
                secondCount = selectedIndustry.get(selectGroup.get(0)).size();
                break;
        }
        return secondCount;
    }

    /**
     * 返回目前选中的一级行业索引下二级行业个数
     *
     * @param position 点击一级行业位置
     * @return int
     */
    private int currentFristIndstrySelected(int position) {
        int exist = -1;
        for (int i = 0; i < selectGroup.size(); i++) {
            if (position == selectGroup.get(i)) {
                exist = i;
            }
        }
        // Callers check isExist first. For a position not in selectGroup, exist stays -1 and get
        // throws IndexOutOfBoundsException.
        return selectedIndustry.get(selectGroup.get(exist)).size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child row per group, holding all of that group's tags.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolder {
        TextView tv_FirstIndustry;
        TagFlowLayout gv_SecondIndustryLIst;
    }
}
