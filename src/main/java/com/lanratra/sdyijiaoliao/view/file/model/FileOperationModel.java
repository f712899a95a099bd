/*
 * Pairs a file browser item with a checked flag; both are set once in the constructor and read
 * back through getters, and nothing here changes them afterward.
 */
package com.lanratra.sdyijiaoliao.view.file.model;

import com.lanratra.sdyijiaoliao.view.file.adapter.FileBrowserAdapter;

public class FileOperationModel {


  private boolean isChecked =false;
  private FileBrowserAdapter.FileManagerItem mFile;

  public FileOperationModel(boolean isChecked, FileBrowserAdapter.FileManagerItem file){
    this.isChecked = isChecked;
    this.mFile = file;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public FileBrowserAdapter.FileManagerItem getmFile() {
    return mFile;
  }
}
