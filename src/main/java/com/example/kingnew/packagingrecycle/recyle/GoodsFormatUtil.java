package com.example.kingnew.packagingrecycle.recyle;

import com.example.kingnew.util.text.TextUtil;

/**
 * The texts of a goods row.
 */
public class GoodsFormatUtil {
    public static String formatPropertyName(String propertyName) {
        return TextUtil.isEmpty(propertyName) ? "" : "属性：" + propertyName;
    }

    /**
     * Price, quantity and weight, each with its unit, leaving out the empty ones.
     */
    public static String formatPriceUnit(String price, String quantity, String quantityUnit, String weight,
                                         String weightUnit) {
        StringBuilder text = new StringBuilder();
        if (!TextUtil.isEmpty(price)) {
            text.append("单价：").append(TextUtil.formatAmount(price)).append("元");
        }
        if (!TextUtil.isEmpty(quantity)) {
            text.append(text.length() > 0 ? "  " : "").append("数量：").append(quantity).append(unit(quantityUnit));
        }
        if (!TextUtil.isEmpty(weight)) {
            text.append(text.length() > 0 ? "  " : "").append("重量：").append(weight).append(unit(weightUnit));
        }
        return text.toString();
    }

    private static String unit(String unit) {
        return TextUtil.isEmpty(unit) ? "" : unit;
    }
}
