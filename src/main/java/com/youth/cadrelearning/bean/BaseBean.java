/*
 * Envelope fields shared by the parse beans, which extend it and, in most cases, add a data field;
 * error_code is kept as a string, not a number.
 */
package com.youth.cadrelearning.bean;

/**
 * 所有接口返回的第一层: error_code 业务码("0" 成功), msg 提示信息
 */
public class BaseBean {

    private String error_code;
    private String msg;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
