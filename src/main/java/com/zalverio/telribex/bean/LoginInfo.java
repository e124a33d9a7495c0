/*
 * Holds the account data returned at login: two tokens, user identity and contact fields, binding
 * flags, limits such as maxPayNew and maxConnect, storage size, a signal URL, a debug value,
 * default and new wan values, user groups, isram, and a list of NewguestListBean. It is a plain
 * holder of getters and setters with no logic. Most fields have both accessors, but defaultWan and
 * newWan have only getters, so they can be set only through the public fields. The field
 * UserGroups starts with a capital letter, while its accessors are getUserGroups and
 * setUserGroups.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class LoginInfo extends BaseBean {


    public String defaultWan;
    /**
     * boundqq and boundwx are stored as ints, not booleans.
     */
    public int boundqq;
    public int boundwx;
    public int maxPayNew;
    public String maxConnect;
    public String accesstoken;
    public String alias;
    public String usertoken;
    public String username;
    public String phonenumber;
    public String userstoragesize;
    public String ramname;
    public String email;
    public String iconurl;
    public String signalUrl;
    public int debug;

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public String getSignalUrl() {
        return signalUrl;
    }

    public void setSignalUrl(String signalUrl) {
        this.signalUrl = signalUrl;
    }

    /**
     * Reads newWan, which is declared just below. No setter exists for it.
     */
    public String getNewWan() {
        return newWan;
    }

    public String newWan;
    /**
     * Null until it is assigned. The getter returns this same list, so changes made through it
     * show up here.
     */
    public List<NewguestListBean> newguestList;
    public String UserGroups;

    public String getDefaultWan() {
        return defaultWan;
    }

    public int getBoundqq() {
        return boundqq;
    }

    public int getBoundwx() {
        return boundwx;
    }

    public int getMaxPayNew() {
        return maxPayNew;
    }

    public String getMaxConnect() {
        return maxConnect;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getAlias() {
        return alias;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public String getUsername() {
        return username;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getRamname() {
        return ramname;
    }

    public String getUserstoragesize() {
        return userstoragesize;
    }

    public String getEmail() {
        return email;
    }

    public List<NewguestListBean> getNewguestList() {
        return newguestList;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getUserGroups() {
        return UserGroups;
    }

    public int getIsram() {
        return isram;
    }

    /**
     * isram is an int, read through getIsram and written through setIsram.
     */
    public int isram;

    public void setMaxConnect(String maxConnect) {
        this.maxConnect = maxConnect;
    }

    public void setMaxPayNew(int maxPayNew) {
        this.maxPayNew = maxPayNew;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBoundqq(int boundqq) {
        this.boundqq = boundqq;
    }

    public void setBoundwx(int boundwx) {
        this.boundwx = boundwx;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setRamname(String ramname) {
        this.ramname = ramname;
    }

    public void setUserGroups(String userGroups) {
        UserGroups = userGroups;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public void setUserstoragesize(String userstoragesize) {
        this.userstoragesize = userstoragesize;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setIsram(int isram) {
        this.isram = isram;
    }

    public void setNewguestList(List<NewguestListBean> newguestList) {
        this.newguestList = newguestList;
    }
}
