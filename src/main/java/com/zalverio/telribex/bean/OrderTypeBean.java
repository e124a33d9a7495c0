package com.zalverio.telribex.bean;

/**
 * A named choice in a picker list: the text shown and the type number it stands for.
 */
public class OrderTypeBean extends BaseBean {
    public String typeName;
    public int type;

    public OrderTypeBean(String typeName, int type) {
        this.typeName = typeName;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
