/*
 * Fallback that keeps an unrecognised payload as it came: parseData stores the whole object as
 * JSON text and packData parses that text again, so the same fields are sent back out.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends NewCustomAttachment {

    private String content;
    @Override
    protected void parseData(JSONObject data) {
       content=data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject=null;
        try {
            jsonObject = JSONObject.parseObject(content);
        }catch (Exception ex) {}
        return jsonObject;
    }

    public String getContent() {
        return content;
    }

}
