/*
 * Fills a profile screen from the values LoginActivity saved in UserPrefs: name, user id, image
 * path and user type. Nothing here asks the server for the text fields. Only the picture is
 * fetched, by Picasso, from the saved path under AppUrls.baseUrl.
 */
package com.edu.myacademybd;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.myacademybd.util.AppUrls;
import com.edu.myacademybd.util.UserPrefs;
import com.squareup.picasso.Picasso;

/**
 * Opened from HomeActivity's profile menu with the toolbar title under "title"; shows the
 * signed-in user saved in UserPrefs.
 */
public class ProfileActivity extends AppCompatActivity {
    private Toolbar   toolbar;
    private ImageView profileImageView;
    private TextView  nameTextView;
    private TextView  mobileTextView;
    private TextView  userTypeTextView;
    private Context   context;

    /**
     * Built in onCreate before the fields are read; every value shown below comes from it.
     */
    public UserPrefs session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        context = this;
        session = new UserPrefs(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        profileImageView = (ImageView) findViewById(R.id.profileImageView);
        nameTextView     = (TextView) findViewById(R.id.nameTextView);
        mobileTextView   = (TextView) findViewById(R.id.mobileTextView);
        userTypeTextView = (TextView) findViewById(R.id.userTypeTextView);

        // The saved image path is joined onto AppUrls.baseUrl. If the load fails, the bundled
        // profile icon is shown instead.
        Picasso.with(context).load(AppUrls.baseUrl + session.getImageUrl()).error(R.drawable.main_profile_icon).into(profileImageView);

        nameTextView.setText(session.getUserName());
        // The user id saved at login is the mobile number.
        mobileTextView.setText(getString(R.string.profile_mobile, session.getUserId()));
        // Type "2" is a teacher; "1" is a student.
        if (session.getUserType().equals("2")) {
            userTypeTextView.setText(R.string.teacher);
        } else if (session.getUserType().equals("1")) {
            // A type other than "1" or "2" leaves the type field as the layout set it.
            userTypeTextView.setText(R.string.student);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This is the up arrow enabled in onCreate; finishing returns to HomeActivity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
