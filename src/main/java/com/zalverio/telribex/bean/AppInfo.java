/*
 * Describes an installed app by name, install path and icon drawable, plus its own select flag,
 * all public with getters and setters.
 */
package com.zalverio.telribex.bean;

import android.graphics.drawable.Drawable;

public class AppInfo extends BaseBean {

    public String name;

    public String installPath;

    public Drawable drawable;

    /**
     * Separate from the isSelected flag inherited from BaseBean; isSelect and setSelect touch only
     * this field, so the two flags can disagree.
     */
    public boolean select = false;

    public Drawable getDrawable() {
        return drawable;
    }

    public String getInstallPath() {
        return installPath;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "name='" + name + '\'' +
                ", installPath='" + installPath + '\'' +
                ", drawable=" + drawable +
                ", select=" + select +
                '}';
    }
}
