/*
 * Shows MyAdapter's 24 buttons in a RecyclerView laid out by a LooperLayoutManager.
 * setLooperEnable(true) is called on the manager before it is attached.
 */
package com.lanratra.sdyijiaoliao.view.looperrecyclerview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.lanratra.sdyijiaoliao.R;

import java.util.ArrayList;

public class TestLooperActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<Integer> mList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_looper);

        // The RecyclerView comes from the activity_test_looper layout, so setContentView must run
        // first, or findViewById returns null.
        recyclerView = ((RecyclerView) findViewById(R.id.recyclerview));
        recyclerView.setAdapter(new MyAdapter());
        LooperLayoutManager manager = new LooperLayoutManager();
        manager.setLooperEnable(true);

        recyclerView.setLayoutManager(manager);
    }
}
