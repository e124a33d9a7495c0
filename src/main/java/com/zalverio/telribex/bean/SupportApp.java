/*
 * Holds an icon string and a name, exposed through getters only.
 */
package com.zalverio.telribex.bean;

public class SupportApp {
    public String icon;
    public String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
