package com.zalverio.telribex.bean;

/**
 * One app installed on a device, read from a "package:name###app###code###version" line. Two
 * beans are equal when their package names are.
 */
public class InstalledFileBean extends BaseBean {
    public String packageName;
    public String appName;
    public String versionCode;
    public String versionName;
    public boolean select;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InstalledFileBean)) {
            return false;
        }
        String other = ((InstalledFileBean) o).packageName;
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
