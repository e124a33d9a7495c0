/*
 * Holds account values as public fields: name and contact strings, two token strings, several int
 * values, and time and URL strings. Int fields start at 0 and strings at null, except ramCtrl,
 * which starts at "-1". The accessors add no checks, conversions or copies.
 */
package com.zalverio.telribex.bean;

public class UserInfo {

    public String username;
    public String alias;
    public String phonenumber;
    public String ramname;
    public String iconurl;
    public String email;
    /**
     * Starts at "-1", so getRamctrl returns that value until the field is written. There is no
     * setter, so only direct field writes change it.
     */
    public String ramCtrl = "-1";
    /**
     * isram, boundwx, boundqq, maxPayNew and debug are ints, so an unset value reads 0 and cannot
     * be told apart from an explicit 0.
     */
    public int isram;
    public String userstoragesize;
    /**
     * usertoken and accesstoken are separate fields with separate accessors; setting one never
     * changes the other.
     */
    public String usertoken;
    public String accesstoken;
    public int boundwx;
    public int boundqq;
    public int maxPayNew;
    /**
     * defaultWan and newWan have getters but no setters, so they change only through the public
     * fields.
     */
    public String defaultWan;
    public String newWan;
    public int debug;
    /**
     * connectEndtime, maxConnect and storageEndtime are kept as raw strings with no parsing here,
     * so callers must convert them before doing arithmetic or comparisons.
     */
    public String connectEndtime;
    public String maxConnect;
    public String storageEndtime;
    public String signalUrl;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRamname() {
        return ramname;
    }

    public void setRamname(String ramname) {
        this.ramname = ramname;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRamctrl() {
        return ramCtrl;
    }

    public int getIsram() {
        return isram;
    }

    public void setIsram(int isram) {
        this.isram = isram;
    }

    public String getUserstoragesize() {
        return userstoragesize;
    }

    public void setUserstoragesize(String userstoragesize) {
        this.userstoragesize = userstoragesize;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public int getBoundwx() {
        return boundwx;
    }

    public void setBoundwx(int boundwx) {
        this.boundwx = boundwx;
    }

    public int getBoundqq() {
        return boundqq;
    }

    public void setBoundqq(int boundqq) {
        this.boundqq = boundqq;
    }

    public int getMaxPayNew() {
        return maxPayNew;
    }

    public void setMaxPayNew(int maxPayNew) {
        this.maxPayNew = maxPayNew;
    }

    public String getDefaultWan() {
        return defaultWan;
    }

    public String getNewWan() {
        return newWan;
    }

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }


    public String getStorageEndtime() {
        return storageEndtime;
    }

    public String getMaxConnect() {
        return maxConnect;
    }

    public void setMaxConnect(String maxConnect) {
        this.maxConnect = maxConnect;
    }

    public String getConnectEndtime() {
        return connectEndtime;
    }

    public void setConnectEndtime(String connectEndtime) {
        this.connectEndtime = connectEndtime;
    }

    public void setStorageEndtime(String storageEndtime) {
        this.storageEndtime = storageEndtime;
    }

    /**
     * Returns the stored string as set, or null if it was never set.
     */
    public String getSignalUrl() {
        return signalUrl;
    }

    public void setSignalUrl(String signalUrl) {
        this.signalUrl = signalUrl;
    }
}
