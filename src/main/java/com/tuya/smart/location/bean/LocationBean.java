/*
 * Mutable holder for a position and its place details. It keeps latitude and longitude as doubles,
 * plus country, phone, city, language and address strings. The getters and setters store and
 * return values as given, with no checks. getLocation turns the two coordinates into a platform
 * Location on demand.
 */
package com.tuya.smart.location.bean;

import a.does.not.Exists0;

import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

/**
 * About location default bean.
 */
public class LocationBean implements IBean {
    /**
     * Unset coordinates stay 0.0, so a fresh bean reports latitude 0, longitude 0 rather than an
     * absent value.
     */
    private double lat;
    private double lon;
    private String countryCode;
    private String phoneCode;
    private String countryName;
    private String cityCode;
    private String cityName;
    private String lang;
    private String address;

    static {
        fixHelper.fixfunc(new int[]{11260, 11261, 11262, 11263, 11264, 11265, 11266, 11267, 11268, 11269, 11270, 11271,
                11272, 11273, 11274, 11275, 11276, 11277, 11278, 11279});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public Location getLocation() {
        // Builds a new Location on every call, tagged with the GPS provider name whatever the
        // coordinates' real source. Only latitude and longitude are copied, so the string fields,
        // accuracy and time are not carried. Example: lat 31.2, lon 121.5 gives a Location at
        // those values, and changing that Location later leaves the bean untouched.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lon);
        location.setLatitude(lat);
        return location;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
