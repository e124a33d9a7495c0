/*
 * Carries the outcome of a login attempt: a login mode, a token and openid, and an int result
 * code, all supplied together through the single constructor.
 */
package com.zalverio.telribex.bean;

public class MessageLoginEvent extends BaseBean {

    /**
     * loginType 登录模式
     */
    public int loginType;
    public String token;
    public String openid;
    /**
     * 登录结果
     */
    public int errCode;

    /**
     * There is no no-argument constructor, so every instance built with new starts with all four
     * values given.
     */
    public MessageLoginEvent(int loginType, String token, String openid, int errCode) {
        this.loginType = loginType;
        this.token = token;
        this.openid = openid;
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Prints errCode inside quotes like the String fields, although it is an int.
     */
    @Override
    public String toString() {
        return "MessageLoginEvent{" +
                "loginType=" + loginType +
                ", token='" + token + '\'' +
                ", openid='" + openid + '\'' +
                ", errCode='" + errCode + '\'' +
                '}';
    }
}
