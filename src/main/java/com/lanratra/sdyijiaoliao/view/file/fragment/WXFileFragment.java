/*
 * Lists the entries of a single directory whose path comes from the ROOT_PATH argument.
 * showFileDir sorts them with FileUtils.FileComparatorByTime, wraps each as an unchecked
 * FileManagerItem of type 0 and sets one adapter. If the directory is missing, unreadable or
 * empty, the empty-state text is shown instead. A checked item is posted as a sticky
 * FileOperationModel on the default EventBus.
 */
package com.lanratra.sdyijiaoliao.view.file.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.FileUtils;
import com.lanratra.sdyijiaoliao.view.file.adapter.FileBrowserAdapter;
import com.lanratra.sdyijiaoliao.view.file.model.FileOperationModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WXFileFragment extends Fragment implements FileBrowserAdapter.FileBrowserListItmeClickListener
{

    /**
     * This is an argument key, not a path; the directory path itself is the string stored under
     * this key.
     */
    public static final String ROOT_PATH = "root_path";

    SuperRecyclerView file_recyclerview;

    FileBrowserAdapter mFileBrowserAdapter;
    private List<FileBrowserAdapter.FileManagerItem> fileListItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_file_browser, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        file_recyclerview = (SuperRecyclerView) getView().findViewById(R.id.file_recyclerview);

        file_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        file_recyclerview.hideProgress();

        emptyTv= (TextView) getView().findViewById(R.id.empty_tv);

        // The argument must be present: a null path makes the File constructor in showFileDir
        // throw NullPointerException.
        mPath= getArguments().getString(ROOT_PATH);

        showFileDir(mPath);

    }

    /**
     * Declared after the lifecycle methods but assigned in onActivityCreated before showFileDir
     * runs, which it relies on.
     */
    TextView emptyTv;
    private String mPath;

    private void showFileDir(String filePath)
    {
        File f = new File(filePath);
        ArrayList<File> filelists = new ArrayList<File>();

        // The || chain short-circuits. A missing path, one that is not a readable directory
        // (listFiles returns null) or an empty one all show the empty text and return before any
        // adapter is set.
        if (!f.exists() || f.listFiles() == null || f.listFiles().length == 0)
        {
            emptyTv.setVisibility(View.VISIBLE);
            return;
        }
        File[] file = f.listFiles();
        // Unlike LocalFileFragment, nothing is filtered here: hidden entries and subdirectories
        // are all listed.
        for (File treeNode : file)
        {
            filelists.add(treeNode);
        }

        // Display order is whatever FileUtils.FileComparatorByTime defines; the list is sorted
        // before any item is created, so items follow that order.
        Collections.sort(filelists, new FileUtils.FileComparatorByTime());

        // fileListItems is reused across calls and handed to the new adapter below, so it is
        // cleared first to avoid carrying over entries.
        fileListItems.clear();
        for (File treeNode : filelists)
        {
            FileBrowserAdapter.FileManagerItem<File> listItem = new FileBrowserAdapter.FileManagerItem<>();
            listItem.setT(treeNode);
            listItem.setType(0);
            listItem.setChecked(false);
            fileListItems.add(listItem);
        }

        if (fileListItems.size()> 0){
            mFileBrowserAdapter = new FileBrowserAdapter(fileListItems);
            mFileBrowserAdapter.setOnFileBrowserListItemClickListener(this);
            file_recyclerview.setAdapter(mFileBrowserAdapter);
        }else{

            emptyTv.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onFileItemChoose(boolean isChecked, FileBrowserAdapter.FileManagerItem item)
    {
        // Sticky post, so a subscriber that registers after the choice still receives the most
        // recent FileOperationModel.
        EventBus.getDefault().postSticky(new FileOperationModel(isChecked, item));
    }

    @Override
    public void onFileItemClick(FileBrowserAdapter.FileManagerItem item)
    {

    }
}
