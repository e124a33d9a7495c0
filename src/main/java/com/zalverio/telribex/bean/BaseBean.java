/*
 * Gives each bean that extends it owned and selected flags, both false at creation, with a getter
 * and setter for each.
 */
package com.zalverio.telribex.bean;

public class BaseBean {

    public boolean owned = false;

    public boolean isSelected = false;

    public boolean isOwned() {
        return owned;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
