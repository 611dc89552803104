/*
 * Nests GoodsBean, a recycled-goods line with an int handleStatus that is 0 when the key is
 * absent.
 */
package com.example.kingnew.javabean;

public class PackRecycleOrderMesBean {
    public static class GoodsBean extends PackRecycleGoodsBean {
        private int handleStatus;

        public int getHandleStatus() {
            return handleStatus;
        }
    }
}
