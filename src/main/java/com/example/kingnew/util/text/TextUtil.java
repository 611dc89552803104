package com.example.kingnew.util.text;

import java.math.BigDecimal;

public class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * An amount with two decimals; an empty one is 0.00, one that is no number stays as it is.
     */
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
