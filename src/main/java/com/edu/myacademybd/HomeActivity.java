/*
 * Main screen after login: a toolbar with the user's picture and name from UserPrefs, a drawer
 * list built from the drawer_item titles paired with drawerIcons, and a content frame. A drawer
 * tap passes through DrawerItemClickListener, which updates the shared title bar, then selectItem,
 * which either builds a native fragment or a WebFeatureFragment for a page number; both replace
 * contentF and go on the back stack. Logout, from the profile menu or the last drawer row, clears
 * the "myAcademyShare" preferences and opens LoginActivity. Back first steps back in the web
 * feature's page history, then opens the drawer and arms a two-second window in which another back
 * offers to exit.
 */
package com.edu.myacademybd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.edu.myacademybd.Adapter.DrawerAdapter;
import com.edu.myacademybd.Fragments.ChildCornerFragment;
import com.edu.myacademybd.Fragments.ComingSoonFragment;
import com.edu.myacademybd.Fragments.DashboardFragment;
import com.edu.myacademybd.Fragments.DigitalBookFragment;
import com.edu.myacademybd.Fragments.ModelTestFragment;
import com.edu.myacademybd.Fragments.QuizFragment;
import com.edu.myacademybd.Fragments.VideoDocFragment;
import com.edu.myacademybd.Fragments.WebFeatureFragment;
import com.edu.myacademybd.model.IdName;
import com.edu.myacademybd.util.AppUrls;
import com.edu.myacademybd.util.UserPrefs;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    private Toolbar          toolbar;
    private ImageView profileImage;
    private DrawerLayout     drawerLayout;
    private NavigationView   navigationView;
    private ActionBarDrawerToggle drawerToggle;
    private ListView         drawerList;
    private ArrayList<IdName> drawerItems;
    private IdName drawerItem;
    private DrawerAdapter drawerAdapter;

    /**
     * Created in onCreate; supplies the user id, name, image path and user type, where type "2" is
     * the teacher type that unlocks drawer row 2.
     */
    public UserPrefs session;

    FragmentManager               fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;

    String[] drawerTitles;
    /**
     * titleView and titleLayout are static and reassigned in initViews, so they point at the views
     * of the most recently created HomeActivity; its onDestroy clears them.
     */
    public static TextView titleView;
    /**
     * Filled from the session in onCreate and readable from other classes through the class.
     */
    public static String   displayName;
    public static String   userId;
    public static String   profileImageUrl;
    TextView nameTextView;
    public static LinearLayout titleLayout;
    FrameLayout contentFrame;
    /**
     * True only during the two seconds after a back press opened the drawer; a second back in that
     * window shows the exit dialog.
     */
    boolean backPressedOnce;
    /**
     * Read in parallel with drawerTitles, so the drawer_item array must have no more entries than
     * these 22 icons; the last icon belongs to the logout row at position 21.
     */
    public final Integer[] drawerIcons = { R.drawable.left_dashboard, R.drawable.left_child_corner, R.drawable.left_teacher_question, R.drawable.left_study_table,
            R.drawable.left_digital_book, R.drawable.left_mode_test, R.drawable.left_video_document, R.drawable.left_quiz, R.drawable.left_university,
            R.drawable.left_bangla_pronounce, R.drawable.left_learn_english, R.drawable.left_vocabulary,
            R.drawable.left_recent_event, R.drawable.left_bcs, R.drawable.left_army, R.drawable.left_nevy, R.drawable.left_air_force,
            R.drawable.left_issb, R.drawable.left_alap, R.drawable.left_opinion, R.drawable.left_condition, R.mipmap.nav_logout };



    private Context context;

    /**
     * Page number handed to WebFeatureFragment; 0 means no web page, and selectItem commits a web
     * fragment only when it is non-zero.
     */
    int pendingPage = 0;
    int lastIndex = 0;
    private Boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        session = new UserPrefs(this);
        // Must run before setSupportActionBar and the drawer loop, because it fetches the toolbar
        // and the drawerTitles array they use.
        initViews();
        drawerItems = new ArrayList<>();
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // Ties the toolbar's navigation icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        //set user profile data from session
        userId = session.getUserId();
        displayName = session.getUserName();
        // Full image address is the base URL plus the stored path; it is only loaded when the path
        // is non-empty, showing main_profile_icon if loading fails.
        profileImageUrl = AppUrls.baseUrl+session.getImageUrl();
        nameTextView.setText(displayName);

        if(!session.getImageUrl().equals("")){

            Picasso.with(context).load(profileImageUrl).error(R.drawable.main_profile_icon).into(profileImage);
        }


        // The profile menu offers two actions: the profile entry opens ProfileActivity with title
        // "Profile" and id 2, the logout entry asks for confirmation first.
        profileImage.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick ( View view ) {
                PopupMenu popup = new PopupMenu(context,view);

                popup.inflate(R.menu.menu_main);
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.profile) {
                            Intent intent = new Intent(HomeActivity.this, ProfileActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("title","Profile");
                            intent.putExtra("id",2);
                            startActivity(intent);

                        } else if (id == R.id.logout) {
                            showLogoutDialog();
                        }
                        return true;
                    }
                });
            }
        } );

        // Builds one drawer row per title, pairing title i with icon i.
        for(int i = 0; i < drawerTitles.length; i++)
        {
            drawerItem = new IdName( drawerIcons[i], drawerTitles[i]);
            drawerItems.add( drawerItem );
        }
        drawerAdapter = new DrawerAdapter( context, drawerItems );
        drawerList.setAdapter(drawerAdapter);

        drawerList.setOnItemClickListener( new DrawerItemClickListener() );

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // content, so the dashboard is not added again; the stored back-press value is reset to
        // "0".
        if (savedInstanceState == null) {
            selectItem(0);
            session.setBackPress("0");
        }
    }


    /**
     * The dialog cannot be cancelled, so the user must answer Yes or No.
     */
    private void showLogoutDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Logout");
        builder.setIcon(R.mipmap.app_logo);
        builder.setMessage("Do you want to logout ?");
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences prefs = context.getSharedPreferences("myAcademyShare", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Removes every key in the "myAcademyShare" file; apply and commit both write the
                // cleared state.
                editor.clear();
                editor.apply();
                editor.commit();

                Intent i = new Intent(HomeActivity.this, LoginActivity.class);
                // CLEAR_TOP together with finish keeps this screen from remaining behind the login
                // screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Besides plain lookups this reassigns the static titleView and titleLayout, so other classes
     * see this instance's views.
     */
    private void initViews() {
        contentFrame=(FrameLayout)findViewById(R.id.contentF);
        toolbar               = (Toolbar) findViewById(R.id.toolbar);
        profileImage          = (ImageView) findViewById(R.id.profileImageView);
        titleView             = (TextView) findViewById(R.id.titleTextView);
        drawerLayout          = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView        = (NavigationView) findViewById(R.id.nav_view);
        drawerList            = (ListView) findViewById(R.id.drawerListView);
        drawerTitles          = getResources().getStringArray(R.array.drawer_item);
        titleLayout           = (LinearLayout) findViewById(R.id.titleLayout);
        nameTextView          = (TextView) findViewById(R.id.nameTextView);



    }

    @Override
    protected void onDestroy() {
        // Clears the statics only if they still point at this activity's own views, so a newer
        // HomeActivity that has since replaced them keeps its views.
        if (titleLayout == findViewById(R.id.titleLayout)) {
            titleView = null;
            titleLayout = null;
        }
        super.onDestroy();
    }

    public class DrawerItemClickListener implements ListView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the dashboard, which shows no title bar.
            if (position==0){

                titleLayout.setVisibility(View.GONE);
            }else{

                // Position 21 only opens the logout dialog, and position 2 opens nothing for a
                // non-teacher, so the title bar keeps the title and visibility it had.
                if (position!=21 && (position!=2 || session.getUserType().equals("2"))) {
                    titleLayout.setVisibility(View.VISIBLE);
                    titleView.setText(drawerItems.get(position).getName());
                }
            }
            // The title bar is updated before the content changes, and selectItem decides what is
            // shown.
            selectItem( position);
        }
    }

    /**
     * Maps a drawer row to content: rows 0, 1, 4 to 7, 10, 12 and 20 build native fragments; rows
     * 2, 3, 8, 9, 11 and 13 to 19 set a page number for WebFeatureFragment; row 21 starts logout.
     * For example row 13 sets pendingPage to 9, so WebFeatureFragment(9) replaces the content.
     * Rows above 21 match no case and commit only if an earlier selection left pendingPage
     * non-zero.
     */
    public void selectItem(int position) {

        // This local shadows the field, which only ever receives a WebFeatureFragment.
        Fragment fragment=null;
        // Set to false for a non-teacher on row 2 and for the logout row, which stops a web
        // fragment from being committed with a page number left over from an earlier selection.
        boolean slectIndex = true;

        switch (position){
            case 0:
                fragment = new DashboardFragment();
                break;

            case 1:
                fragment = new ChildCornerFragment();
                break;

            case 2:

                if (session.getUserType().equals("2")){
                    pendingPage = 24;
                }else{
                    fragment = null;
                    Toast.makeText(context,"You are not Teacher! This option only for teacher." ,Toast.LENGTH_SHORT).show();
                    slectIndex = false;
                }

                break;

            case 3:
                pendingPage = 2;
                break;

            case  4:
                fragment = new DigitalBookFragment();
                break;

            case 5:
                fragment = new ModelTestFragment();
                break;

            case 6:
                fragment = new VideoDocFragment();
                break;
            case 7:
                fragment = new QuizFragment();
                break;

            case  8:
                pendingPage = 1;
                break;

            case 9:
                pendingPage = 21;
                break;

            case 10:
                fragment = new ComingSoonFragment();
                break;

            case 11:
                pendingPage = 22;
                break;

            case  12:
                fragment = new ComingSoonFragment();
                break;

            case 13:
                pendingPage = 9;
                break;

            case  14:
                pendingPage = 10;
                break;

            case  15:
                pendingPage = 11;
                break;

            case  16:
                pendingPage = 12;
                break;

            case  17:
                pendingPage = 13;
                break;

            case 18:
                pendingPage = 25;
                break;

            case 19:
                pendingPage = 17;
                break;

            case 20:
                fragment = new ComingSoonFragment();
                break;

            case 21:
                showLogoutDialog();
                slectIndex = false;
                break;

        }

        if (fragment==null){

            // The fragment object is created even when nothing is committed; it is shown only with
            // a non-zero page and an allowed selection.
            this.fragment = new WebFeatureFragment(pendingPage);
            if (pendingPage!=0&&slectIndex) {
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contentF, this.fragment).addToBackStack(null).commit();
                // The drawer closes only when content was committed, so after a refused or logout
                // selection it stays open.
                drawerLayout.closeDrawer(navigationView);
            }
        }else{
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.contentF, fragment).addToBackStack(getClass().getSimpleName()).commit();
            drawerLayout.closeDrawer(navigationView);
        }
    }


    /**
     * Order matters: web history is used first, the exit dialog only in the armed window,
     * otherwise the drawer opens. Example with no web history: the first press opens the drawer
     * and arms the window, a second press within 2000 ms shows Exit, and after 2 s the next press
     * opens the drawer again. The superclass handler is never called, so leaving is only through
     * the dialog's Yes.
     */
    @Override
    public void onBackPressed()
    {
                /* WebView Back Handle */
        if (WebFeatureFragment.webView != null && WebFeatureFragment.webView.canGoBack()==true) {
            WebFeatureFragment.webView.goBack();
        }
                /*App Exit*/
        else  if (backPressedOnce)
        {

            // "No" has no listener, so it only dismisses the dialog.
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setIcon(R.mipmap.app_logo)
                            .setTitle("Exit")
                            .setMessage("Do You Want to Exit?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    finish();
                                }

                            })
                            .setNegativeButton("No",null)
                            .show();

        }

                /*Drawer Handle*/
        else
        {
            if (!drawerLayout.isDrawerOpen(Gravity.START))
                drawerLayout.openDrawer(Gravity.START);
            backPressedOnce = true;
            // The Handler posts to the main thread, so backPressedOnce is reset on the same thread
            // that reads it.
            if (getApplicationContext()!=null)
                new Handler().postDelayed(new Runnable() {

                    @Override

                    public void run() {

                        backPressedOnce = false;

                    }

                }, 2000);
        }
    }
}
