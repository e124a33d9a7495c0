/*
 * Describes one device feature for display: icon and name resource ids, an optional name string,
 * description, label, product id and a feature value. The constructors chain, each longer one
 * delegating to a shorter one and then setting its extra fields. getFeatureIcon and getFeatureId
 * map the feature value to drawable resources. getUrl builds a help page address from the
 * lower-cased label.
 */
package com.zalverio.telribex.bean;

import android.content.Context;
import android.text.TextUtils;

import com.microvirt.telribex.R;

import app.model.SelectableItem;

public class FeatureInfo extends SelectableItem {

    public int iconId;

    public String productid;

    public String description;

    /**
     * Holds a string resource id, not text. getRealName passes it to Context.getString when
     * module_name_str is empty.
     */
    public int module_name;

    public int feature;

    public int disabled;

    /**
     * Stored by setFeatureId, but getFeatureId never reads it; that getter derives its result from
     * feature instead.
     */
    public int featureId;

    public int featureIcon;

    public String label;

    public String module_name_str;

    /**
     * Sets the inherited owned and isSelected fields and always starts unselected. module_name
     * stays 0 and label stays null until set.
     */
    public FeatureInfo(int iconId, boolean owned) {
        super();
        this.iconId = iconId;
        this.owned = owned;
        this.isSelected = false;
    }

    public FeatureInfo(int iconId, int module_name, boolean owned) {
        this(iconId, owned);
        this.module_name = module_name;
    }

    public FeatureInfo(int iconId, int module_name, boolean owned, String description, String label) {
        this(iconId, module_name, owned);
        this.description = description;
        this.label = label;
    }

    public FeatureInfo(int iconId, int module_name, boolean owned, String description, String label, int feature) {

        this(iconId, module_name, owned, description, label);
        // Goes through setFeature, so any logic added to that setter also applies at construction.
        setFeature(feature);
    }

    public FeatureInfo(int iconId, int module_name, boolean owned, String description, String label, int feature, String module_name_str) {
        this(iconId, module_name, owned, description, label, feature);
        this.module_name_str = module_name_str;
    }

    /**
     * Unlike the chained constructors, this one lets the caller choose the initial selection
     * state.
     */
    public FeatureInfo(int iconId, boolean owned, boolean select) {
        super();
        this.iconId = iconId;
        this.owned = owned;
        this.isSelected = select;
    }

    public String getDescription() {
        return description;
    }

    public int getDisabled() {
        return disabled;
    }

    public int getFeature() {
        return feature;
    }

    /**
     * The nine values from 1 to 256 each map to an enabled-state mipmap. Any other value falls
     * back to the gms upgrade selector drawable, including 0 or a combination such as 3.
     */
    public int getFeatureIcon() {
        // feature is a single bit flag
        switch (feature) {
            case 1:
                return R.mipmap.feature_gms_enable;
            case 2:
                return R.mipmap.feature_plugin_enable;
            case 4:
                return R.mipmap.feature_random_enable;
            case 8:
                return R.mipmap.feature_position_enable;
            case 16:
                return R.mipmap.feature_root_enable;
            case 32:
                return R.mipmap.feature_camera_enable;
            case 64:
                return R.mipmap.feature_adb_enable;
            case 128:
                return R.mipmap.feature_script_enable;
            case 256:
                return R.mipmap.feature_audio_enable;
            default:
                return R.drawable.upgrade_gms_selector;
        }
    }

    /**
     * Covers the same nine values as getFeatureIcon but returns upgrade selector drawables. An
     * unknown value gives the same gms selector as a value of 1.
     */
    public int getFeatureId() {
        switch (feature) {
            case 1:
                return R.drawable.upgrade_gms_selector;
            case 2:
                return R.drawable.upgrade_xposed_selector;
            case 4:
                return R.drawable.upgrade_random_selector;
            case 8:
                return R.drawable.upgrade_gps_selector;
            case 16:
                return R.drawable.upgrade_root_selector;
            case 32:
                return R.drawable.upgrade_camera_selector;
            case 64:
                return R.drawable.upgrade_adb_selector;
            case 128:
                return R.drawable.upgrade_script_selector;
            case 256:
                return R.drawable.upgrade_audio_selector;
            default:
                return R.drawable.upgrade_gms_selector;
        }
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * Throws NullPointerException when label was never set, as happens after the three shortest
     * constructors. toLowerCase uses the default locale.
     */
    public String getLabel() {
        return label.toLowerCase();
    }

    public int getModule_name() {
        return module_name;
    }

    public String getModule_name_str() {
        return module_name_str;
    }

    public String getProductid() {
        return productid;
    }

    /**
     * Prefers the explicit string. When it is null or empty, the resource id is resolved instead,
     * and Context.getString throws if module_name is still 0.
     */
    public String getRealName(Context context) {
        if (TextUtils.isEmpty(module_name_str)) {
            return context.getString(module_name);
        }
        return module_name_str;
    }

    /**
     * Relies on getLabel, so it fails the same way when label is null. A label of "GMS" ends the
     * address with "#gms".
     */
    public String getUrl() {
        return "https://www.vendor.example/help/faq-detail.html#" + getLabel();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public void setFeatureId(int featureId) {
        this.featureId = featureId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setModule_name(int module_name) {
        this.module_name = module_name;
    }

    public void setModule_name_str(String module_name_str) {
        this.module_name_str = module_name_str;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    @Override
    public String toString() {
        // label and module_name_str are left out of this text.
        return "FeatureInfo{" +
                "iconId=" + iconId +
                ", owned=" + owned +
                ", isSelected=" + isSelected +
                ", productid='" + productid + '\'' +
                ", description='" + description + '\'' +
                ", module_name='" + module_name + '\'' +
                ", feature=" + feature +
                ", disabled='" + disabled + '\'' +
                ", featureId=" + featureId +
                '}';
    }
}
