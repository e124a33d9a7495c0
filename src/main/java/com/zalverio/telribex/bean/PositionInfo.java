package com.zalverio.telribex.bean;

/**
 * A device's location as the latitude and longitude texts it reports.
 */
public class PositionInfo extends BaseBean {
    public String latitude;
    public String longitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
