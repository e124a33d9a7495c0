package com.zalverio.telribex.bean;

/**
 * A device-list layout choice; the same named-type pair as OrderTypeBean.
 */
public class LayoutBean extends OrderTypeBean {

    public LayoutBean(String typeName, int type) {
        super(typeName, type);
    }
}
