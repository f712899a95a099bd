/*
 * Browses external storage starting from its root directory. showFileDir lists one directory,
 * keeps its visible subdirectories and files with the listed document extensions, and wraps each
 * one as a FileManagerItem. It then installs a fresh FileBrowserAdapter on every call. Checked
 * items are reported through a sticky EventBus post.
 */
package com.lanratra.sdyijiaoliao.view.file.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.file.adapter.FileBrowserAdapter;
import com.lanratra.sdyijiaoliao.view.file.model.FileOperationModel;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the folders and document files under external storage, starting at its root; a checked
 * file is posted like the other tabs' choices.
 */
public class LocalFileFragment extends Fragment implements FileBrowserAdapter.FileBrowserListItmeClickListener
{

    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";
    /**
     * Resolved once, when the class is initialised, and compared by string equality in showFileDir
     * to tell the root from a subdirectory.
     */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    SuperRecyclerView file_recyclerview;

    FileBrowserAdapter mFileBrowserAdapter;
    private List<File> fileListItems = new ArrayList<>();
    /**
     * Rebuilt on every showFileDir call; for a non-root path, each gets two entries, the second of
     * which points at the parent directory.
     */
    private ArrayList<String> names = null, paths = null;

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

        showFileDir(ROOT_PATH);
    }

    private void showFileDir(String path)
    {
        names = new ArrayList<String>();
        paths = new ArrayList<String>();
        File file = new File(path);
        // File.listFiles returns null when the path is not a directory or cannot be read, which
        // the check below handles.
        final File[] files = file.listFiles();
        // At the root, no entries are added, so names and paths stay empty there.
        if (!ROOT_PATH.equals(path))
        {
            names.add("@1");
            paths.add(ROOT_PATH);
            names.add("@2");
            paths.add(file.getParent());
        }

        // The list is cleared before the null check. For an unreadable directory, the method
        // returns with the list empty and no new adapter set, so the recycler keeps whatever
        // adapter it already had.
        fileListItems.clear();
        // directory unreadable or missing
        if (files == null)
        {
            return;
        }
        for (File sFile : files)
        {
            // A directory is kept unless its name starts with a dot. Everything else must match
            // one of the extensions, which is case-sensitive: "report.pdf" is listed, "REPORT.PDF"
            // is not. A hidden name such as ".notes.txt" still passes the extension test.
            if (sFile.isDirectory() && !sFile.getName().startsWith("."))
            {
                fileListItems.add(sFile);
            } else if (sFile.getName().endsWith(".txt") || sFile.getName().endsWith(".doc") || sFile.getName().endsWith(".docx")
                    || sFile.getName().endsWith(".xls") || sFile.getName().endsWith(".xlsx") || sFile.getName().endsWith(".ppt")
                    || sFile.getName().endsWith(".pptx") || sFile.getName().endsWith(".pdf"))
            {
                fileListItems.add(sFile);
            }
        }

        List<FileBrowserAdapter.FileManagerItem> items = new ArrayList<>();
        for (File sFile : fileListItems)
        {
            FileBrowserAdapter.FileManagerItem<File> listItem = new FileBrowserAdapter.FileManagerItem<>();
            listItem.setT(sFile);
            // Every local entry, folders included, gets the same item type; the checked flag is
            // left at the item's default.
            listItem.setType(FileBrowserAdapter.FileManagerItem.TYPE_WX);
            items.add(listItem);
        }
        // A new adapter replaces the previous one on each call, so no list is shared between
        // successive directories.
        mFileBrowserAdapter = new FileBrowserAdapter(items);
        mFileBrowserAdapter.setOnFileBrowserListItemClickListener(this);
        file_recyclerview.setAdapter(mFileBrowserAdapter);
    }

    @Override
    public void onFileItemChoose(boolean isChecked, FileBrowserAdapter.FileManagerItem item)
    {
        // Sticky post, so a later subscriber still sees the latest choice.
        EventBus.getDefault().postSticky(new FileOperationModel(isChecked, item));
    }

    @Override
    public void onFileItemClick(FileBrowserAdapter.FileManagerItem item)
    {

    }
}
