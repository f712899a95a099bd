/*
 * Callbacks through which a presenter pushes group-screen results back to the view, each carrying
 * the outcome of one request as plain data or a boolean or int state. The valid-project callback
 * passes an int flag alongside its list, and the mutual-evaluation callback receives EvaluateItem
 * entries rather than raw replies.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.GroupInfo;
import com.lanratra.sdyijiaoliao.bean.partya.ValidProjectInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IGroupInfoView extends BaseView{
    /**
     * 获取群组信息
     * @param data
     */
    void initGroupInfo(GroupInfo data);

    /**
     * 是否收藏
     * @param isCollection
     */
    void isCollection(boolean isCollection);

    /**
     * 邀请进群
     */
    void invatedSuccess();

    /**
     * 是否邀请过部分B
     * @param auth
     */
    void isAuth(int auth);

    /**
     * 验证有效项目
     * @param list
     */
    void isValidProject(List<ValidProjectInfo> list,int flag);

    /**
     * 初始化互评信息
     *
     * @param itemBeanList
     */
    void initEvalution(List<EvaluateItem> itemBeanList);
}
