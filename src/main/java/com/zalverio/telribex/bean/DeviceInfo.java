/*
 * Holds one device profile as public fields: identifiers, board, brand, hardware and model names,
 * SIM and operator details, a GMS support flag, two display-name fields and an index. Most fields
 * have a getter and a setter. The selected-flag accessors are overridden from BaseBean but keep
 * the same behaviour. toString lists every field, including both display names.
 */
package com.zalverio.telribex.bean;

public class DeviceInfo extends BaseBean {

    /**
     * android_id, imei and manufacturer start as empty strings, while the other string fields
     * start null. Until they are set, callers and toString see "" rather than null for these
     * three.
     */
    public String android_id = "";
    public String board;
    public String brand;
    public String display_name;
    public String guest_uuid;
    public String hardware;
    public String imei = "";
    public String imsi;
    public String linenum;
    public String mac;
    public String manufacturer = "";
    public String model;
    public String operator_countrycode;
    public String operator_iso;
    public String operator_mcc;
    public String operator_mnc;
    public String operator_network;
    public String simserial;
    /**
     * GMS support is kept as text, not a boolean.
     */
    public String support_gms;
    /**
     * A second display-name field beside display_name. getDisplayName reads this one and
     * getDisplay_name reads the other. Only display_name has a setter.
     */
    public String displayname;

    /**
     * Defaults to 0 until setIndex is called.
     */
    public int index;

    {
        // Runs before any constructor body for each new instance, setting the inherited flag to
        // false, the same value BaseBean already gives it.
        isSelected = false;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public String getBoard() {
        return board;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Reads displayname, not display_name, despite the similar name.
     */
    public String getDisplayName() {
        return displayname;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getGuest_uuid() {
        return guest_uuid;
    }

    public String getHardware() {
        return hardware;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public int getIndex() {
        return index;
    }

    public String getLinenum() {
        return linenum;
    }

    public String getMac() {
        return mac;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOperator_countrycode() {
        return operator_countrycode;
    }

    public String getOperator_iso() {
        return operator_iso;
    }

    public String getOperator_mcc() {
        return operator_mcc;
    }

    public String getOperator_mnc() {
        return operator_mnc;
    }

    public String getOperator_network() {
        return operator_network;
    }

    public String getSimserial() {
        return simserial;
    }

    /**
     * Returns the inherited flag unchanged.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public String getSupport_gms() {
        return support_gms;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setGuest_uuid(String guest_uuid) {
        this.guest_uuid = guest_uuid;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLinenum(String linenum) {
        this.linenum = linenum;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOperator_countrycode(String operator_countrycode) {
        this.operator_countrycode = operator_countrycode;
    }

    public void setOperator_iso(String operator_iso) {
        this.operator_iso = operator_iso;
    }

    public void setOperator_mcc(String operator_mcc) {
        this.operator_mcc = operator_mcc;
    }

    public void setOperator_mnc(String operator_mnc) {
        this.operator_mnc = operator_mnc;
    }

    public void setOperator_network(String operator_network) {
        this.operator_network = operator_network;
    }

    /**
     * Writes the inherited flag directly, just as BaseBean's setter does.
     */
    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSimserial(String simserial) {
        this.simserial = simserial;
    }

    public void setSupport_gms(String support_gms) {
        this.support_gms = support_gms;
    }

    @Override
    public String toString() {
        // Prints both display-name fields, so a difference between display_name and displayname
        // shows in log output.
        return "DeviceInfo{" +
                "android_id='" + android_id + '\'' +
                ", board='" + board + '\'' +
                ", brand='" + brand + '\'' +
                ", display_name='" + display_name + '\'' +
                ", guest_uuid='" + guest_uuid + '\'' +
                ", hardware='" + hardware + '\'' +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", linenum='" + linenum + '\'' +
                ", mac='" + mac + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", operator_countrycode='" + operator_countrycode + '\'' +
                ", operator_iso='" + operator_iso + '\'' +
                ", operator_mcc='" + operator_mcc + '\'' +
                ", operator_mnc='" + operator_mnc + '\'' +
                ", operator_network='" + operator_network + '\'' +
                ", simserial='" + simserial + '\'' +
                ", support_gms='" + support_gms + '\'' +
                ", displayname='" + displayname + '\'' +
                ", index=" + index +
                '}';
    }
}
