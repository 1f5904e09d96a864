/*
 * Hosts the command screens once a profile is chosen. The drawer swaps fragments into
 * content_frame, the header shows the chosen profile's name and avatar from shared preferences,
 * and sendSMS texts each command. The drawer field is set in onCreate and later used by
 * onNavigationItemSelected and onBackPressed, so neither may run before onCreate. The home
 * fragment is added only on a fresh start, and it is the one fragment tagged "home".
 */
package com.fenrira.waltech_2.Activities;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrira.waltech_2.Fragments.Fragment_about_us;
import com.fenrira.waltech_2.Fragments.Fragment_home;
import com.fenrira.waltech_2.Fragments.Fragment_misc_settings;
import com.fenrira.waltech_2.Fragments.Fragment_phone_no_settings;
import com.fenrira.waltech_2.Fragments.Fragment_profile_settings;
import com.fenrira.waltech_2.Fragments.Fragment_time_settings;
import com.fenrira.waltech_2.Fragments.Fragment_zone_settings;
import com.fenrira.waltech_2.R;

/**
 * Hosts every command screen in content_frame under one toolbar, with a drawer to move between
 * the top screens. The screens send their commands through sendSMS.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle turns the toolbar's navigation button into the drawer opener, and syncState
        // sets its icon to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The header shows the profile chosen in ProfilesActivity.
        SharedPreferences wmPrefs = getSharedPreferences("com.fenrira.waltech_2.Prefs", MODE_PRIVATE);
        View navView = navigationView.getHeaderView(0);
        TextView navName = (TextView) navView.findViewById(R.id.textView10);
        ImageView navImage = (ImageView) navView.findViewById(R.id.imageView10);
        navName.setText(wmPrefs.getString("profileName", ""));
        // Defaults to "p1" when no image name is stored; any other name matches no case and leaves
        // the header image as the layout gives it.
        switch (wmPrefs.getString("profileImageName", "p1")) {
            case "p1":
                navImage.setImageResource(R.drawable.p1);
                break;
            case "p2":
                navImage.setImageResource(R.drawable.p2);
                break;
            case "p3":
                navImage.setImageResource(R.drawable.p3);
                break;
            case "p4":
                navImage.setImageResource(R.drawable.p4);
                break;
            case "p5":
                navImage.setImageResource(R.drawable.p5);
                break;
        }

        // After recreation the fragment manager restores the shown fragment itself, so replacing
        // it here would throw the user back to home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new Fragment_home(), "home")
                    .commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.nav_profile_settings:
                fragment = new Fragment_profile_settings();
                break;
            case R.id.nav_phone_no_settings:
                fragment = new Fragment_phone_no_settings();
                break;
            case R.id.nav_time_settings:
                fragment = new Fragment_time_settings();
                break;
            case R.id.nav_zone_settings:
                fragment = new Fragment_zone_settings();
                break;
            case R.id.nav_misc_settings:
                fragment = new Fragment_misc_settings();
                break;
            case R.id.nav_about_us:
                fragment = new Fragment_about_us();
                break;
            // Any item not listed, the home item included, opens a fresh Fragment_home.
            default:
                fragment = new Fragment_home();
                break;
        }
        // Only the home fragment gets the tag "home", so findFragmentByTag("home") finds it and
        // nothing else. Each choice replaces the current screen without adding a back stack entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, fragment instanceof Fragment_home ? "home" : null)
                .commit();
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only otherwise falls to the default handling,
        // which finishes this activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Texts the command to the panel. Where SEND_SMS is not granted yet, it is asked for and the
     * command is not sent.
     */
    public void sendSMS(String phone, String message) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 goes with the request. The command itself is dropped, so the user
            // must press the button again once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 1);
            return;
        }
        // No sent or delivery intents are given, so nothing reports whether the text went out.
        SmsManager.getDefault().sendTextMessage(phone, null, message, null, null);
    }
}
