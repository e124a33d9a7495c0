/*
 * Describes one module entry whose field names match its JSON keys in snake_case, so Gson fills
 * them without annotations except for the package key. Callers read the entry through the public
 * fields or the getters. Most fields also have setters, though customized_icon, iconurl and
 * package_id have only getters. allow_upgrade is a list of strings that stays null when the key is
 * absent.
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleBean extends BaseBean {

    public String feature;
    public String iconurl;
    public String module_name;
    public String description;
    public String customized_icon;
    public String module;
    /**
     * An int, unlike the neighbouring String fields, so a missing key leaves it at 0.
     */
    public int feature_support;
    public String mark_text;
    public String mark_bg_color;
    public String module_tag;
    public String productid;

    /**
     * package is a reserved word in Java and cannot name a field, so the JSON key package is
     * mapped onto packageX.
     */
    @SerializedName("package")
    public String packageX;
    public String module_type;
    public String package_id;
    public String package_name;
    public String package_type;
    /**
     * getAllow_upgrade returns this same list reference, so changes a caller makes through it show
     * up in the bean.
     */
    public List<String> allow_upgrade;

    public List<String> getAllow_upgrade() {
        return allow_upgrade;
    }

    public String getCustomized_icon() {
        return customized_icon;
    }

    public String getDescription() {
        return description;
    }

    public String getFeature() {
        return feature;
    }

    public int getFeature_support() {
        return feature_support;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getMark_bg_color() {
        return mark_bg_color;
    }

    public String getMark_text() {
        return mark_text;
    }

    public String getModule() {
        return module;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_tag() {
        return module_tag;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_type() {
        return package_type;
    }

    public String getProductid() {
        return productid;
    }

    public void setAllow_upgrade(List<String> allow_upgrade) {
        this.allow_upgrade = allow_upgrade;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setFeature_support(int feature_support) {
        this.feature_support = feature_support;
    }

    public void setMark_bg_color(String mark_bg_color) {
        this.mark_bg_color = mark_bg_color;
    }

    public void setMark_text(String mark_text) {
        this.mark_text = mark_text;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_tag(String module_tag) {
        this.module_tag = module_tag;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    /**
     * Writes the field that Gson maps to the JSON key package, so a later toJson emits it under
     * package, not packageX.
     */
    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
