/*
 * Carries a 0-based tab position in a sticky event; CompanyFragment reloads the page whose week
 * equals it plus one.
 */
package com.lanratra.sdyijiaoliao.view.company;

public class CompanyRefreshModel {
    private int mCurrentTabPosition;

    public CompanyRefreshModel(int mCurrentTabPosition) {
        this.mCurrentTabPosition = mCurrentTabPosition;
    }
    public CompanyRefreshModel(){

    }
    public int getmCurrentTabPosition() {
        return mCurrentTabPosition;
    }
}
