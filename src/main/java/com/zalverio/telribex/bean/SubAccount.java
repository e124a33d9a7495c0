/*
 * Data holder for one account entry with username, ramname, regdate, alias, iconurl, a string list
 * and ramCtrl, plus a boolean oldStatus that starts false. Accessors read and write the public
 * fields with no checks or copies.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class SubAccount extends BaseBean {

    public String username;
    public String ramname;
    public String regdate;
    public String alias;
    public String iconurl;
    /**
     * Readable through getRamctrl but with no setter here, so it changes only by writing the
     * public field.
     */
    public String ramCtrl;
    public List<String> list;
    public boolean oldStatus = false;

    public boolean isOldStatus() {
        return oldStatus;
    }

    public void setOldStatus(boolean oldStatus) {
        this.oldStatus = oldStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRamname() {
        return ramname;
    }

    public void setRamname(String ramname) {
        this.ramname = ramname;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }


    /**
     * Returns the stored list reference itself, so changes the caller makes are seen by this
     * object.
     */
    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getRamctrl() {
        return ramCtrl;
    }


    /**
     * Labels ramCtrl as "ramctrll" in the output, which matters when searching logs for this
     * field.
     */
    @Override
    public String toString() {
        return "SubAccount{" +
                "username='" + username + '\'' +
                ", ramname='" + ramname + '\'' +
                ", regdate='" + regdate + '\'' +
                ", alias='" + alias + '\'' +
                ", iconurl='" + iconurl + '\'' +
                ", ramctrll='" + ramCtrl + '\'' +
                ", list=" + list +
                ", oldStatus=" + oldStatus +
                '}';
    }
}
