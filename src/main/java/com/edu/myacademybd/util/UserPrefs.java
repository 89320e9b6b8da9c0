/*
 * Wraps the private myAcademyShare preferences file that holds the device id, the logged-in user's
 * details and a back-press value. Each setter writes through an editor and calls both apply and
 * commit on it. Getters return an empty string when a key was never written, or false for the
 * login status.
 */
package com.edu.myacademybd.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
    public Context context;
    private SharedPreferences prefs;

    public UserPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("myAcademyShare", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        return prefs.getString("deviceId", "");
    }

    public void setDeviceId(String deviceId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("deviceId", deviceId);
        editor.apply();
        // apply queues the write in the background, and commit then writes to disk synchronously,
        // blocking the calling thread until it finishes.
        editor.commit();
    }

    /**
     * All five values go into one edit; isLoggedIn later reads back the status flag stored here.
     */
    public void saveUser( boolean status,String user_id, String u_name, String url, String u_type){
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("status", status);
        editor.putString("user_id", user_id);
        editor.putString("user_name", u_name);
        editor.putString("image_url", url);
        editor.putString("type", u_type);

        editor.apply();
        editor.commit();

    }

    public String getUserId () {
        return prefs.getString("user_id", "");
    }

    public void setBackPress(String backPress) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("backPress", backPress);
        editor.apply();
        editor.commit();
    }


    public String getUserName () {
        return prefs.getString("user_name", "");
    }


    public String getImageUrl () {
        return prefs.getString("image_url", "");
    }

    public boolean isLoggedIn () {
        return prefs.getBoolean("status", false);
    }

    /**
     * No setter in this class stores token, so this returns whatever was saved under that key, or
     * an empty string.
     */
    public String getToken () {
        return prefs.getString("token", "");
    }

    public String getUserType () {
        return prefs.getString("type", "");
    }

}
