// Stand-in for the IM UI kit's ContactDataAdapter (a ListView adapter: the provider's rows, grouped and
// titled by the strategy, each drawn by the view holder registered for its item type), written from this
// project's callers.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactDataAdapter extends BaseAdapter {

    private final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final ContactDataProvider dataProvider;
    private final List<Integer> holderKeys = new ArrayList<>();
    private final List<Class<? extends AbsContactViewHolder>> holderClasses = new ArrayList<>();
    private List<AbsContactItem> items = new ArrayList<>();
    private boolean loaded;

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, ContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder> viewHolder) {
        int index = holderKeys.indexOf(itemType);
        if (index >= 0) {
            holderClasses.set(index, viewHolder);
        } else {
            holderKeys.add(itemType);
            holderClasses.add(viewHolder);
        }
    }

    /** Shows every row (a reload reads the data again). */
    public void load(boolean reload) {
        if (!reload && loaded) {
            return;
        }
        // In this stub, build runs on the calling thread. The UI kit's adapter loads rows in a
        // background task instead. Here the list is filled, notified and onPostLoad called before
        // load returns.
        build(null);
    }

    /** Shows the rows that match the text. */
    public void query(String text) {
        build(text);
    }

    /** Rows put before the data rows when the list is not filtered (null: none). */
    protected List<AbsContactItem> onNonDataItems() {
        return null;
    }

    protected void onPreReady() {
    }

    protected void onPostLoad(boolean empty, String queryText, boolean all) {
    }

    private void build(String query) {
        onPreReady();
        boolean all = TextUtils.isEmpty(query);
        List<AbsContactItem> result = new ArrayList<>();
        if (all) {
            List<AbsContactItem> nonData = onNonDataItems();
            if (nonData != null) {
                for (AbsContactItem item : nonData) {
                    if (holderKeys.contains(item.getItemType())) {
                        result.add(item);
                    }
                }
            }
        }
        Map<String, List<AbsContactItem>> groups = new LinkedHashMap<>();
        int dataCount = 0;
        for (AbsContactItem item : dataProvider.provide(query)) {
            String group = groupStrategy.belongs(item);
            if (group == null || !holderKeys.contains(item.getItemType())) {
                continue;
            }
            List<AbsContactItem> list = groups.get(group);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(group, list);
            }
            list.add(item);
            dataCount++;
        }
        List<String> order = new ArrayList<>(groups.keySet());
        Collections.sort(order, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(groupStrategy.getOrder(a), groupStrategy.getOrder(b));
            }
        });
        for (String group : order) {
            String title = groupStrategy.getTitle(group);
            if (!TextUtils.isEmpty(title) && holderKeys.contains(-1)) {
                result.add(new LabelItem(title));
            }
            result.addAll(groups.get(group));
        }
        items = result;
        loaded = true;
        notifyDataSetChanged();
        onPostLoad(dataCount == 0, query, all);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, holderKeys.size());
    }

    @Override
    public int getItemViewType(int position) {
        return holderKeys.indexOf(items.get(position).getItemType());
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getItemType() != -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        Class<? extends AbsContactViewHolder> type = holderClasses.get(holderKeys.indexOf(item.getItemType()));
        AbsContactViewHolder holder;
        View view = convertView;
        if (view != null && view.getTag() != null && view.getTag().getClass() == type) {
            holder = (AbsContactViewHolder) view.getTag();
        } else {
            try {
                holder = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            holder.setContext(context);
            view = holder.inflate(LayoutInflater.from(context));
            view.setTag(holder);
        }
        holder.refresh(this, position, item);
        return view;
    }
}
