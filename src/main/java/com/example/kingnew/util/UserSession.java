/*
 * Session state for the whole process, kept in static fields. currentStore starts as a blank
 * store, so it is not null before anyone sets it.
 */
package com.example.kingnew.util;

import com.example.kingnew.javabean.StoreBean;

public class UserSession {
    public static String userId;
    public static String storeId;
    public static String reportCompanyId;
    public static StoreBean currentStore = new StoreBean("", "", "", "");
}
