/*
 * Read-only holder for one recommended contact. getSkills returns the stored array itself, so
 * changes made to it show in this object.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

/**
 * 小助手推荐的联系人：id、昵称、头像和技能名
 */
public class HomeRecommandContactsModel {
    private String id;
    private String nickName;
    private String headpic;
    private String[] skills;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String[] getSkills() {
        return skills;
    }
}
