/*
 * Robolectric tests of the splash, creating the app password and entering it. Each test drives the
 * screens through Screens and checks field errors, toasts, the stored "appPIN" and which activity
 * was started next.
 */
package com.fenrira.waltech_2;

import static com.fenrira.waltech_2.Screens.click;
import static com.fenrira.waltech_2.Screens.prefs;
import static com.fenrira.waltech_2.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenrira.waltech_2.Activities.CreatePasswordActivity;
import com.fenrira.waltech_2.Activities.EnterPasswordActivity;
import com.fenrira.waltech_2.Activities.ProfilesActivity;
import com.fenrira.waltech_2.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1 to 3: the splash, and creating or entering the app password. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    /**
     * Runs SplashActivity, lets 3 seconds of main-looper time pass so whatever it posts for that
     * span runs, and returns the intent it started. The splash must be finishing by then.
     */
    private Intent afterSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    /**
     * Gives the class name of the next activity this one started, or null when none is queued.
     * Robolectric's getNextStartedActivity removes what it returns, so each call sees only newer
     * starts.
     */
    private static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensCreateOnFirstRunAndEnterOnceAPinIsStored() {
        assertEquals(CreatePasswordActivity.class.getName(), afterSplash().getComponent().getClassName());
        prefs().edit().putString("appPIN", "4321").commit();
        assertEquals(EnterPasswordActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void createPasswordRefusesBadFieldsThenStoresPinAndOpensProfiles() {
        // Each bad case leaves "appPIN" unset and starts nothing. A blank field gives the
        // blank-field error, "123" is one short of 4, and "4321" against "4322" gives only a
        // toast.
        CreatePasswordActivity create = Robolectric.buildActivity(CreatePasswordActivity.class, afterSplash()).setup().get();
        EditText first = create.findViewById(R.id.editTextPassword1);

        click(create, "Create Password");
        assertEquals(create.getString(R.string.blank_field_error), first.getError().toString());
        type(create, R.id.editTextPassword1, "123");
        click(create, "Create Password");
        assertEquals("Enter 4 digit no!", first.getError().toString());
        type(create, R.id.editTextPassword1, "4321");
        type(create, R.id.editTextPassword2, "4322");
        click(create, "Create Password");
        assertEquals("Passwords don't match!", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("appPIN"));
        assertNull(opened(create));

        // Once both fields hold "4321", the PIN is stored, the profile list is started and the
        // screen finishes.
        type(create, R.id.editTextPassword2, "4321");
        click(create, "Create Password");
        assertEquals("4321", prefs().getString("appPIN", null));
        assertEquals(ProfilesActivity.class.getName(), opened(create));
        assertTrue(create.isFinishing());
    }

    @Test
    public void enterPasswordRefusesWrongPinAndAdmitsStoredOne() {
        prefs().edit().putString("appPIN", "4321").commit();
        EnterPasswordActivity enter = Robolectric.buildActivity(EnterPasswordActivity.class, afterSplash()).setup().get();

        // A wrong PIN only sets the field error; the screen stays and opens nothing.
        type(enter, R.id.editTextPassword, "1111");
        click(enter, "Enter");
        assertEquals("Wrong password!", ((EditText) enter.findViewById(R.id.editTextPassword)).getError().toString());
        assertNull(opened(enter));
        assertFalse(enter.isFinishing());

        type(enter, R.id.editTextPassword, "4321");
        click(enter, "Enter");
        assertEquals(ProfilesActivity.class.getName(), opened(enter));
    }
}
