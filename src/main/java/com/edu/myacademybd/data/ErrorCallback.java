/*
 * Single-method listener for failure messages, which may be null.
 */
package com.edu.myacademybd.data;

public interface ErrorCallback {
    void onError(String message);
}
