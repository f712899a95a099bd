package com.lanratra.sdyijiaoliao.community.adapter;

import android.support.v7.widget.RecyclerView;

import com.lanratra.sdyijiaoliao.community.bean.CommunityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the posts a circle list shows. getDatas hands out the live list, so callers may add to or
 * remove from it and then notify.
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<CommunityItem> datas = new ArrayList<>();

    public List<CommunityItem> getDatas() {
        return datas;
    }

    public void setDatas(List<CommunityItem> datas) {
        this.datas = datas;
    }
}
