/*
 * Carries everything needed for one share action: what is shared (a project or a person, with its
 * id and owner), the title, text, link and logo shown, and which channel receives it. When the
 * share goes to a single contact, it also holds that contact's name, account and chat session
 * type. Fields are set one by one through setters and read back unchanged. Only shareType starts
 * non-zero, defaulting to SHARE_WX_FRIEND. Every field is a primitive, a String or an enum, so the
 * whole object can be written with Java serialization.
 */
package com.lanratra.sdyijiaoliao.bean;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and a stored instance
 * may not read back after fields are added or removed.
 */
public class ShareObject implements Serializable {
    //分享数据类型 项目还是人
    public static final int SHARE_JL_DATA_TYPE_PROJECT = 30;
    public static final int SHARE_JL_DATA_TYPE_PERSON = 31;

    //分享类型id
    public static final int SHARE_WX_FRIEND = 1;//微信好友
    public static final int SHARE_WX_CIRCLE = 2;//微信朋友圈
    public static final int SHARE_JL_FRIEND = 3;//友艺好友
    public static final int SHARE_JL_CIRCLE = 4;//友艺朋友圈

    private String projectOwnId; //项目所属者的id
    private String id;//分享url中待分享数据的id
    private int shareDataType;//分享数据类型

    private String shareTitle;//分享标题
    private String shareContent;//分享内容
    private String shareUrl;//分享url
    private String shareLogo;//分享logo,base64
    private int redirectType;//分享页面跳转类型 0-从首页进入分享页面，1-从申请页面进入分享页面，默认为0
    private int shareType = SHARE_WX_FRIEND;//分享类型id，默认为1.微信好友

    /**
     * Its comment gives 30 for a project, the same value as SHARE_JL_DATA_TYPE_PROJECT. Left
     * unset, it reads 0.
     */
    private int shareProjectType;//分享项目类型，项目：30，雇佣：
    private String shareProjectType1;//分享项目类型为30时才设置
    private String shareProjectType2;//分享项目类型为30时才设置
    private String shareProjectType3;//分享项目类型为30时才设置

    private boolean sharePerson;//是否分享给个人
    /**
     * Session type from the NetEase IM SDK, null until set. Its accessors keep the m prefix, so
     * the bean property is named mSessionTypeEnum.
     */
    private SessionTypeEnum mSessionTypeEnum;
    private String shareToPersonName;
    private String shareToPersonAccount;
    /**
     * A float, so fractional amounts are kept but with binary rounding; for example, 0.1 is not
     * stored exactly.
     */
    private float charge;

    public int getShareProjectType() {
        return shareProjectType;
    }

    public void setShareProjectType(int shareProjectType) {
        this.shareProjectType = shareProjectType;
    }

    public float getCharge() {
        return charge;
    }

    public void setCharge(float charge) {
        this.charge = charge;
    }

    public boolean isSharePerson() {
        return sharePerson;
    }

    public void setSharePerson(boolean sharePerson) {
        this.sharePerson = sharePerson;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getProjectOwnId() {
        return projectOwnId;
    }

    public void setProjectOwnId(String projectOwnId) {
        this.projectOwnId = projectOwnId;
    }

    public String getShareProjectType1() {
        return shareProjectType1;
    }

    public void setShareProjectType1(String shareProjectType1) {
        this.shareProjectType1 = shareProjectType1;
    }

    public String getShareProjectType2() {
        return shareProjectType2;
    }

    public void setShareProjectType2(String shareProjectType2) {
        this.shareProjectType2 = shareProjectType2;
    }

    public String getShareProjectType3() {
        return shareProjectType3;
    }

    public void setShareProjectType3(String shareProjectType3) {
        this.shareProjectType3 = shareProjectType3;
    }

    public SessionTypeEnum getmSessionTypeEnum() {
        return mSessionTypeEnum;
    }

    public void setmSessionTypeEnum(SessionTypeEnum mSessionTypeEnum) {
        this.mSessionTypeEnum = mSessionTypeEnum;
    }

    public String getShareToPersonName() {
        return shareToPersonName;
    }

    public void setShareToPersonName(String shareToPersonName) {
        this.shareToPersonName = shareToPersonName;
    }

    public String getShareToPersonAccount() {
        return shareToPersonAccount;
    }

    public void setShareToPersonAccount(String shareToPersonAccount) {
        this.shareToPersonAccount = shareToPersonAccount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getShareDataType() {
        return shareDataType;
    }

    public void setShareDataType(int shareDataType) {
        this.shareDataType = shareDataType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }
}
