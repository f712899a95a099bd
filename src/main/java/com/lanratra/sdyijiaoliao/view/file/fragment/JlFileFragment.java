/*
 * A Fragment subclass that declares no members of its own.
 */
package com.lanratra.sdyijiaoliao.view.file.fragment;

import android.support.v4.app.Fragment;

public class JlFileFragment extends Fragment {



}
