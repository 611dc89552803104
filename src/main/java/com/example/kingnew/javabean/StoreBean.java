/*
 * Store name and place, set only by the constructor. Serializable so it can travel as an Intent
 * extra, as MyStorePlaceActivity reads it under selectBean.
 */
package com.example.kingnew.javabean;

import java.io.Serializable;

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

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}
