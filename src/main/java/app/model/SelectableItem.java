/*
 * Base item carrying two independent flags, selected and owned, both false initially, read and
 * written through plain accessors.
 */
package app.model;

public class SelectableItem {
    public boolean isSelected = false, owned = false;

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
        this.isSelected = selected;
    }
}
