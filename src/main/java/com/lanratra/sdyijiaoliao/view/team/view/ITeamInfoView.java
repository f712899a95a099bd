/*
 * View contract adding one callback for when a group is gone.
 */
package com.lanratra.sdyijiaoliao.view.team.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface ITeamInfoView extends BaseView {
    public void deleteGroupBack();
}
