/*
 * Describes one hardware product entry as parsed by Gson from JSON, with renamed keys mapped
 * through @SerializedName (description, ui_color, support_app, module_list). Alongside the parsed
 * data it keeps UI state flags (expand, gameExpand, isShowSupportMode), all defaulting to false.
 * getUiColor parses the ui_color JSON text into a UiColor on first use and caches it in
 * uiColorObj. Equality compares package_name alone.
 */
package com.zalverio.telribex.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HardwareDeviceProduct {
    public String module_name;
    public String module_type;
    public String image_url;
    @SerializedName("description")
    public String package_desc;
    public String package_name;
    public String package_type;
    @SerializedName("ui_color")
    public String uiColor;
    /**
     * Cache for the parsed colour. It stays null until getUiColor parses something, and it is not
     * refreshed if uiColor changes afterwards.
     */
    public UiColor uiColorObj;
    public String customized_icon;
    public String specification;
    @SerializedName("support_app")
    public List<SupportApp> supportApps;
    public boolean isShowSupportMode = false;

    public boolean isShowSupportMode() {
        return isShowSupportMode;
    }

    public void setShowSupportMode(boolean showSupportMode) {
        isShowSupportMode = showSupportMode;
    }

    public boolean expand = false;
    public boolean gameExpand = false;

    @SerializedName("module_list")
    public List<RechargeList> list;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isGameExpand() {
        return gameExpand;
    }

    public void setGameExpand(boolean gameExpand) {
        this.gameExpand = gameExpand;
    }

    public String getCustomized_icon() {
        return customized_icon;
    }

    public void setCustomized_icon(String customized_icon) {
        this.customized_icon = customized_icon;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String imageUrl) {
        this.image_url = imageUrl;
    }

    public String getPackageDesc() {
        return package_desc;
    }

    public void setPackageDesc(String package_desc) {
        this.package_desc = package_desc;
    }

    public String getModuleName() {
        return module_name;
    }

    public void setModuleName(String module_name) {
        this.module_name = module_name;
    }

    public String getModuleType() {
        return module_type;
    }

    public void setModuleType(String module_type) {
        this.module_type = module_type;
    }

    public List<RechargeList> getList() {
        return list;
    }

    public void setList(List<RechargeList> list) {
        this.list = list;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_type() {
        return package_type;
    }

    /**
     * Parses the JSON colour string once and caches the result.
     */
    public UiColor getUiColor() {
        // A cached value is returned first, so a later change to uiColor is not picked up.
        if (uiColorObj != null) {
            return uiColorObj;
        }
        // TextUtils.isEmpty already covers null. For missing or empty text, null is returned and
        // nothing is cached, so each call checks again.
        if (uiColor == null || TextUtils.isEmpty(uiColor)) {
            return null;
        }
        // Gson throws on malformed JSON, and nothing here catches it. If the text is the JSON
        // literal null, the cache stays null and the next call parses again.
        uiColorObj = new Gson().fromJson(uiColor, UiColor.class);
        return uiColorObj;
    }

    @Override
    public String toString() {
        return "HardwareDeviceProduct{" +
                "module_name='" + module_name + '\'' +
                ", module_type='" + module_type + '\'' +
                ", image_url='" + image_url + '\'' +
                ", package_desc='" + package_desc + '\'' +
                ", specification='" + specification + '\'' +
                ", list=" + list +
                '}';
    }

    public String getSpecification() {
        return specification;
    }

    public List<SupportApp> getSupportApps() {
        return supportApps;
    }

    @Override
    public boolean equals(Object obj) {

        // instanceof also rejects null. Only package_name decides equality, and two products whose
        // package names are both null compare equal under TextUtils.equals.
        if (!(obj instanceof HardwareDeviceProduct)) {
            return false;
        }
        return TextUtils.equals(package_name, ((HardwareDeviceProduct) obj).package_name);
    }
}
