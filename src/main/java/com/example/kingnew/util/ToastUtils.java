/*
 * Short toasts with a shared error fallback. init must run before showToast, because showToast
 * uses the stored context; BaseActivity.onCreate does this with the application context.
 * getErrorText returns the message, or the default when the message is null or empty.
 */
package com.example.kingnew.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    public static final String DEFAULT_ERROR = "网络异常，请稍后重试";
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        showMessage(appContext, message);
    }

    public static String getErrorText(String errorMsg, Context context, String defaultText) {
        return TextUtils.isEmpty(errorMsg) ? defaultText : errorMsg;
    }
}
