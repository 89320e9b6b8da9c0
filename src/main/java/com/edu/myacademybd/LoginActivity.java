/*
 * Signs a user in and hands them on to HomeActivity. onCreate first checks UserPrefs: a saved
 * sign-in skips the form and goes through openHome, which also finishes this activity. Otherwise
 * it stores a device id if none is kept and wires three taps: sign in, register and forgotten
 * password. login posts the credentials through ServiceFactory's service and saves the returned
 * user in UserPrefs before calling openHome. text reads each reply field as a string, with absent
 * or null fields read as empty, and RegisterActivity uses it too.
 */
package com.edu.myacademybd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.myacademybd.api.ServiceFactory;
import com.edu.myacademybd.util.AppUrls;
import com.edu.myacademybd.util.UserPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. A signed-in user goes straight to HomeActivity; anyone else signs in here with
 * mobile number and password.
 */
public class LoginActivity extends AppCompatActivity {
    private Toolbar  toolbar;
    private EditText mobileEditText;
    private EditText passwordEditText;
    private Button   loginButton;
    private TextView registerTextView;
    private TextView forgotPasswordTextView;
    private Context  context;

    /**
     * Built first in onCreate, before anything reads it; it holds the sign-in state, the device id
     * and the saved user.
     */
    public UserPrefs session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        session = new UserPrefs(this);

        // This runs before setContentView, so a signed-in launch never builds the form. The return
        // keeps the view lookups below from running on a layout that was never set.
        if (session.isLoggedIn()) {
            openHome();
            return;
        }

        setContentView(R.layout.activity_login);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mobileEditText         = (EditText) findViewById(R.id.mobileEditText);
        passwordEditText       = (EditText) findViewById(R.id.passwordEditText);
        loginButton            = (Button) findViewById(R.id.loginButton);
        registerTextView       = (TextView) findViewById(R.id.registerTextView);
        forgotPasswordTextView = (TextView) findViewById(R.id.forgotPasswordTextView);

        // The device id is taken once and kept; login and register both send it.
        if (session.getDeviceId().equals("")) {
            // This runs only on a first launch; later launches keep and send the saved value.
            session.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mobile number is trimmed, but the password is sent exactly as typed, so
                // spaces in a password count.
                String mobile = mobileEditText.getText().toString().trim();
                String password = passwordEditText.getText().toString();

                // An empty field stops here with a toast and no request is made. For example, a
                // mobile of "  " trims to "" and is caught.
                if (mobile.equals("") || password.equals("")) {
                    Toast.makeText(context, "Enter mobile number and password", Toast.LENGTH_SHORT).show();
                } else {
                    login(mobile, password);
                }
            }
        });

        registerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, RegisterActivity.class));
            }
        });

        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW hands the reset page to an outside browser rather than showing it in
                // the app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUrls.appUrl + AppUrls.forgetPasswordAppPath)));
            }
        });
    }

    private void login(String mobile, String password) {
        // The fixed "login" and "android" values travel with the device id stored in onCreate.
        // Retrofit's enqueue runs the request off the main thread and delivers the callbacks on
        // the main thread on Android, so the toasts and startActivity below run on the UI thread.
        Call<JsonObject> call = ServiceFactory.create().login(mobile, password, "login", "android", session.getDeviceId());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // A non-2xx reply or an empty body falls to the else branch, which shows the HTTP
                // reason phrase, e.g. "Not Found" for a 404.
                if (response.isSuccessful() && body != null) {
                    // "1" is success; any other status comes with a message to show.
                    if (text(body, "status").equals("1")) {
                        // This saves the signed-in flag, id, name, image path and type that
                        // ProfileActivity later reads back.
                        session.saveUser(true, text(body, "user_id"), text(body, "user_name"),
                                text(body, "image_url"), text(body, "user_type"));
                        openHome();
                    } else {
                        Toast.makeText(context, text(body, "msg"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // Transport failures, such as an unreachable host, land here instead of in
                // onResponse.
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openHome() {
        // finish drops this activity from the back stack, so Back from home does not return to the
        // sign-in form.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * A key that is missing or null reads as an empty string.
     */
    static String text(JsonObject body, String key) {
        // getAsString converts a JSON number to its text, so {"status":1} and {"status":"1"} both
        // give "1".
        JsonElement element = body.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
