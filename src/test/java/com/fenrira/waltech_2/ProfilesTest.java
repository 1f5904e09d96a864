/*
 * Robolectric tests of the profile flow. They cover the empty list and its Back prompt, saving a
 * profile from the edit form, choosing one into shared preferences and MainActivity, deleting by
 * long press, and changing the chosen profile from Profile Settings. ProfileFunction is read to
 * check what reached the database, and prefs() to check what the chosen profile left behind.
 */
package com.fenrira.waltech_2;

import static com.fenrira.waltech_2.Screens.choose;
import static com.fenrira.waltech_2.Screens.click;
import static com.fenrira.waltech_2.Screens.createProfile;
import static com.fenrira.waltech_2.Screens.idle;
import static com.fenrira.waltech_2.Screens.lastSms;
import static com.fenrira.waltech_2.Screens.openFromDrawer;
import static com.fenrira.waltech_2.Screens.prefs;
import static com.fenrira.waltech_2.Screens.profileList;
import static com.fenrira.waltech_2.Screens.signedIn;
import static com.fenrira.waltech_2.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrira.waltech_2.Activities.MainActivity;
import com.fenrira.waltech_2.Activities.ProfileEditActivity;
import com.fenrira.waltech_2.Activities.ProfilesActivity;
import com.fenrira.waltech_2.Fragments.Fragment_home;
import com.fenrira.waltech_2.Utils.Profile;
import com.fenrira.waltech_2.Utils.ProfileFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 4 to 8: listing, creating, choosing, deleting and editing profiles. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * A new ProfileFunction on the application context for each call, so checks read the database
     * directly rather than through a screen.
     */
    private static ProfileFunction db() {
        return new ProfileFunction(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the resource id the view's drawable was created from, which tells which avatar, p1
     * to p5, is shown.
     */
    private static int shownAvatar(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void emptyListAsksForAProfileAndBackAsksBeforeLeaving() {
        // An empty list toasts a request for a profile. Back then shows a confirmation, and its
        // positive button finishes the list.
        ProfilesActivity list = profileList();
        assertEquals("Create a Profile first!", ShadowToast.getTextOfLatestToast());

        list.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(list.isFinishing());
    }

    @Test
    public void savedProfileIsListedWithNameAndAvatar() {
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // Tapping the selected image opens the choice, and imageFive picks avatar p5, which is
        // checked below on the listed row.
        edit.findViewById(R.id.imageSelected).performClick();
        edit.findViewById(R.id.imageFive).performClick();
        type(edit, R.id.editTextName, "Office");
        type(edit, R.id.editTextPhone, "9876543210");
        type(edit, R.id.editTextPIN, "1234");
        click(edit, "Save");
        assertEquals(ProfilesActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        ListView rows = profileList().findViewById(R.id.simpleListView2);
        // getView on position 0 builds the first row so its name and avatar can be read.
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Office", ((TextView) row.findViewById(R.id.textView9)).getText().toString());
        assertEquals(R.drawable.p5, shownAvatar(row.findViewById(R.id.imageView9)));

        // A profile stored with no image name is listed with avatar p2.
        db().insert(new Profile("Gate", "9000000002", "4444", null));
        rows = profileList().findViewById(R.id.simpleListView2);
        assertEquals(R.drawable.p2, shownAvatar(rows.getAdapter().getView(1, null, rows).findViewById(R.id.imageView9)));
    }

    @Test
    public void badFormShowsEachErrorAndStoresNothing() {
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // The blank name and the 5-digit phone each get their error, while the valid PIN gets
        // none. Nothing is stored and no screen starts until Cancel, which returns to the list
        // without storing anything either.
        type(edit, R.id.editTextPhone, "98765");
        type(edit, R.id.editTextPIN, "1234");
        click(edit, "Save");

        String blank = edit.getString(R.string.blank_field_error);
        assertEquals(blank, ((EditText) edit.findViewById(R.id.editTextName)).getError().toString());
        assertEquals("Enter 10 digit Mob No!", ((EditText) edit.findViewById(R.id.editTextPhone)).getError().toString());
        assertNull(((EditText) edit.findViewById(R.id.editTextPIN)).getError());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertTrue(db().getAllUsers().isEmpty());

        click(edit, "Cancel");
        assertEquals(ProfilesActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(db().getAllUsers().isEmpty());
    }

    @Test
    public void choosingAProfileStoresItAndOpensHomeWithItsHeader() {
        // Choosing the second profile stores its name, phone, PIN, image name and row id under the
        // "profile" keys. MainActivity then shows the home fragment and a header built from those
        // keys.
        createProfile("Home", "9876543210", "1234");
        createProfile("Shop", "9000000001", "5555");
        MainActivity main = choose("Shop");

        assertEquals("Shop", prefs().getString("profileName", null));
        assertEquals("9000000001", prefs().getString("profilePhone", null));
        assertEquals("5555", prefs().getString("profilePIN", null));
        assertEquals("p3", prefs().getString("profileImageName", null));
        // Shop is at position 1 after Home, and its row id must be the one stored.
        assertEquals(db().getProfileByPosition(1)._profile_ID, prefs().getInt("profileID", -1));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof Fragment_home);
        // The title is the home screen's "Home", not the name of the profile also called Home.
        assertEquals("Home", Screens.title(main));
        assertEquals("Shop", ((TextView) main.findViewById(R.id.textView10)).getText().toString());
        assertEquals(R.drawable.p3, shownAvatar(main.findViewById(R.id.imageView10)));
    }

    @Test
    public void longPressThenYesDeletesOnlyThatProfile() {
        createProfile("Home", "9876543210", "1234");
        createProfile("Shop", "9000000001", "5555");
        ListView rows = profileList().findViewById(R.id.simpleListView2);

        // A long press on row 0 followed by Yes removes Home from both the adapter and the
        // database, leaving only Shop.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Shop", ((java.util.Map<?, ?>) rows.getAdapter().getItem(0)).get("name"));
        assertEquals(Arrays.asList("Shop"), db().getAllUsers());
    }

    @Test
    public void profileSettingsUpdateWritesEverywhereAndCancelWritesNothing() {
        MainActivity main = signedIn();
        int id = prefs().getInt("profileID", -1);

        openFromDrawer(main, R.id.nav_profile_settings);
        assertEquals("Profile Settings", Screens.title(main));
        assertEquals("9876543210", ((EditText) main.findViewById(R.id.editTextPhone1)).getText().toString());
        type(main, R.id.editTextName1, "Cottage");
        // Cancel leaves the stored name unchanged and returns to the home screen.
        click(main, "Cancel");
        assertEquals("Home", db().getProfileById(id)._name);
        assertEquals("Home", Screens.title(main));

        openFromDrawer(main, R.id.nav_profile_settings);
        // A 2-character PIN is refused, and the stored "1234" stays.
        type(main, R.id.editTextPIN1, "12");
        click(main, "Update");
        assertEquals("Enter 4 digit no!", ((EditText) main.findViewById(R.id.editTextPIN1)).getError().toString());
        assertEquals("1234", db().getProfileById(id)._pin);

        // Picking imageOne1 sets avatar p1. Update then writes name, phone, PIN and image to the
        // row, the new phone and PIN to preferences, and the name and avatar to the drawer header.
        main.findViewById(R.id.imageSelected1).performClick();
        main.findViewById(R.id.imageOne1).performClick();
        type(main, R.id.editTextName1, "Cottage");
        type(main, R.id.editTextPhone1, "9111111111");
        type(main, R.id.editTextPIN1, "4321");
        click(main, "Update");

        Profile stored = db().getProfileById(id);
        assertEquals(Arrays.asList("Cottage", "9111111111", "4321", "p1"),
                Arrays.asList(stored._name, stored._phone_no, stored._pin, stored._image_name));
        assertEquals("4321", prefs().getString("profilePIN", null));
        assertEquals("9111111111", prefs().getString("profilePhone", null));
        assertEquals("Cottage", ((TextView) main.findViewById(R.id.textView10)).getText().toString());
        assertEquals(R.drawable.p1, shownAvatar(main.findViewById(R.id.imageView10)));

        // Arm now goes to the new phone with the new PIN: 4321 followed by "1#" gives "43211#",
        // just as 1234 gave "12341#".
        main.findViewById(R.id.btnArm).performClick();
        assertEquals("9111111111: 43211#", lastSms());
    }
}
