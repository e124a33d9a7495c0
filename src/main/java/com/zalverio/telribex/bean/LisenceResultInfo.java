/*
 * Holds the result for a single licence: duration, licence string, module name, name tag, uuid and
 * a type. The TYPE_ constants hold the five type values, and they have the same names as the five
 * lists in LisenceActivateInfo. Every field has a plain getter and setter.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;

public class LisenceResultInfo implements Serializable {

    public String duration;
    public String lisence;
    public String module_name;
    public String name_tag;
    public String type;
    public String uuid;
    /**
     * type is a plain String, so nothing forces it to hold one of these constants; compare it to
     * them with equals.
     */
    public static final String TYPE_SUCCESS = "success";
    public static final String TYPE_ACTIVATED = "activated";
    public static final String TYPE_FAIL = "fail";
    public static final String TYPE_INVALID = "invalid";
    public static final String TYPE_NOSTOCK = "nostock";

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLisence(String lisence) {
        this.lisence = lisence;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setName_tag(String name_tag) {
        this.name_tag = name_tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDuration() {
        return duration;
    }

    public String getLisence() {
        return lisence;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getName_tag() {
        return name_tag;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}
