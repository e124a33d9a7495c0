/*
 * Carries the fields a prepay reply returns for starting a payment: app and partner ids, a nonce,
 * a package value, a prepay id, a timestamp and a signature. It also holds an order number, a
 * trade type, a code, a response string and an optional page URL. Two JSON keys are remapped by
 * @SerializedName. The url accessors are named after the key rather than the field, so getUrl and
 * setUrl reach h5PayUrl.
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

public class PrePayInfo extends BaseBean{

    public String appid;
    public String noncestr;
    /**
     * package is a Java keyword, so the JSON key is read into packageX instead.
     */
    @SerializedName("package")
    public String packageX;
    public String partnerid;
    public String prepayid;
    /**
     * An int rather than a String, so its value is limited to the int range, at most 2147483647.
     */
    public int timestamp;
    public String sign;
    public String response;
    public String code;
    public String orderno;
    public String trade_type;
    /**
     * Maps the JSON key url onto this field; only getUrl, setUrl and toString refer to it here.
     */
    @SerializedName("url")
    public String h5PayUrl;

    public String getAppid() {
        return appid;
    }

    public String getCode() {
        return code;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getResponse() {
        return response;
    }

    public String getSign() {
        return sign;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public String getUrl() {
        return h5PayUrl;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public void setUrl(String url) {
        this.h5PayUrl = url;
    }

    /**
     * Prints h5PayUrl under the name url, matching the JSON key, and leaves out trade_type.
     */
    @Override
    public String toString() {
        return "PrePayInfo{" +
                "appid='" + appid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", packageX='" + packageX + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp=" + timestamp +
                ", sign='" + sign + '\'' +
                ", response='" + response + '\'' +
                ", code='" + code + '\'' +
                ", orderno='" + orderno + '\'' +
                ", url='" + h5PayUrl + '\'' +
                '}';
    }
}
