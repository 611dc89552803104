/*
 * A recycled-goods line: everything HandleTypeListBean carries, plus the pack item's name and
 * unit.
 */
package com.example.kingnew.javabean;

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
