/*
 * Test helpers that drive Robolectric activities the way a user would: they build activities, type
 * into fields, click by visible text and then flush the main looper so posted work runs. A profile
 * is created on the edit screen and picked from the list, and the intent that the list starts is
 * used to build the home activity. signedIn chains these steps in order: grant the permission,
 * reset SMS, create, then choose. Sent SMS are read and reset through the default SmsManager's
 * shadow.
 */
package com.fenrira.waltech_2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.Activities.ProfileEditActivity;
import com.fenrira.waltech_2.Activities.ProfilesActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/** Drives the app's screens as a user does, for the tests. */
final class Screens {

    private Screens() {
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so work that a click or setup posted has
        // happened before the test checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.fenrira.waltech_2.Prefs", Context.MODE_PRIVATE);
    }

    /** The view under root showing exactly this text. */
    static View withText(View root, String text) {
        // Depth-first search: the root is tested before its children, and the first match in child
        // order wins; the whole text must be equal, not just contain it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither the root nor any descendant matches, including a plain view with
        // other text.
        return null;
    }

    static void click(Activity activity, String text) {
        // The text must be on screen, since withText returns null when nothing shows it.
        withText(activity.getWindow().getDecorView(), text).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the create form and presses Save; returns the screen that opened, if any. */
    static Intent createProfile(String name, String phone, String pin) {
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        type(edit, R.id.editTextName, name);
        type(edit, R.id.editTextPhone, phone);
        type(edit, R.id.editTextPIN, pin);
        click(edit, "Save");
        // Returns the intent queued by Save and removes it from the queue; null if Save started
        // nothing.
        return shadowOf(edit).getNextStartedActivity();
    }

    static ProfilesActivity profileList() {
        return Robolectric.buildActivity(ProfilesActivity.class).setup().get();
    }

    /** Taps the named profile in the list and runs the MainActivity that the tap starts. */
    static MainActivity choose(String name) {
        ProfilesActivity list = profileList();
        // Matches by substring, unlike withText, so a list holding "Homework" before "Home" would
        // open "Homework" for choose("Home").
        shadowOf((ListView) list.findViewById(R.id.simpleListView2)).clickFirstItemContainingText(name);
        Intent started = shadowOf(list).getNextStartedActivity();
        // Fails the test if the tap opened any other screen.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so whatever the list put in it reaches the home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        idle();
        return main;
    }

    /** A granted SMS permission and the profile PIN 1234, phone 9876543210, on the home screen. */
    static MainActivity signedIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // Cleared first so that lastSms reports only messages sent after sign-in.
        clearSms();
        createProfile("Home", "9876543210", "1234");
        return choose("Home");
    }

    static void openFromDrawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    static void openRow(MainActivity main, String row) {
        shadowOf((ListView) main.findViewById(android.R.id.list)).clickFirstItemContainingText(row);
        idle();
    }

    static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString();
    }

    /** The last SMS handed to SmsManager, as "number: text", or null. */
    static String lastSms() {
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // For example, a message "hi" to 9876543210 gives "9876543210: hi".
        return sms == null ? null : sms.getDestinationAddress() + ": " + sms.getText();
    }

    static void clearSms() {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }
}
