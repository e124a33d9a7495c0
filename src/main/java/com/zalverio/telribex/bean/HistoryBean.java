/*
 * Holds one name/value pair, uuname and uuvalue. The constructor sets both and the setters can
 * replace them; there is no other logic.
 */
package com.zalverio.telribex.bean;

public class HistoryBean extends BaseBean {
    public String uuname;
    public String uuvalue;

    public HistoryBean(String uuname, String uuvalue) {
        this.uuname = uuname;
        this.uuvalue = uuvalue;
    }

    public String getUuname() {
        return this.uuname;
    }

    public String getUuvalue() {
        return this.uuvalue;
    }


    public void setUuname(String uuname) {
        this.uuname = uuname;
    }


    public void setUuvalue(String uuvalue) {
        this.uuvalue = uuvalue;
    }


}
