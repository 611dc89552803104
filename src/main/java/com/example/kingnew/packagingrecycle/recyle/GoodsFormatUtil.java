/*
 * Builds the display texts of a goods line. A blank value drops its part, and the parts that
 * remain are joined with two spaces.
 */
package com.example.kingnew.packagingrecycle.recyle;

import com.example.kingnew.util.text.TextUtil;

public class GoodsFormatUtil {
    public static String formatPropertyName(String propertyName) {
        return TextUtil.isEmpty(propertyName) ? "" : "属性：" + propertyName;
    }

    public static String formatPriceUnit(String price, String quantity, String quantityUnit, String weight,
                                         String weightUnit) {
        String text = TextUtil.isEmpty(price) ? "" : "单价：" + TextUtil.formatAmount(price) + "元";
        return append(append(text, "数量：", quantity, quantityUnit), "重量：", weight, weightUnit);
    }

    private static String append(String text, String label, String value, String unit) {
        if (TextUtil.isEmpty(value)) {
            return text;
        }
        // Price 0.5 with quantity 20 and unit 个 gives 单价：0.50元  数量：20个. Weight 3.5 kg alone gives
        // 重量：3.5kg with no leading spaces.
        return text + (text.isEmpty() ? "" : "  ") + label + value + (TextUtil.isEmpty(unit) ? "" : unit);
    }
}
