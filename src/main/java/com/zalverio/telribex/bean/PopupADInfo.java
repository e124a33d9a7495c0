package com.zalverio.telribex.bean;

/**
 * The popup ad shown at start; it carries the same image, link and title as ADInfo.
 */
public class PopupADInfo extends ADInfo {
}
