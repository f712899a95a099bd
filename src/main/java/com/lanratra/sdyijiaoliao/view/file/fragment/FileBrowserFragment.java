/*
 * Inflates the shared file-browser layout, finds its SuperRecyclerView and reads which tab it
 * represents from the TAB_TYPE argument. The value defaults to TYPE_JL when absent, is kept in
 * mCurrentType, and nothing else in this class reads it.
 */
package com.lanratra.sdyijiaoliao.view.file.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.lanratra.sdyijiaoliao.R;

public class FileBrowserFragment extends Fragment
{
    /**
     * Argument key whose int value selects one of the TYPE_ constants below.
     */
    public static final String TAB_TYPE = "tab_type";
    public static final int TYPE_JL = 0;
    public static final int TYPE_WX = 1;
    public static final int TYPE_LOCAL = 2;
    public static final int TYPE_COMMUNITED = 3;

    private int mCurrentType;

    SuperRecyclerView file_recyclerview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_file_browser, container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        file_recyclerview = (SuperRecyclerView) getView().findViewById(R.id.file_recyclerview);

        // getArguments() must be non-null; an absent TAB_TYPE key falls back to TYPE_JL (0).
        mCurrentType = getArguments().getInt(TAB_TYPE,TYPE_JL);


    }


}
