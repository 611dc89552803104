package com.example.kingnew.javabean;

import java.io.Serializable;

/**
 * A store and its place.
 */
public class StoreBean implements Serializable {
    private String name;
    private String province;
    private String city;
    private String county;

    public StoreBean(String name, String province, String city, String county) {
        this.name = name;
        this.province = province;
        this.city = city;
        this.county = county;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}
