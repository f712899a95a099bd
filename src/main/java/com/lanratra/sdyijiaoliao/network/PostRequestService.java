/*
 * Sends a form-style POST through RequestManager and decodes the JSON reply. The constructor turns
 * the getter values of the params object into a string map. setCallBack must be called before
 * Post, which hands over that map and the callback. The caller then passes the reply text to
 * paraseData and reads getResponddata, or reads isError and getErrMsg when the code was not
 * "10000".
 */
package com.lanratra.sdyijiaoliao.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class PostRequestService<T, E>  {
    private Context mContext;
    private String url;
    private T params;
    private HashMap<String, String> map = new HashMap<>();
    private E responddata;
    private ReqCallBack<String> callBack;

    private String errMsg;
    private boolean isError;

    /**
     * The parameter map is built at once, so later changes to the params object are not sent.
     */
    public PostRequestService(Context context, String url, T params) {
        this.mContext = context;
        this.url = url;
        this.params = params;
        makeParamstoHash();
    }

    public void setCallBack(ReqCallBack<String> callBack) {
        this.callBack = callBack;
    }


    public E getResponddata() {
        return responddata;
    }


    /**
     * Shape of the reply envelope: a code string, a message and a payload of type E.
     */
    public class NetData {
        private String  code;
        private String msg;
        private E data;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public E getData() {
            return data;
        }

        public void setData(E data) {
            this.data = data;
        }


    }


    public void paraseData(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<NetData>() {
        }.getType();

        NetData bean = gson.fromJson(data, type);
        // The code is compared as a string. A reply such as {"code":"10000",...} stores its data,
        // while any other code, or a missing one, sets isError and keeps the whole raw reply text
        // as errMsg.
        if ("10000".equals(bean.getCode())){
            responddata = bean.getData();
        }else {
            isError = true;
            errMsg = data;
        }

    }


    public void Post() {
        RequestManager.getInstance(mContext).requestAsyn(mContext, url, 2,
                map, callBack);

    }

    private void makeParamstoHash() {
        if (params != null) {
            //获得参数对象的类
            Class clazz = params.getClass();
            //获得该类声明的属性
            Field[] fields = clazz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                String fieldname = fields[i].getName();
                try {
                    // A field named userId is read through getUserId(). A field with no such
                    // public no-argument getter, or whose getter returns null, throws inside the
                    // try and is left out of the map.
                    String getMethodName = "get" + fieldname.substring(0, 1).toUpperCase() + fieldname.substring(1);
                    Object object = params.getClass().getMethod(getMethodName).invoke(params);
                    map.put(fieldname, object.toString());

                } catch (Exception e) {

                }



            }
        }
    }

    public boolean isError() {
        return isError;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
