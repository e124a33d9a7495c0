package com.zalverio.telribex.bean;

/**
 * Customer service contacts from the contactus call.
 */
public class ContactInfo extends BaseBean {
    public String email;
    public String phone;
    public String qq;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }
}
