/*
 * Describes one recharge package offered for selection. It holds a name, prices, a description, a
 * duration and marker styling, all as Strings, on top of whatever state SelectableItem supplies.
 * checked and enable are string flags that start as "0" and "1" and keep those values until a
 * setter or a field write changes them. Serializable lets an instance be passed whole wherever
 * Java serialization is used.
 */
package com.zalverio.telribex.bean;

import app.model.SelectableItem;

import java.io.Serializable;

/**
 * Java serialization writes SelectableItem's own fields only if SelectableItem is itself
 * Serializable; otherwise, on reading, they are set by its no-argument constructor.
 */
public class RechargeInfo extends SelectableItem implements Serializable {

    public String name;
    /**
     * price and realPrice are separate Strings, and nothing here derives one from the other or
     * from calc, so each has to be filled on its own.
     */
    public String price;
    public String description;
    public String mark_text;
    public String mark_text_color;
    public String mark_bg_color;
    public String duration;
    /**
     * Being Strings, these flags need equals for comparison; == against a literal such as "1" may
     * not match a value read from input.
     */
    public String checked = "0";
    public String enable = "1";
    public String calc;
    public String realPrice;
    public String markid;

    public String getCalc() {
        return calc;
    }

    public String getChecked() {
        return checked;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getEnable() {
        return enable;
    }

    public String getMark_bg_color() {
        return mark_bg_color;
    }

    public String getMark_text() {
        return mark_text;
    }

    public String getMark_text_color() {
        return mark_text_color;
    }

    public String getMarkid() {
        return markid;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setCalc(String calc) {
        this.calc = calc;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setMark_bg_color(String mark_bg_color) {
        this.mark_bg_color = mark_bg_color;
    }

    public void setMark_text(String mark_text) {
        this.mark_text = mark_text;
    }

    public void setMark_text_color(String mark_text_color) {
        this.mark_text_color = mark_text_color;
    }

    public void setMarkid(String markid) {
        this.markid = markid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    /**
     * Lists only this class's twelve fields; state held by SelectableItem does not appear.
     */
    @Override
    public String toString() {
        return "RechargeInfo{" +
                "name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", description='" + description + '\'' +
                ", mark_text='" + mark_text + '\'' +
                ", mark_text_color='" + mark_text_color + '\'' +
                ", mark_bg_color='" + mark_bg_color + '\'' +
                ", duration='" + duration + '\'' +
                ", checked='" + checked + '\'' +
                ", enable='" + enable + '\'' +
                ", calc='" + calc + '\'' +
                ", realPrice='" + realPrice + '\'' +
                ", markid='" + markid + '\'' +
                '}';
    }
}
