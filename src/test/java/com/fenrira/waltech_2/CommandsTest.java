/*
 * Robolectric tests that each command screen turns its inputs into the expected text message. Each
 * test reaches a screen through the drawer and a row, sets pickers, fields and switches, presses a
 * button and reads the last text as "phone: message". Every message checked starts with the
 * profile PIN and ends with "#". A null result means nothing was sent, which is how refused input
 * is checked.
 */
package com.fenrira.waltech_2;

import static com.fenrira.waltech_2.Screens.clearSms;
import static com.fenrira.waltech_2.Screens.click;
import static com.fenrira.waltech_2.Screens.idle;
import static com.fenrira.waltech_2.Screens.lastSms;
import static com.fenrira.waltech_2.Screens.openFromDrawer;
import static com.fenrira.waltech_2.Screens.openRow;
import static com.fenrira.waltech_2.Screens.signedIn;
import static com.fenrira.waltech_2.Screens.title;
import static com.fenrira.waltech_2.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import com.fenrira.waltech_2.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 9 to 21: the drawer and every command screen, with profile PIN 1234 and phone 9876543210. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {

    /**
     * Rebuilt before each test by chooseProfile, so no screen state carries over between tests.
     */
    private MainActivity main;

    @Before
    public void chooseProfile() {
        main = signedIn();
    }

    /**
     * Clicks a button, lets the main looper run what the click posted, and returns the last text
     * sent. If this click sent nothing, that is still an earlier text, which is why clearSms comes
     * before presses expected to send nothing.
     */
    private String press(int button) {
        main.findViewById(button).performClick();
        idle();
        return lastSms();
    }

    private void pick(int picker, int value) {
        ((NumberPicker) main.findViewById(picker)).setValue(value);
    }

    /**
     * Returns null when the field shows no error.
     */
    private String error(int field) {
        CharSequence error = ((EditText) main.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /** Plays the drawer's slide as the host's frames would: Robolectric draws none. */
    private static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms give about a second of looper time, and computeScroll after each step
        // moves the drawer on by that step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensEachTopScreenWithItsTitleAndCloses() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        int[] items = {R.id.nav_phone_no_settings, R.id.nav_time_settings, R.id.nav_zone_settings,
                R.id.nav_misc_settings, R.id.nav_profile_settings, R.id.nav_home};
        String[] titles = {"Phone Number Settings", "Time Settings", "Zone Settings",
                "Miscellaneous Settings", "Profile Settings", "Home"};
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < items.length; i++) {
            for (int child = 0; child < toolbar.getChildCount(); child++) {
                if (toolbar.getChildAt(child) instanceof ImageButton) {
                    toolbar.getChildAt(child).performClick();
                }
            }
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            openFromDrawer(main, items[i]);
            settle(drawer);
            assertEquals(titles[i], title(main));
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        // The drawer is opened without animation so Back at once meets an open drawer; Back must
        // close it and leave the activity running.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeButtonsSendTheirCommands() {
        // Arm sends the PIN followed by "1#", so 1234 gives "12341#". The other buttons differ
        // only in the code after the PIN.
        assertEquals("9876543210: 12341#", press(R.id.btnArm));
        assertEquals("9876543210: 12340#", press(R.id.btnDisarm));
        assertEquals("9876543210: 12342#", press(R.id.btnHome));
        assertEquals("9876543210: 123411#", press(R.id.btnParam));
        assertEquals("9876543210: 12343#", press(R.id.btnSSOn));
        assertEquals("9876543210: 12344#", press(R.id.btnSSOff));
    }

    @Test
    public void withoutSmsPermissionNothingIsSentAndItIsAskedFor() {
        // Denying SEND_SMS makes sendSMS ask for it and return, so no text is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS);
        assertNull(press(R.id.btnArm));
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void numberListsSetQueryAndDeleteEachSlot() {
        // With slot 2 and number 555, the first row sends set "123432555#", query "12343002#" and
        // delete "123432#". The other rows differ only in their digits after the PIN.
        String[] rows = {"Alarm Call Numbers", "Alarm SMS Numbers", "Senior Help Numbers", "Network Phone Numbers"};
        String[][] expected = {
                {"123432555#", "12343002#", "123432#"},
                {"123442555#", "12344002#", "123442#"},
                {"123438555#", "12343008#", "123438#"},
                {"123448555#", "12344008#", "123448#"}};
        for (int i = 0; i < rows.length; i++) {
            openFromDrawer(main, R.id.nav_phone_no_settings);
            openRow(main, rows[i]);
            assertEquals(rows[i], title(main));
            pick(R.id.numberPicker1, 2);
            // Clears earlier texts so the null below shows that the blank-field press sent
            // nothing, rather than reading last round's delete.
            clearSms();
            assertNull(press(R.id.btnSet1));
            assertEquals(main.getString(R.string.blank_field_error), error(R.id.editTextPhNo1));
            type(main, R.id.editTextPhNo1, "555");
            assertEquals("9876543210: " + expected[i][0], press(R.id.btnSet1));
            assertEquals("9876543210: " + expected[i][1], press(R.id.btnQuery1));
            assertEquals("9876543210: " + expected[i][2], press(R.id.btnDelete1));
        }
    }

    @Test
    public void cidCodeRefusesBlankAndWrongLength() {
        // Blank and 3-character codes are refused with field errors. "5678" is then sent after the
        // PIN and the screen's own digits.
        openFromDrawer(main, R.id.nav_phone_no_settings);
        openRow(main, "CID Code");
        assertNull(press(R.id.btnSet2));
        assertEquals(main.getString(R.string.blank_field_error), error(R.id.editTextCID));
        type(main, R.id.editTextCID, "567");
        assertNull(press(R.id.btnSet2));
        assertEquals("Enter 4 digit code!", error(R.id.editTextCID));
        type(main, R.id.editTextCID, "5678");
        assertEquals("9876543210: 1234925678#", press(R.id.btnSet2));
    }

    @Test
    public void dateAndTimeSetSendsTheChosenValuesAndQuery() {
        openFromDrawer(main, R.id.nav_time_settings);
        openRow(main, "Date & Time");
        main.findViewById(R.id.textInputDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in DatePickerDialog, so month 0 is January and is sent as "01". 5
        // January 2027 at 09:07 shows up as "202701050907" followed by "00".
        date.updateDate(2027, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.findViewById(R.id.textInputTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 7);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run what the picker buttons posted before Set is pressed.
        idle();

        assertEquals("9876543210: 123456202701050907" + "00#", press(R.id.btnSet13));
        assertEquals("9876543210: 123456#", press(R.id.btnQuery6));
    }

    @Test
    public void delayAndSirenRowsSendTheirCodes() {
        // Row i sends its position plus one after "12345", then the picker value in two digits, so
        // Arm Delay with 5 gives "12345105#". The row name is what title() reports, while the
        // toolbar's own title stays empty.
        String[] rows = {"Arm Delay", "Alarm Delay", "Siren Period"};
        for (int i = 0; i < rows.length; i++) {
            openFromDrawer(main, R.id.nav_time_settings);
            openRow(main, rows[i]);
            assertEquals(rows[i], title(main));
            assertNull(((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
            pick(R.id.numberPicker2, 5);
            assertEquals("9876543210: 12345" + (i + 1) + "05#", press(R.id.btnSet4));
        }
    }

    @Test
    public void scheduleNeedsADayThenSetsQueriesAndDeletes() {
        openFromDrawer(main, R.id.nav_time_settings);
        openRow(main, "Scheduled Arm/Disarm");
        ((Spinner) main.findViewById(R.id.spinner2)).setSelection(1);

        // With no day chosen nothing is sent, and a toast asks for a day.
        assertNull(press(R.id.btnSet12));
        assertEquals("Selected at least one day!", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.textViewArmTime).performClick();
        TimePickerDialog arm = (TimePickerDialog) ShadowDialog.getLatestDialog();
        arm.updateTime(22, 15);
        arm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Day 3 is pressed twice and so is left out. The days pressed as 7, 1, 5 are sent in order
        // as "157" after the arm time "2215".
        main.findViewById(R.id.dayBtn7).performClick();
        main.findViewById(R.id.dayBtn1).performClick();
        main.findViewById(R.id.dayBtn3).performClick();
        main.findViewById(R.id.dayBtn3).performClick();
        main.findViewById(R.id.dayBtn5).performClick();
        assertEquals("9876543210: 1234570222151800157#", press(R.id.btnSet12));
        assertEquals("9876543210: 12345702#", press(R.id.btnQuery5));
        assertEquals("9876543210: 12345702240024001#", press(R.id.btnDelete2));
    }

    @Test
    public void zoneAttributesSetAndQuery() {
        openFromDrawer(main, R.id.nav_zone_settings);
        openRow(main, "Zone Attributes");
        // Zone 7 is sent padded as "007" in both the set and the query.
        pick(R.id.numberPickerZoneNo, 7);
        pick(R.id.numberPickerAttribute, 1);
        ((Switch) main.findViewById(R.id.switchZone)).setChecked(true);
        assertEquals("9876543210: 1234600721#", press(R.id.btnSet5));
        assertEquals("9876543210: 12346007#", press(R.id.btnQuery3));
    }

    @Test
    public void zoneDescriptionSetAndQuery() {
        openFromDrawer(main, R.id.nav_zone_settings);
        openRow(main, "Zone Description for SMS");
        pick(R.id.numberPickerZoneNo2, 5);
        // The typed description is sent between angle brackets after the padded zone number "05".
        type(main, R.id.EditTextSignature, "Front door");
        assertEquals("9876543210: 12348005<Front door>#", press(R.id.btnSet7));
        assertEquals("9876543210: 12348105#", press(R.id.btnQuery4));
    }

    @Test
    public void zoneSignatureSendsTheChosenCode() {
        openFromDrawer(main, R.id.nav_zone_settings);
        openRow(main, "Zone Signature");
        pick(R.id.numberPickerZoneNo3, 5);
        pick(R.id.numberPickerSignature, 6);
        assertEquals("9876543210: 12346405151#", press(R.id.btnSet6));
    }

    @Test
    public void miscPowerSaveAndVolumes() {
        openFromDrawer(main, R.id.nav_misc_settings);
        // The power-save switch sends 0 or 1 as its last digit, and each seek bar sends its
        // progress: 5 gives "1234795#" and 3 gives "1234873#".
        assertEquals("9876543210: 1234840#", press(R.id.btnSet8));
        ((Switch) main.findViewById(R.id.switchPSMode)).setChecked(true);
        assertEquals("9876543210: 1234841#", press(R.id.btnSet8));
        ((SeekBar) main.findViewById(R.id.seekBar1)).setProgress(5);
        assertEquals("9876543210: 1234795#", press(R.id.btnSet9));
        ((SeekBar) main.findViewById(R.id.seekBar2)).setProgress(3);
        assertEquals("9876543210: 1234873#", press(R.id.btnSet10));
    }

    @Test
    public void panelPasswordIsRefusedUntilBothMatchThenSentOnOk() {
        openFromDrawer(main, R.id.nav_misc_settings);
        // Blank, short and mismatched entries are refused as with the app password. Even a
        // matching pair sends nothing until the caution dialog's positive button is pressed, and
        // only then is "123450" plus the new password sent.
        assertNull(press(R.id.btnSet11));
        assertEquals(main.getString(R.string.blank_field_error), error(R.id.edittextPassword1));
        type(main, R.id.edittextPassword1, "56");
        assertNull(press(R.id.btnSet11));
        assertEquals("Enter 4 digit no!", error(R.id.edittextPassword1));
        type(main, R.id.edittextPassword1, "5678");
        type(main, R.id.edittextPassword2, "5679");
        assertNull(press(R.id.btnSet11));
        assertEquals("Passwords don't match!", ShadowToast.getTextOfLatestToast());

        type(main, R.id.edittextPassword2, "5678");
        assertNull(press(R.id.btnSet11));
        AlertDialog caution = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(caution.isShowing());
        caution.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("9876543210: 123450" + "5678#", lastSms());
    }

    @Test
    public void aboutUsIsTitled() {
        // About Us has no command, so only its title is checked.
        openFromDrawer(main, R.id.nav_about_us);
        assertEquals("About Us", title(main));
    }
}
