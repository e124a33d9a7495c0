/*
 * Describes one paid licence record: duration, guest uuid, licence string, paid time and subject.
 * All are strings exposed through getters, with no setters and no logic.
 */
package com.zalverio.telribex.bean;

import java.io.Serializable;

public class LisenceRecordBean implements Serializable {
    public String duration;
    public String guestuuid;
    public String lisence;
    public String paid_time;
    public String subject;

    public String getDuration() {
        return duration;
    }

    public String getGuestuuid() {
        return guestuuid;
    }

    public String getLisence() {
        return lisence;
    }

    public String getPaid_time() {
        return paid_time;
    }

    public String getSubject() {
        return subject;
    }
}
