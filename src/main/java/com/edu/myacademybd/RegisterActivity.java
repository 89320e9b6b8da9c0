/*
 * Collects the registration form and posts it as one request; nothing is checked on the device.
 * The user type sent is derived from the spinner position. The device id is read from UserPrefs,
 * where LoginActivity stored it on first launch. Reply fields are read through LoginActivity.text,
 * so absent fields read as empty. The status in the reply decides whether the screen closes.
 */
package com.edu.myacademybd;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.edu.myacademybd.api.ServiceFactory;
import com.edu.myacademybd.util.UserPrefs;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened from LoginActivity. A successful registration shows the server's message and returns
 * there; the server checks the fields and answers any fault with its message.
 */
public class RegisterActivity extends AppCompatActivity {
    private Toolbar  toolbar;
    private EditText nameEditText;
    private EditText mobileEditText;
    private Spinner  userTypeSpinner;
    private EditText classEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private Button   registerButton;
    private Context  context;

    /**
     * Only the device id is read from it here; registering does not sign the user in or save a
     * user.
     */
    public UserPrefs session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        session = new UserPrefs(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        nameEditText            = (EditText) findViewById(R.id.nameEditText);
        mobileEditText          = (EditText) findViewById(R.id.mobileEditText);
        userTypeSpinner         = (Spinner) findViewById(R.id.userTypeSpinner);
        classEditText           = (EditText) findViewById(R.id.classEditText);
        passwordEditText        = (EditText) findViewById(R.id.passwordEditText);
        confirmPasswordEditText = (EditText) findViewById(R.id.confirmPasswordEditText);
        registerButton          = (Button) findViewById(R.id.registerButton);

        // Position 0 is a student (type "1"), position 1 a teacher (type "2").
        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(context, R.array.user_types, android.R.layout.simple_spinner_dropdown_item);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        userTypeSpinner.setAdapter(typeAdapter);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
    }

    private void register() {
        // The position plus one gives the type code. Position 0 sends "1" and position 1 sends
        // "2", the same codes ProfileActivity maps to student and teacher.
        String userType = "" + (userTypeSpinner.getSelectedItemPosition() + 1);

        // Name, mobile and class are trimmed. Both passwords are sent exactly as typed, so the
        // server compares them untouched.
        Call<JsonObject> call = ServiceFactory.create().register(
                nameEditText.getText().toString().trim(),
                mobileEditText.getText().toString().trim(),
                userType,
                classEditText.getText().toString().trim(),
                passwordEditText.getText().toString(),
                confirmPasswordEditText.getText().toString(),
                "register", "android", session.getDeviceId());
        // The callbacks run on the main thread, so the toasts and finish below need no hand-off.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (response.isSuccessful() && body != null) {
                    // The message is shown for every parsed reply, success or refusal, so a
                    // rejected field explains itself without a separate branch.
                    Toast.makeText(context, LoginActivity.text(body, "msg"), Toast.LENGTH_SHORT).show();
                    // Back to LoginActivity, which is still below this one.
                    if (LoginActivity.text(body, "status").equals("1")) {
                        finish();
                    }
                } else {
                    // A non-2xx reply or an empty body shows the HTTP reason phrase and keeps the
                    // form open for another try.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // A transport failure also keeps the form, so the user can press Register again.
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
