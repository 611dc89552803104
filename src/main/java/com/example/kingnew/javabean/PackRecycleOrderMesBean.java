package com.example.kingnew.javabean;

/**
 * A recycle order's details.
 */
public class PackRecycleOrderMesBean {

    /**
     * A goods line of the order and whether it has been sorted (handleStatus 1).
     */
    public static class GoodsBean extends PackRecycleGoodsBean {
        private int handleStatus;

        public int getHandleStatus() {
            return handleStatus;
        }
    }
}
