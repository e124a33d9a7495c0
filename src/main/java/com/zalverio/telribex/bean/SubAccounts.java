/*
 * Wraps a list of DataBean entries with a msg string and an int rc. DataBean repeats SubAccount's
 * username, ramname, regdate, alias, iconurl and list fields, but has no ramCtrl or oldStatus and
 * does not extend BaseBean.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class SubAccounts extends BaseBean {

    public List<DataBean> data;
    public String msg;
    /**
     * A plain int, so rc reads 0 until it is set.
     */
    public int rc;

    /**
     * data starts null and stays null until set, so callers iterating it must check for null
     * first.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    /**
     * Declared static, so DataBean instances can be created without an enclosing SubAccounts
     * object.
     */
    public static class DataBean {

        public String username;
        public String ramname;
        public String regdate;
        public String alias;
        public String iconurl;
        public List<String> list;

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

        /**
         * Returns the stored list itself rather than a copy, so callers share it with this entry.
         */
        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

    }
}
