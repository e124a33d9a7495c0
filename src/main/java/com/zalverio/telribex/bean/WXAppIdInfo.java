package com.zalverio.telribex.bean;

/**
 * Reply of the WeChat sns/oauth2/access_token call. errcode stays 0 on success.
 */
public class WXAppIdInfo extends BaseBean {
    public int errcode;
    public String access_token;
    public String openid;

    public String getAccess_token() {
        return access_token;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getOpenid() {
        return openid;
    }
}
