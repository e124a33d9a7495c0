package com.zalverio.telribex.bean;

/**
 * Pay request posted on the event bus by the upgrade pages. The meaning of extra1 to extra4
 * depends on the event type.
 */
public class MessagePayEvent extends BaseBean {
    public int eventType;
    public int payType;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;

    public MessagePayEvent(int eventType, int payType) {
        this.eventType = eventType;
        this.payType = payType;
    }

    public int getEventType() {
        return eventType;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public int getPayType() {
        return payType;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
