/*
 * Key for one list group: a module and a tag, plus an enable flag and an isCustom flag. Both
 * constructors set enable to true. Only the three-argument constructor sets isCustom, which
 * otherwise stays false. After construction, enable has the only setter.
 */
package com.zalverio.telribex.bean;

public class ListKeyBean extends BaseBean {
    public String module;
    public String tag;
    public boolean enable;
    public boolean isCustom = false;

    public ListKeyBean(String module, String tag) {
        this.module = module;
        this.tag = tag;
        this.enable = true;
    }

    public ListKeyBean(String module, String tag, boolean isCustom) {
        this.module = module;
        this.tag = tag;
        this.enable = true;
        this.isCustom = isCustom;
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

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * The text form leaves out isCustom.
     */
    @Override
    public String toString() {
        return "ListKeyBean{" +
                "module='" + module + '\'' +
                ", tag='" + tag + '\'' +
                ", enable=" + enable +
                '}';
    }
}
