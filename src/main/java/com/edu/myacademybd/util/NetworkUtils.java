/*
 * Offers two connectivity checks. The static one looks only at the active network, and the
 * instance one scans every network the ConnectivityManager reports for a connected state.
 */
package com.edu.myacademybd.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private Context context;

    public NetworkUtils(Context context) {
        this.context = context;
    }

    //    checking network connectivity
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays null when the connectivity service is unavailable, which makes the method return
        // false.
        NetworkInfo activeNetwork = null;
        if (connectivity != null) {
            activeNetwork = connectivity.getActiveNetworkInfo();
        }
        // All three checks must hold, so a network that is only connecting fails isConnected and
        // true comes back only for a connected, available active network.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() &&
                activeNetwork.isAvailable() &&
                activeNetwork.isConnected() ) {
            return true;
        }
        return false;
    }


    //    checking network connectivity
    public boolean hasConnectedNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Returns true as soon as any network is CONNECTED, so a connected network counts even
            // when it is not the active one.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
