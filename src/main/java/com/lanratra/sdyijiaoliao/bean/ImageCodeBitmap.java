package com.lanratra.sdyijiaoliao.bean;

/**
 * Reply of the image captcha: the picture as base64 and the key to send back with the answer.
 */
public class ImageCodeBitmap {

    private String code;
    private String msg;
    private CodeBitmap data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CodeBitmap getData() {
        return data;
    }

    public static class CodeBitmap {

        private String imgStr;
        private String key;

        public String getImgStr() {
            return imgStr;
        }

        public String getKey() {
            return key;
        }
    }
}
