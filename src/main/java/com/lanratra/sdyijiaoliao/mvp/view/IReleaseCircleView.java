/*
 * View contract for posting to the community, called after files finish uploading and after the
 * post is created.
 */
package com.lanratra.sdyijiaoliao.mvp.view;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.community.bean.CommunityItem;

import java.util.List;

public interface IReleaseCircleView extends BaseView{
    void uploadFileSuccess(List<File> list);

    void releaseSuccess(CommunityItem communityItem);
}
