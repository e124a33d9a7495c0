/*
 * Holds one tab that groups device trees. It has module and tag strings, enable and custom flags,
 * and a list of DataTree entries, each pairing a ListKeyBean group with GuestListBean items.
 * addDevice appends a tree and fills in module and tag only while they are still null, so in
 * practice they come from the first tree added. The custom flag is copied from every tree added,
 * so the last one wins.
 */
package com.zalverio.telribex.bean;

import java.util.ArrayList;
import java.util.List;

public class MallTabBean extends BaseBean {
    public String module;
    public String tag;
    public boolean enable;
    public boolean isCustom = false;
    public List<DataTree<ListKeyBean, GuestListBean>> deviceList = new ArrayList<>();

    /**
     * Adds a device group and takes module, tag and custom flag from it where not yet set.
     */
    public void addDevice(DataTree<ListKeyBean, GuestListBean> dataTree) {
        deviceList.add(dataTree);
        if (module == null) {
            setModule(dataTree.getGroup().getModule());
        }
        if (tag == null) {
            // When tag is still null, the tree must have at least one sub-item, because the first
            // one's module_tag is read.
            setTag(dataTree.getSubItems().get(0).getModule_tag());
        }
        // Runs on every call, so each added tree overwrites isCustom with its group's flag.
        setCustom(dataTree.getGroup().isCustom());
    }

    public String getModule() {
        return module;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "MallTabBean{" +
                "module='" + module + '\'' +
                ", tag='" + tag + '\'' +
                ", enable=" + enable +
                ", deviceList=" + deviceList +
                '}';
    }
}
