package com.example.kingnew.javabean;

/**
 * A goods line of a recycle order.
 */
public class PackRecycleGoodsBean extends HandleOrderDetailBean.HandleTypeListBean {
    private String packItemName;
    private String packItemUnit;

    public String getPackItemName() {
        return packItemName;
    }

    public String getPackItemUnit() {
        return packItemUnit;
    }
}
