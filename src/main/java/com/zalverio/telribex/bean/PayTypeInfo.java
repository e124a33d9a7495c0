/*
 * Describes one payment choice for display: a numeric type, an int icon value, a name, and
 * selected and disabled flags, all given to the single constructor.
 */
package com.zalverio.telribex.bean;

public class PayTypeInfo extends BaseBean {
    public int payType;
    public int payIcon;
    public String payName;
    public boolean selected;
    public boolean disabled;

    public PayTypeInfo(int payType, int payIcon, String payName, boolean selected,boolean disabled) {
        this.payType = payType;
        this.payIcon = payIcon;
        this.payName = payName;
        this.selected = selected;
        this.disabled = disabled;
    }

    public int getPayIcon() {
        return payIcon;
    }

    public String getPayName() {
        return payName;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setPayIcon(int payIcon) {
        this.payIcon = payIcon;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
