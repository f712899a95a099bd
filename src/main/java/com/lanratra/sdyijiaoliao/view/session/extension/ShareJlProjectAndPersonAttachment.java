/*
 * Attachment for sharing a project or person, in the flat format. parseData reads all nine fields
 * from the top-level object, and packData writes them back beside type, which the parser
 * dispatches on. The fields can be filled from a ShareObject through setShareObject, while type
 * and fxteamTrue need their own setters.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.lanratra.sdyijiaoliao.bean.ShareObject;

import java.io.Serializable;

public class ShareJlProjectAndPersonAttachment extends NewCustomAttachment implements Serializable {

    private static final String KEY_REDIRECTTYPE = "redirectType";
    private static final String KEY_PROJID = "projId";
    private static final String KEY_PROJNAME = "projName";
    private static final String KEY_PRODESC = "proDesc";
    private static final String KEY_TYPE = "type";
    private static final String KEY_FXTYPE = "fxType";
    private static final String KEY_FXLEVEL = "fxLevel";
    private static final String KEY_FXMONEY = "fxMoney";
    private static final String KEY_FXTEAMTRUE = "fxteamTrue";

    private int redirectType;
    private String projId;
    private String projName;
    private String proDesc;
    private int type;
    private String fxType;
    private String fxLevel;
    private String fxMoney;
    private int fxteamTrue;

    /**
     * type is written at the top level with the other fields. The parser rebuilds this class only
     * when it is 9; the default 0 makes it come back as a DefaultCustomAttachment.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_REDIRECTTYPE,redirectType);
        data.put(KEY_PROJID,projId);
        data.put(KEY_PROJNAME,projName);
        data.put(KEY_PRODESC,proDesc);
        data.put(KEY_FXTYPE,fxType);
        data.put(KEY_FXLEVEL,fxLevel);
        data.put(KEY_FXMONEY,fxMoney);
        data.put(KEY_FXTEAMTRUE,fxteamTrue);
        data.put(KEY_TYPE,type);
        return data;
    }

    /**
     * redirectType, fxteamTrue and type are read with getInteger and unboxed, so each must be
     * present; an absent one throws before the later fields are set.
     */
    @Override
    protected void parseData(JSONObject data) {
        redirectType = data.getInteger(KEY_REDIRECTTYPE);
        projId = data.getString(KEY_PROJID);
        projName = data.getString(KEY_PROJNAME);
        proDesc = data.getString(KEY_PRODESC);
        fxType = data.getString(KEY_FXTYPE);
        fxLevel = data.getString(KEY_FXLEVEL);
        fxMoney = data.getString(KEY_FXMONEY);
        fxteamTrue = data.getInteger(KEY_FXTEAMTRUE);
        type = data.getInteger(KEY_TYPE);
    }

    /**
     * Copies seven fields: share data type to redirectType, id to projId, title to projName,
     * content to proDesc, and the three project type values to fxType, fxLevel and fxMoney in that
     * order. type and fxteamTrue keep their earlier values.
     */
    public void setShareObject(ShareObject shareObject) {
        redirectType = shareObject.getShareDataType();
        projId = shareObject.getId();
        projName = shareObject.getShareTitle();
        proDesc = shareObject.getShareContent();
        fxType = shareObject.getShareProjectType1();
        fxLevel = shareObject.getShareProjectType2();
        fxMoney = shareObject.getShareProjectType3();
    }

    /**
     * Set this to CustomAttachmentType.ShareJlProjectAndPerson before sending, because packData
     * writes this value as the dispatch key.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getFxteamTrue() {
        return fxteamTrue;
    }

    public void setFxteamTrue(int fxteamTrue) {
        this.fxteamTrue = fxteamTrue;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public String getFxType() {
        return fxType;
    }

    public void setFxType(String fxType) {
        this.fxType = fxType;
    }

    public String getFxLevel() {
        return fxLevel;
    }

    public void setFxLevel(String fxLevel) {
        this.fxLevel = fxLevel;
    }

    public String getFxMoney() {
        return fxMoney;
    }

    public void setFxMoney(String fxMoney) {
        this.fxMoney = fxMoney;
    }
}
