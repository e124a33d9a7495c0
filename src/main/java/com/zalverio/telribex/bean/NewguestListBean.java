/*
 * Describes one guest group: its id, name and default flag, all as Strings, plus the list of
 * GuestListBean entries it contains. select holds a per-instance selection state that starts
 * false.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes list, so it succeeds only when every element in
 * the list is itself Serializable.
 */
public class NewguestListBean extends BaseBean implements Serializable {

    /**
     * groupid : 10
     * groupname : 测试
     * isdefault : 1
     */

    public String groupid;
    public String groupname;
    public String isdefault;
    public List<GuestListBean> list;
    public boolean select = false;

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public List<GuestListBean> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setList(List<GuestListBean> list) {
        this.list = list;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
