/*
 * Writes flags into the app's default SharedPreferences, the same store that
 * PreferenceManager.getDefaultSharedPreferences reads. apply saves in the background.
 */
package com.example.kingnew.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SpUtils {
    private final SharedPreferences preferences;

    public SpUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
