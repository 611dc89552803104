/*
 * Blank checks that count whitespace as empty, and money text rounded half up to two decimals.
 * 7.125 gives 7.13, 10 gives 10.00, blank gives 0.00, and text that is not a number comes back
 * unchanged.
 */
package com.example.kingnew.util.text;

import java.math.BigDecimal;

public class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String formatAmount(String amount) {
        if (isEmpty(amount)) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
