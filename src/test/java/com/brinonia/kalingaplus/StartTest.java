/*
 * Tests of the way into and out of the app: the launcher, the mobile number login, the OTP check
 * and logout from the Profile tab. A registered mobile is submitted on the login screen; once the
 * asynchronous lookup starts the OTP screen, the user id, employee id and a four-character OTP are
 * already stored in prefs. Typing the stored OTP opens the home screen, and logout clears the
 * login again.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinonia.kalingaplus.activity.LoginActivity;
import com.brinonia.kalingaplus.activity.MainActivity;
import com.brinonia.kalingaplus.activity.OtpActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensLoginOrHomeWhenLoggedIn() {
        LoginActivity login = open(LoginActivity.class);
        // With nobody logged in, the launcher shows the mobile field.
        assertTrue(login.findViewById(R.id.mobile).isShown());
        System.out.println("Launcher screen:");
        print(login.getWindow().getDecorView());
        logIn("26", "101");
        // Once logged in, the same launcher goes straight to the home screen.
        next(open(LoginActivity.class), MainActivity.class);
    }

    /** Prints the text and hint of every visible text view, as the launcher shows them. */
    private static void print(View v) {
        // isShown is false for a hidden view or one inside a hidden parent, so the whole subtree
        // is skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println("  " + v.getClass().getSimpleName() + ": \"" + t.getText() + "\""
                    + (t.getHint() != null ? " hint \"" + t.getHint() + "\"" : ""));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }

    private LoginActivity submit(String mobile) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    private OtpActivity logInTo() {
        LoginActivity login = submit("9876543210");
        // The number is checked by the server, so the test waits until the next screen has been
        // started.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, OtpActivity.class);
    }

    @Test
    public void knownMobileGetsOtpScreenWithFormattedNumber() {
        OtpActivity otp = logInTo();
        // The ten digits are shown split 5+5 after the +91 prefix, for example "To +91 98765
        // 43210".
        assertEquals("To +91 98765 43210", ((TextView) otp.findViewById(R.id.mobile)).getText().toString());
        assertEquals("26", prefs.getUserId());
        assertEquals("101", prefs.getEmpId());
        // The OTP is four characters long.
        assertEquals(4, prefs.getOtp().length());
    }

    @Test
    public void unknownBlankOrShortMobileIsRefused() {
        LoginActivity login = submit("9999999999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unregistered number is refused by the server's answer, and no screen opens.
        assertEquals("Mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        for (String bad : new String[]{"", "98765"}) {
            login = submit(bad);
            // A blank or 5-digit entry is refused on the field at once, with no wait.
            assertEquals("Enter a 10 digit mobile number", ((EditText) login.findViewById(R.id.mobile)).getError().toString());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void rightOtpOpensHome() {
        OtpActivity otp = logInTo();
        ((EditText) otp.findViewById(R.id.otp)).setText(prefs.getOtp());
        next(otp, MainActivity.class);
        assertTrue(otp.isFinishing());
        assertTrue(prefs.getLogin());
    }

    @Test
    public void wrongOtpClearsPinAndResendGoesBack() {
        OtpActivity otp = logInTo();
        EditText pin = otp.findViewById(R.id.otp);
        // A wrong four-digit code is refused immediately and the field is cleared.
        pin.setText("0000");
        assertEquals("OTP not match", ShadowToast.getTextOfLatestToast());
        assertEquals("", pin.getText().toString());
        assertFalse(prefs.getLogin());
        assertNull(shadowOf(otp).getNextStartedActivity());
        otp.findViewById(R.id.resend).performClick();
        // Resend finishes the OTP screen, which returns to the login screen.
        assertTrue(otp.isFinishing());
    }

    @Test
    public void logoutClearsLoginAndShowsLogin() {
        logIn("26", "101");
        MainActivity main = open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // The logout view exists only after the Profile tab's fragment has been created.
        waitFor(() -> main.findViewById(R.id.logout) != null);
        main.findViewById(R.id.logout).performClick();
        assertTrue(main.isFinishing());
        assertFalse(prefs.getLogin());
        // Logout also empties the stored user id.
        assertEquals("", prefs.getUserId());
        assertTrue(next(main, LoginActivity.class).findViewById(R.id.mobile).isShown());
    }
}
