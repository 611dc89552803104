package com.example.kingnew.util;

import com.example.kingnew.javabean.StoreBean;

/**
 * The signed-in user and store.
 */
public class UserSession {
    public static String userId;
    public static String storeId;
    public static String reportCompanyId;
    public static StoreBean currentStore = new StoreBean("", "", "", "");
}
