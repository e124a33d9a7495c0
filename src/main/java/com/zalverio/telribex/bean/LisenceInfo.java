/*
 * Holds one licence record: its licence string, module, module name, duration, activated and
 * invalid values, the uuid it belongs to, and a matchNumber. All values are strings. Only uuid and
 * matchNumber have setters; the rest are set directly on the public fields and read through
 * getters.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;

public class LisenceInfo implements Serializable {
    public String activated;
    public String duration;
    public String invalid;
    public String lisence;
    public String module;
    public String module_name;
    public String uuid;
    public String matchNumber;

    public void setMatchNumber(String matchNumber) {
        this.matchNumber = matchNumber;
    }

    public String getMatchNumber() {
        return matchNumber;
    }

    public String getActiwated() {
        return activated;
    }

    public String getDuration() {
        return duration;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getLisence() {
        return lisence;
    }

    public String getModule() {
        return module;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
