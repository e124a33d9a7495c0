/*
 * Holds a script's file name, creation time, running flag and selection flag; the selection
 * accessors override methods declared by BaseBean.
 */
package com.zalverio.telribex.bean;

import java.util.Comparator;

public class ScriptBean extends BaseBean implements Comparator {

    public boolean isRunning = false;
    public String fileName;
    public String createTime;
    public boolean isSelected = false;

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean select) {
        this.isSelected = select;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 for any pair, so a sort using this comparator treats all items as equal; a stable
     * sort such as Collections.sort keeps the input order.
     */
    @Override
    public int compare(Object o1, Object o2) {
        return 0;
    }
}
