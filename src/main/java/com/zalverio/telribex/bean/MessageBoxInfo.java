/*
 * Holds one message-box entry read from JSON by Gson. @SerializedName maps the lowercase keys
 * linkurl, showtimes and enddate onto camelCase fields, and every other field takes its key from
 * its own name. The public fields and the bean accessors reach the same state. isSelect is extra
 * per-instance state that the 14-argument constructor leaves false. clone gives a field-by-field
 * copy, so a caller can change a copy's fields without touching the original.
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

public class MessageBoxInfo extends BaseBean implements Cloneable{

    public int id;
    public String title;
    public String body;
    /**
     * Without this annotation Gson would look for the key linkUrl and leave the field null when
     * the JSON spells it linkurl.
     */
    @SerializedName("linkurl")
    public String linkUrl;
    @SerializedName("showtimes")
    public int showTimes;
    public String displayTime;
    public String date;
    @SerializedName("enddate")
    public String endDate;
    public int status;
    public int delete;
    public int hasShowTimes;
    public String username;
    public int hasRead;
    public String reserved;
    /**
     * Not transient, so Gson writes it out under the key isSelect whenever an instance is
     * serialized; no constructor takes it, and it starts false.
     */
    public boolean isSelect;

    public MessageBoxInfo() {
    }

    /**
     * Parameters follow field order and set every field except isSelect, which keeps its default
     * of false.
     */
    public MessageBoxInfo(int id, String title, String body, String linkUrl, int showTimes, String displayTime,String date,String endDate, int status, int delete, int hasShowTimes, String username, int hasRead, String reserved) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.linkUrl = linkUrl;
        this.showTimes = showTimes;
        this.displayTime = displayTime;
        this.date = date;
        this.endDate = endDate;
        this.status = status;
        this.delete = delete;
        this.hasShowTimes = hasShowTimes;
        this.username = username;
        this.hasRead = hasRead;
        this.reserved = reserved;
    }

    /**
     * Delegates to Object.clone, which copies each field's value; String references are shared
     * between the copy and the original, which is harmless because String is immutable. Since the
     * class implements Cloneable the exception is not raised for that reason, but callers still
     * have to catch or declare it.
     */
    @Override
    public MessageBoxInfo clone() throws CloneNotSupportedException {
        return (MessageBoxInfo) super.clone();
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public int getDelete() {
        return delete;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getHasRead() {
        return hasRead;
    }

    public int getHasShowTimes() {
        return hasShowTimes;
    }

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getReserved() {
        return reserved;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public void setHasShowTimes(int hasShowTimes) {
        this.hasShowTimes = hasShowTimes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    /**
     * The parameter is named select while the field is isSelect, so the assignment needs no this
     * prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Lists all fifteen fields in declaration order and wraps the String ones in quotes, so a null
     * String prints as 'null'.
     */
    @Override
    public String toString() {
        return "MessageBoxInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", showTimes=" + showTimes +
                ", displayTime='" + displayTime + '\'' +
                ", date='" + date + '\'' +
                ", endDate='" + endDate + '\'' +
                ", status=" + status +
                ", delete=" + delete +
                ", hasShowTimes=" + hasShowTimes +
                ", username='" + username + '\'' +
                ", hasRead=" + hasRead +
                ", reserved='" + reserved + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
