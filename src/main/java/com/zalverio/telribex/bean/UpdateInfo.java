/*
 * Holds four strings, ver, url, md5 and info, with plain accessors and a toString that prints all
 * four.
 */
package com.zalverio.telribex.bean;

public class UpdateInfo extends BaseBean {

    /**
     * All fields are public and start null; string concatenation prints "null" in toString for any
     * field not yet set.
     */
    public String ver;
    public String url;
    public String md5;
    public String info;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "ver='" + ver + '\'' +
                ", url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
