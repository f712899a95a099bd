/*
 * Group notice attachment in the flat format: the top-level object carries msg, redirectType, type
 * and a nested redirectParams object whose ids and names are copied field by field. parseData
 * fills the fields and builds a RedirectParams from the nested part. packData rebuilds the same
 * shape, so a notice read through ShareJlProjectAndPersonCustomAttachParser is sent back out with
 * the same keys, apart from any this class does not know.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class GroupTipAttachment extends NewCustomAttachment {


    /**
     * This is the same key the parser switches on; packData writes the type field under it, so
     * that field decides which class rebuilds the notice.
     */
    private static final String KEY_TYPE = "type";

    /**
     * The notice text is stored under msg even though the constant is named KEY_CONTENT.
     */
    private static final String KEY_CONTENT = "msg";
    private static final String KEY_REDIRECTPARAM = "redirectParams";
    private static final String KEY_REDIRECTTYPE = "redirectType";

    private String msg;

    private RedirectParams redirectParams;

    private int redirectType;
    /**
     * Holds the dispatch type; it must be 8 (GroupTip) for
     * ShareJlProjectAndPersonCustomAttachParser to build this class again from the sent JSON.
     */
    private int type;

    @Override
    protected void parseData(JSONObject data) {

        // Logs the whole incoming payload at error level, under the tag group tip, on every parse.
        Log.e("group tip",data.toJSONString());
        msg = data.getString(KEY_CONTENT);
        // redirectType and type are unboxed from getInteger, so both must be present; a missing
        // one throws and leaves the later fields unset.
        redirectType = data.getInteger(KEY_REDIRECTTYPE);
        type = data.getInteger(KEY_TYPE);
        // getString renders a nested object as JSON text, so redirectParams is accepted either as
        // an object or as a string holding JSON. It must be present for RedirectParams.parseData
        // to receive an object.
        JSONObject object = JSONObject.parseObject(data.getString(KEY_REDIRECTPARAM));
        redirectParams = new RedirectParams();
        redirectParams.parseData(object);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT,msg);
        // redirectParams is written as a nested object, not as text, and must be set before this
        // runs.
        data.put(KEY_REDIRECTPARAM,redirectParams.packData());
        data.put(KEY_REDIRECTTYPE,redirectType);
        data.put(KEY_TYPE,type);
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RedirectParams getRedirectParams() {
        return redirectParams;
    }

    public void setRedirectParams(RedirectParams redirectParams) {
        this.redirectParams = redirectParams;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    /**
     * Set this to CustomAttachmentType.GroupTip before sending; there is no getter, and the value
     * is read back only through parseData.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Non-static inner holder of the redirect ids and names, so a new instance needs an enclosing
     * attachment, e.g. attachment.new RedirectParams(). No other keys are kept, so only the
     * seventeen listed keys survive a round trip.
     */
    public class RedirectParams implements Serializable {

        private static final String KEY_FROMID = "fromId";
        private static final String KEY_TOID = "toId";
        private static final String KEY_PROJID = "projId";
        private static final String KEY_CONTRACTTYPE = "contractType";
        private static final String KEY_CONTRACTID = "contractId";
        private static final String KEY_CONTRACTNAME = "contractName";
        private static final String KEY_GROUPID = "groupId";
        private static final String KEY_OWNERID = "ownerId";
        private static final String KEY_TID = "tId";
        private static final String KEY_NICKNAME = "nickName";
        private static final String KEY_PROPOSALID = "proposalId";
        private static final String KEY_PERSONALORTEAM = "personalOrTeam";
        private static final String KEY_EVALUATETYPE = "evaluateType";
        private static final String KEY_TONAME = "toName";
        private static final String KEY_TOTEAMID = "toTeamId";
        private static final String KEY_TOTEAMNAME = "toTeamName";
        /**
         * fromName is read and written under the key formName, which differs from the field and
         * getter names.
         */
        private static final String KEY_FROMNAME = "formName";


        private String fromId;
        private String toId;
        private String projId;
        private int contractType;
        private String contractId;
        private String contractName;
        private String groupId;
        private String ownerId;
        private String tId;
        private String nickName;
        private String proposalId;
        private int personalOrTeam;
        private int evaluateType;
        private String toName;
        private String toTeamId;
        private String toTeamName;
        private String fromName;

        /**
         * contractType uses getIntValue and falls back to 0 when absent. personalOrTeam and
         * evaluateType are unboxed from getInteger and must be present. The string fields become
         * null when missing.
         */
        protected void parseData(JSONObject data) {

            this.toId = data.getString(KEY_TOID);
            this.projId = data.getString(KEY_PROJID);
            this.contractId = data.getString(KEY_CONTRACTID);
            this.contractName = data.getString(KEY_CONTRACTNAME);
            this.contractType = data.getIntValue(KEY_CONTRACTTYPE);
            this.fromId = data.getString(KEY_FROMID);
            this.groupId = data.getString(KEY_GROUPID);
            this.ownerId = data.getString(KEY_OWNERID);
            this.tId = data.getString(KEY_TID);
            this.proposalId = data.getString(KEY_PROPOSALID);
            this.personalOrTeam = data.getInteger(KEY_PERSONALORTEAM);
            this.evaluateType = data.getInteger(KEY_EVALUATETYPE);
            this.toName = data.getString(KEY_TONAME);
            this.toTeamId = data.getString(KEY_TOTEAMID);
            this.toTeamName = data.getString(KEY_TOTEAMNAME);
            this.nickName = data.getString(KEY_NICKNAME);
            this.fromName = data.getString(KEY_FROMNAME);
        }

        /**
         * Writes all seventeen fields. Under fastjson's default serialisation, null strings are
         * left out of the output text, while the three int fields are always written, as 0 when
         * unset.
         */
        protected JSONObject packData() {
            JSONObject data = new JSONObject();
            data.put(KEY_TOID, toId);
            data.put(KEY_PROJID, projId);
            data.put(KEY_CONTRACTID, contractId);
            data.put(KEY_CONTRACTNAME, contractName);
            data.put(KEY_CONTRACTTYPE, contractType);
            data.put(KEY_FROMID, fromId);
            data.put(KEY_TID, tId);
            data.put(KEY_OWNERID, ownerId);
            data.put(KEY_GROUPID, groupId);
            data.put(KEY_NICKNAME, nickName);
            data.put(KEY_PROPOSALID, proposalId);
            data.put(KEY_PERSONALORTEAM, personalOrTeam);
            data.put(KEY_EVALUATETYPE, evaluateType);
            data.put(KEY_TONAME, toName);
            data.put(KEY_TOTEAMNAME, toTeamName);
            data.put(KEY_TOTEAMID, toTeamId);
            data.put(KEY_FROMNAME, fromName);
            return data;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }

        public int getPersonalOrTeam() {
            return personalOrTeam;
        }

        public void setPersonalOrTeam(int personalOrTeam) {
            this.personalOrTeam = personalOrTeam;
        }

        public int getEvaluateType() {
            return evaluateType;
        }

        public void setEvaluateType(int evaluateType) {
            this.evaluateType = evaluateType;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public String getToTeamId() {
            return toTeamId;
        }

        public void setToTeamId(String toTeamId) {
            this.toTeamId = toTeamId;
        }

        public String getToTeamName() {
            return toTeamName;
        }

        public void setToTeamName(String toTeamName) {
            this.toTeamName = toTeamName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }

        public String getToId() {
            return toId;
        }

        public void setToId(String toId) {
            this.toId = toId;
        }

        public String getProjId() {
            return projId;
        }

        public void setProjId(String projId) {
            this.projId = projId;
        }

        public int getContractType() {
            return contractType;
        }

        public void setContractType(int contractType) {
            this.contractType = contractType;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getFromId() {
            return fromId;
        }

        public void setFromId(String fromId) {
            this.fromId = fromId;
        }
    }
}
