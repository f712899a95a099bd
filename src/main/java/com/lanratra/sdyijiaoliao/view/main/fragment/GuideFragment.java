/*
 * Displays a fixed sequence of drawable images in a list. onCreateView inflates the list layout,
 * and initView finds the ListView. It then fills the id list through initData and hands that list
 * to a GuideAdapter, which renders each row.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends Fragment {

    private ListView listView;
    /**
     * Holds drawable resource ids, not images; the insertion order in initData is the order the
     * rows appear.
     */
    private List<Integer> imagesDrawbale = new ArrayList<>();
    private GuideAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        listView = (ListView)rootView.findViewById(R.id.lv_fragment_list);
        // Has to run before the adapter is built, since the adapter receives the list already
        // filled.
        initData();
        GuideAdapter adapter = new GuideAdapter(getContext(),imagesDrawbale);
        listView.setAdapter(adapter);
    }

    private void initData() {
        // Cleared first so that a second onCreateView on the same instance does not append the
        // nine ids again and show duplicate rows.
        imagesDrawbale.clear();
        imagesDrawbale.add(R.drawable.jlapp_1);
        imagesDrawbale.add(R.drawable.jlapp_2);
        imagesDrawbale.add(R.drawable.jlapp_4);
        imagesDrawbale.add(R.drawable.jlapp_5);
        imagesDrawbale.add(R.drawable.jlapp_6);
        imagesDrawbale.add(R.drawable.jlapp_7);
        imagesDrawbale.add(R.drawable.jlapp_8);
        imagesDrawbale.add(R.drawable.jlapp_9);
        imagesDrawbale.add(R.drawable.jlapp_10);
    }

}
