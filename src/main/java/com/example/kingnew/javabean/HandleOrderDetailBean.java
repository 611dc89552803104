/*
 * Holds one goods line of a handled order as Gson fills it. Every field, numbers included, is a
 * string, stays null when its key is absent, and is read only through getters.
 */
package com.example.kingnew.javabean;

public class HandleOrderDetailBean {
    /**
     * Static, so Gson can build it without an outer instance and PackRecycleGoodsBean can extend
     * it.
     */
    public static class HandleTypeListBean {
        private String propertyName;
        private String price;
        private String quantity;
        private String quantityUnit;
        private String weight;
        private String weightUnit;
        private String amount;

        public String getPropertyName() {
            return propertyName;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getQuantityUnit() {
            return quantityUnit;
        }

        public String getWeight() {
            return weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public String getAmount() {
            return amount;
        }
    }
}
