/*
 * Callbacks a person-detail screen implements. They report its favourite state, the resume, the
 * evaluation list, valid projects together with an int id, a no-argument invitation success, and
 * an authentication type as an int. Implementers also satisfy the BaseView contract.
 */
package com.lanratra.sdyijiaoliao.view.parta.view;

import com.lanratra.sdyijiaoliao.bean.AuthUserInfo;
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.partya.ValidProjectInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IPersonDetailView extends BaseView {


    /**
     * 是否收藏
     */
    void isCollection(boolean isCollection);

    /**
     * 初始化用户简历
     *
     * @param userInfo
     */
    void initUserResume(AuthUserInfo userInfo);

    /**
     * 初始化评价
     *
     * @param evaluates
     */
    void initEvalution(List<EvaluateItem> evaluates);
    /**
     * 有效项目
     */
    void isValidProject(List<ValidProjectInfo> data, int unionId);
    /**
     * 邀请成功
     */
    void invitedSucess();
    /**
     * 是否认证
     */
    void isAuth(int type);

}
