package com.symevik.photoeditor.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The effect type that the home screen's tile stores for the editor.
 */
public class AppPrefs {
    private static final String PREFS_NAME = "PhotoEditorPrefs";
    private static final String KEY_TYPE = "Type";
    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setType(String type) {
        preferences.edit().putString(KEY_TYPE, type).apply();
    }

    /**
     * Null until a tile has stored a type.
     */
    public String getType() {
        return preferences.getString(KEY_TYPE, null);
    }
}
