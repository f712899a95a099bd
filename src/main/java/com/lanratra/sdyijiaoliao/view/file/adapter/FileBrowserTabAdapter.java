/*
 * Pager adapter that builds each tab's fragment with an arguments Bundle. Positions 0 and 1 both
 * create WXFileFragment, differing only in root_path. Position 2 creates CommunicatedFileFragment
 * with the ids set by setCommunicatedFileData. The values are read when getItem runs, so they must
 * be set before the pager first asks for that page. Page count and titles both come from the array
 * given to the constructor.
 */
package com.lanratra.sdyijiaoliao.view.file.adapter;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.SdyiOptionConfig;
import com.lanratra.sdyijiaoliao.view.file.fragment.CommunicatedFileFragment;
import com.lanratra.sdyijiaoliao.view.file.fragment.LocalFileFragment;
import com.lanratra.sdyijiaoliao.view.file.fragment.WXFileFragment;

public class FileBrowserTabAdapter extends FragmentPagerAdapter {

    String[] mTitle;

    private String fromId, toId, ope;

    public FileBrowserTabAdapter(FragmentManager fm, String[] title) {
        super(fm);
        mTitle = title;
    }

    /**
     * JLFileBrowserActivity calls this before setAdapter, with its own account as fromId.
     */
    public void setCommunicatedFileData(String fromId, String toId, String ope) {
        this.fromId = fromId;
        this.toId = toId;
        this.ope = ope;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new WXFileFragment();
                // The app cache directory from SdyiOptionConfig plus "/sdyk/file".
                bundle.putString("root_path", SdyiOptionConfig.getAppCacheDir(SdyApplication.getInstance()) + "/sdyk" +
                        "/file");
                break;
            case 1:
                fragment = new WXFileFragment();
                // A fixed folder under the root of external storage.
                bundle.putString("root_path",
                        Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg/Download");
                break;
            case 2:
                fragment = new CommunicatedFileFragment();
                bundle.putString("fromId", fromId);
                bundle.putString("toId", toId);
                bundle.putString("ope", ope);
                break;
            case 3:
                fragment = new LocalFileFragment();
                break;
        }
        // A new Bundle is made on every call, so each fragment gets its own arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
