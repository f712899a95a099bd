/*
 * Shows first-level industries as expandable group rows, each with a single child row that lays
 * out the group's second-level industries as tags in a TagFlowLayout. The constructor collects
 * each group's second-level list into itemList, so group and child lookups can index by position.
 * Selection bookkeeping is kept apart from the views. isADDMore records or toggles a choice in
 * industryStatus while enforcing limits of two first-level and ten second-level entries, and
 * removeSecondIndustry drops entries. removeIds and removeNames prune the id and name maps, which
 * getIndustryIds and getIndustryNames format for output.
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
import com.lanratra.sdyijiaoliao.view.customizedview.CustomizedGridView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelelctIndustryForRegisterAdapter extends BaseExpandableListAdapter {

    /**
     * Maps a first-level industry id to a second-level id, which is how removeIds compares keys
     * and values. As an IdentityHashMap it compares keys by reference, so two equal id strings
     * held as distinct objects become separate entries.
     */
    private IdentityHashMap<String, String> selectedIds;
    private IdentityHashMap<String, String> selectedNames;
    /**
     * Keyed first by group position, then by child position. The flag tells whether that child is
     * currently selected, and the outer size is the number of first-level groups in use.
     */
    private Map<Integer, Map<Integer, Boolean>> industryStatus;
    private FirstIndustry mFristIndustry;
    private Industrybean mSecondIndustry;
    /**
     * Holds, at index i, the second-level list of mDatas.get(i), so group and child lookups can
     * index by position without going through FirstIndustry.
     */
    private List<List<Industrybean>> itemList;
    private List<FirstIndustry> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public SelelctIndustryForRegisterAdapter(Context context, List<FirstIndustry> fristIndustryList) {
        industryStatus=new HashMap<Integer, Map<Integer, Boolean>>();
        selectedIds=new IdentityHashMap<String,String>();
        selectedNames=new IdentityHashMap<String,String>();
        mInflater=LayoutInflater.from(context);
        mContext=context;
        mDatas=fristIndustryList;
        itemList=new ArrayList<>();
        for (int i=0;i<mDatas.size();i++){
            itemList.add(mDatas.get(i).getIndustryList());
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's second-level list rather than its FirstIndustry; getGroupView reads
        // the group's name from mDatas instead.
        return itemList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, and hasStableIds reports them as stable.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Reuses a recycled row and its cached ViewHolder, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adpteritem_first_act_sendreq, parent, false);
            holder = new ViewHolder();
            holder.tv_FirstIndustry = (TextView) convertView.findViewById(R.id.industrytyep);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FirstIndustry industry = mDatas.get(groupPosition);
        holder.tv_FirstIndustry.setText(industry.getIndustryNameCn());

        return convertView;
    }

    private class ViewHolder {
        TextView tv_FirstIndustry;
        CustomizedGridView gv_SecondIndustryLIst;
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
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
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The root of this layout must be a TagFlowLayout, because convertView is cast to one
        // below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.gridview_in_listview, null);
        }
        TagFlowLayout gridView = (TagFlowLayout) convertView;

        //获得填充器子项布局
        //设置数据源
        gridView.setAdapter(new TagAdapter<Industrybean>(itemList.get(groupPosition))
        {
            @Override
            public View getView(FlowLayout parent, int position, final Industrybean industry)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_industry,
                        gridView, false);
                tv.setText(industry.getIndustryNameCn());
                return tv;
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition){
        // Each group has exactly one child: the flow layout that holds all of its second-level
        // tags.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public FirstIndustry getmFristIndustry() {
        return mFristIndustry;
    }

    public Industrybean getmSecondIndustry() {
        return mSecondIndustry;
    }

    public List<FirstIndustry> getmDatas() {
        return mDatas;
    }

    /**
     * 获取已选择一级行业数
     * @return
     */
    private int getFristIndustry(){
        // Counts groups with at least one entry, since removeSecondIndustry drops a group once its
        // map is empty.
        return industryStatus.size();
    }

    /**
     * 获取已选择二级行业数
     * @return
     */
    private int getSecondIndustry(){
        // Sums entries across groups, including those toggled to false. For example, group 3
        // holding {1:true, 4:false} and group 7 holding {2:true} give 3.
        int currentCount = 0;
        for (Map.Entry<Integer, Map<Integer, Boolean>> integerMapEntry : industryStatus.entrySet()) {
            int currentGroup = integerMapEntry.getKey();
            Map<Integer, Boolean> map = industryStatus.get(currentGroup);
            currentCount = currentCount + map.size();
        }
        return currentCount;
    }

    /**
     * 判断是否继续添加二级行业
     * @return
     */
    private boolean isADDMore(int groupPostion, int pos){
        Boolean flag= false;
        // The ten-entry check runs before any change. Once ten entries exist, even toggling an
        // existing one is refused with a toast and returns false.
        if (getSecondIndustry()<10){
            if(industryStatus.containsKey(groupPostion)){
//              如果当前父布局索引已存在则在这添加该父布局对应的子布局位置。
//              这个Map表示这个父布局下所有选中子选项。
                Map<Integer,Boolean> map = industryStatus.get(groupPostion);

//              判断这个子布局位置是否已存在，存在则切换其选中状态（true/false）。
                if(map.containsKey(pos)) {
                    // A deselected position is marked false rather than removed, so it still counts toward
                    // the ten until removeSecondIndustry drops it.
                    map.put(pos, !map.get(pos));
                }

//              选中状态（不存在）
                else{
                    map.put(pos,true);
                }
            }
            else{
                // A new group is admitted only while fewer than two groups hold entries. With
                // groups 0 and 5 recorded, a choice in group 2 shows a toast, stores nothing and
                // returns false.
                if (getFristIndustry()>=2){
                    Utils.showToast(mContext,"一级行业不能超过2个");
                    flag=false;
                    return flag;
                }
                Map<Integer,Boolean> map=new HashMap<>();
                map.put(pos,true);
                industryStatus.put(groupPostion, map);
            }
            // Reached both for a new entry and for a toggle of an existing one.
            flag=true;
        }
        else{
            Utils.showToast(mContext,"二级行业不能超过10个");
        }
        return flag;
    }

    /**
     * 除去二级行业
     */
    private void removeSecondIndustry(int groupPosition,int childPostion){
        // The group must already be in industryStatus; otherwise the lookup is null and remove
        // throws NullPointerException. The cast holds because isADDMore stores HashMap instances.
        HashMap<Integer, Boolean> map=(HashMap)industryStatus.get(groupPosition);
        map.remove(childPostion);
        // Dropping the emptied group frees one of the two first-level slots counted by
        // getFristIndustry.
        if (map.size()==0){
            industryStatus.remove(groupPosition);
        }
    }

    public String getIndustryIds(){
        return Utils.creatStringFormat(selectedIds);
    }

    public String getIndustryNames(){
        return Utils.creatStringFormat(selectedNames);
    }

    private  void printSelcted() {
        Log.e("Activity Data", selectedIds.size() + "");
        for (String key :
                selectedIds.keySet()) {
            Log.e("Activity Data", key + "," + selectedIds.get(key));
        }
    }

    private void removeIds(int groupPosition,int childPosition){
        // Entries are removed through the iterator, so they can be deleted mid-loop without a
        // ConcurrentModificationException. Matching uses equals, so any entry whose key is the
        // group's id and whose value is the child's id is removed, whatever its object identity.
        Iterator<Map.Entry<String,String>> iterator=selectedIds.entrySet().iterator();
        String tempFristIndustryId=mDatas.get(groupPosition).getId();
        String tempSecondIndustryId=mDatas.get(groupPosition).getIndustryList().get(childPosition).getId();
        while (iterator.hasNext()){
            Map.Entry<String,String> temp=iterator.next();
            if (temp.getKey().equals(tempFristIndustryId) && temp.getValue().equals(tempSecondIndustryId)){
                iterator.remove();
            }
        }
    }

    private void removeNames(int groupPosition,int childPosition){
        // Applies the same key and value matching as removeIds, to the selectedNames map.
        Iterator<Map.Entry<String,String>> iterator=selectedNames.entrySet().iterator();
        String tempFristIndustryId=mDatas.get(groupPosition).getId();
        String tempSecondIndustryId=mDatas.get(groupPosition).getIndustryList().get(childPosition).getId();
        while (iterator.hasNext()){
            Map.Entry<String,String> temp=iterator.next();
            if (temp.getKey().equals(tempFristIndustryId) && temp.getValue().equals(tempSecondIndustryId)){
                iterator.remove();
            }
        }
    }
}
