/*
 * Carries an error message with a version, user name, message type and a long timestamp, all as
 * public fields.
 */
package com.zalverio.telribex.bean;

public class ErrorMsgBean extends BaseBean {

    public String msg;

    public String version;

    public String username;

    public String msgType;

    public long timeStamp;
}
