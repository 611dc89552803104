/*
 * Parsed answer of the report-company request. code and msg decide success, and data holds the
 * store name plus two ints that the preview uses as option keys.
 */
package com.example.kingnew.javabean;

public class ReportCompanyBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String storeName;
        private int storeType;
        private int restrictive;

        public String getStoreName() {
            return storeName;
        }

        public int getStoreType() {
            return storeType;
        }

        public int getRestrictive() {
            return restrictive;
        }
    }
}
