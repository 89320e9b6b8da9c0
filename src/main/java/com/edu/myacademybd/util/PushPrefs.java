/*
 * Reads the push status from the private pushShare preferences file, returning an empty string
 * when nothing is stored under p_status.
 */
package com.edu.myacademybd.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPrefs {
    public Context context;
    private SharedPreferences prefs;

    public PushPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("pushShare", Context.MODE_PRIVATE);
    }

    public String getPushStatus() {
        return prefs.getString("p_status", "");
    }
}
