/*
 * Describes a client button by label, resource id, operation type, feature index and enabled flag.
 * The setters for the first four return this, so they can be chained. setEnabled returns nothing,
 * so it ends a chain.
 */
package com.zalverio.telribex.bean;

/**
 * 客户端按钮实体类
 */
public class ClientBtnBean extends BaseBean {

    public String name;

    public int resId;

    /**
     * 操作类型
     */
    public int opType;

    /**
     * Stays -1 until setFeatureIndex assigns an index.
     */
    public int featureIndex = -1;

    /**
     * Buttons start enabled.
     */
    public boolean enabled = true;

    public int getFeatureIndex() {
        return featureIndex;
    }

    public String getName() {
        return name;
    }

    public int getOpType() {
        return opType;
    }

    public int getResId() {
        return resId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ClientBtnBean setFeatureIndex(int featureIndex) {
        this.featureIndex = featureIndex;
        return this;
    }

    public ClientBtnBean setName(String name) {
        this.name = name;
        return this;
    }

    public ClientBtnBean setOpType(int opType) {
        this.opType = opType;
        return this;
    }

    public ClientBtnBean setResId(int resId) {
        this.resId = resId;
        return this;
    }

    @Override
    public String toString() {
        // featureIndex and enabled are left out of this text.
        return "ClientBtnBean{" +
                "name='" + name + '\'' +
                ", resId=" + resId +
                ", opType=" + opType +
                '}';
    }
}
