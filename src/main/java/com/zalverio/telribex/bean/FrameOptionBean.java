package com.zalverio.telribex.bean;

/**
 * One frame-rate choice in the client's quality list: its label and whether it is chosen.
 */
public class FrameOptionBean extends BaseBean {
    public String text;
    public boolean select;

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }
}
