/*
 * Walks the SRS screens reached from MainActivity's menu against the ApiServer: the module's two
 * cards, the activity list with its details and contact form, and the report. Helpers chain the
 * navigation: module opens SRS_module, activities and report open a card and wait for loaded rows,
 * choose taps a row and picks from its dialog, and pick drives an AutoCompleteTextView to its
 * first suggestion. The form tests check each validation message in order and a stored contact.
 * The report test checks per-activity sums and the contact list behind a row.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinonia.kalingaplus.activity.MainActivity;
import com.brinonia.kalingaplus.activity.SRSActivity;
import com.brinonia.kalingaplus.activity.SRSReport;
import com.brinonia.kalingaplus.activity.SRS_module;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class SrsTest extends AppTest {

    /** MainActivity's overflow menu → "SRS". */
    private SRS_module module() {
        logIn("26", "101");
        MainActivity main = open(MainActivity.class);
        // Robolectric's clickMenuItem takes a menu item id, so this depends on the SRS item having
        // id 5.
        shadowOf(main).clickMenuItem(5);
        return next(main, SRS_module.class);
    }

    private SRSActivity activities(SRS_module module) {
        module.findViewById(R.id.c1).performClick();
        SRSActivity srs = next(module, SRSActivity.class);
        ListView list = srs.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return srs;
    }

    private SRSReport report(SRS_module module) {
        module.findViewById(R.id.c2).performClick();
        SRSReport report = next(module, SRSReport.class);
        // Report rows are views added to addView1 once the answer arrives, so a child count above
        // zero marks the load.
        waitFor(() -> ((ViewGroup) report.findViewById(R.id.addView1)).getChildCount() > 0);
        return report;
    }

    /** Taps an activity row and picks an item of the dialog it opens. */
    private static void choose(SRSActivity srs, int row, int item) {
        ListView list = srs.findViewById(R.id.listView);
        // The row built by getView is not attached to the list, but performClick still runs the
        // click listener the adapter set.
        list.getAdapter().getView(row, null, list).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(SRSActivity srs, int id) {
        return text(srs.getWindow().getDecorView(), id);
    }

    /** Types a prefix, checks the suggestions and picks the first. */
    private static void pick(AutoCompleteTextView field, String typed, String... suggested) {
        waitFor(() -> field.getAdapter() != null);
        field.requestFocus();
        field.setText(typed);
        // Each suggestion is checked by position, so order matters as well as count.
        waitFor(() -> field.getAdapter().getCount() == suggested.length);
        for (int i = 0; i < suggested.length; i++) assertEquals(suggested[i], field.getAdapter().getItem(i));
        // a tap on the field opens the suggestions (Robolectric's windows are never shown, so filtering alone doesn't)
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // mPopup is the field's private ListPopupWindow; clicking its item 0 puts the first
        // suggestion into the field, as a tap would.
        ReflectionHelpers.<ListPopupWindow>getField(field, "mPopup").performItemClick(0);
        assertEquals(suggested[0], field.getText().toString());
    }

    /** The form for "Education Fair" with its courses and the countries loaded. */
    private static SRSActivity addContact(SRSActivity srs) {
        // Item 1 of a row's dialog opens the contact form; item 0, used in
        // activitiesListAndDetails, opens the details.
        choose(srs, 0, 1);
        assertEquals(View.VISIBLE, srs.findViewById(R.id.lay2).getVisibility());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading box of the countries, after the courses
        return srs;
    }

    private static void set(SRSActivity srs, int id, String value) {
        ((EditText) srs.findViewById(id)).setText(value);
    }

    private static String submit(SRSActivity srs, int field) {
        srs.findViewById(R.id.submit).performClick();
        // String.valueOf turns a missing error into "null", so a passing field compares unequal to
        // any message.
        return String.valueOf(((EditText) srs.findViewById(field)).getError());
    }

    @Test
    public void moduleCardsOpenActivitiesAndReport() {
        SRS_module module = module();
        module.findViewById(R.id.c1).performClick();
        next(module, SRSActivity.class);
        module.findViewById(R.id.c2).performClick();
        next(module, SRSReport.class);
    }

    @Test
    public void activitiesListAndDetails() {
        SRSActivity srs = activities(module());
        ListView list = srs.findViewById(R.id.listView);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        // Only the prefix is fixed; the rest of the name text is not checked.
        assertTrue(text(row, R.id.name).startsWith("Overseas Expo, "));
        assertEquals("Exhibition Hall, Kathmandu", text(row, R.id.location));

        choose(srs, 0, 0);
        waitFor(() -> srs.findViewById(R.id.lay3).getVisibility() == View.VISIBLE);
        assertEquals("Education Fair", text(srs, R.id.tv1));
        assertEquals("Indian", text(srs, R.id.tv3));
        assertEquals("Odisha", text(srs, R.id.tv5));
        assertEquals("Asha Rani Mohanty", text(srs, R.id.tv11));
        // Back closes the details and returns to the list, so the next row can be chosen.
        srs.onBackPressed();
        // nationality 0: the country shows instead of the state
        choose(srs, 2, 0);
        waitFor(() -> srs.findViewById(R.id.lay3).getVisibility() == View.VISIBLE);
        assertEquals("International", text(srs, R.id.tv3));
        assertEquals("Nepal", text(srs, R.id.tv4));
        assertEquals(View.GONE, srs.findViewById(R.id.stateLay).getVisibility());
    }

    @Test
    public void contactFormShowsEachValidationMessage() {
        SRSActivity srs = addContact(activities(module()));
        // a course saved on a form left unsent is not kept when the form opens again
        srs.findViewById(R.id.courseBtn).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.addView).findViewById(1)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        srs.onBackPressed();
        addContact(srs);
        // Each message appears only once all earlier fields pass: first name, email, mobile,
        // country, state, city, then course.
        assertEquals("First Name can't be blank!", submit(srs, R.id.fname));
        set(srs, R.id.fname, "Kiran");
        set(srs, R.id.email, "kiran@");
        assertEquals("Email is not valid format!", submit(srs, R.id.email));
        set(srs, R.id.email, "kiran@mail.example");
        set(srs, R.id.mobile, "98610");
        assertEquals("Mobile No. only 10 charater allowed!", submit(srs, R.id.mobile));
        set(srs, R.id.mobile, "9861000009");
        set(srs, R.id.country, "Atlantis");
        // Text that matches no suggestion is refused, so a country must be picked from the list.
        assertEquals("Select Country", submit(srs, R.id.country));
        pick(srs.findViewById(R.id.country), "Ind", "India");
        assertEquals("Select State", submit(srs, R.id.state));
        pick(srs.findViewById(R.id.state), "Od", "Odisha");
        assertEquals("Select City", submit(srs, R.id.city));
        pick(srs.findViewById(R.id.city), "Cu", "Cuttack");
        srs.findViewById(R.id.submit).performClick();
        assertEquals("Atleast 1 Course selected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedContactIsStoredAndShownInTheReport() {
        SRS_module module = module();
        SRSActivity srs = addContact(activities(module));
        set(srs, R.id.fname, "Kiran");
        set(srs, R.id.lname, "Patra");
        set(srs, R.id.email, "kiran@mail.example");
        set(srs, R.id.mobile, "9861000009");
        pick(srs.findViewById(R.id.country), "Ind", "India");
        pick(srs.findViewById(R.id.state), "Od", "Odisha");
        pick(srs.findViewById(R.id.city), "B", "Bhubaneswar");

        srs.findViewById(R.id.courseBtn).performClick();
        LinearLayout boxes = ShadowDialog.getLatestDialog().findViewById(R.id.addView);
        assertEquals(4, boxes.getChildCount());
        for (int i = 0; i < 4; i++) ((CheckBox) boxes.getChildAt(i)).setChecked(true);
        // With three boxes already checked, checking the fourth is undone.
        assertFalse(((CheckBox) boxes.getChildAt(3)).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        // The form joins the chosen courses with newlines; the report list joins them with a comma
        // and a space.
        assertEquals("B.Tech CSE (A)\nB.Tech CSE (B)\nMBA (A)", text(srs, R.id.course));

        srs.findViewById(R.id.submit).performClick();
        // lay1 showing again means the form closed after the save.
        waitFor(() -> srs.findViewById(R.id.lay1).getVisibility() == View.VISIBLE);
        assertEquals("Contact added successfully", ShadowToast.getTextOfLatestToast());

        SRSReport report = report(module);
        // Three contacts for the first activity, where reportSumsVisitorsAndFootfallsPerActivity
        // sees two, so the added contact is counted.
        assertEquals("3", text(((ViewGroup) report.findViewById(R.id.addView1)).getChildAt(0), R.id.tv2));
        report.findViewById(R.id.addView1).findViewById(R.id.lay1).performClick();
        waitFor(() -> report.findViewById(R.id.lay2).getVisibility() == View.VISIBLE);
        ListView contacts = report.findViewById(R.id.listView);
        View last = contacts.getAdapter().getView(2, null, contacts);
        // The expected name keeps two spaces between first and last name.
        assertEquals("Kiran  Patra", text(last, R.id.name));
        assertEquals("B.Tech CSE (A), B.Tech CSE (B), MBA (A)", text(last, R.id.course));
    }

    @Test
    public void reportSumsVisitorsAndFootfallsPerActivity() {
        SRSReport report = report(module());
        ViewGroup rows = report.findViewById(R.id.addView1);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            shown.add(text(r, R.id.tv1) + " " + text(r, R.id.tv2) + " " + text(r, R.id.tv3) + " " + text(r, R.id.tv4));
        }
        // event, visitors, footfalls, total for vis_name "Visitors,Footfalls", "Visitors", "Footfalls,Visitors", "Footfalls"
        assertEquals(List.of("Education Fair 2 120 122", "School Visit 0 0 0", "Overseas Expo 1 60 61", "Career Seminar 0 35 35"), shown);

        rows.getChildAt(1).findViewById(R.id.lay1).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The row with no visitors gives a toast instead of a list; the text is trimmed before
        // comparing.
        assertEquals("Data Not Avail!", ShadowToast.getTextOfLatestToast().trim());

        rows.getChildAt(0).findViewById(R.id.lay1).performClick();
        waitFor(() -> report.findViewById(R.id.lay2).getVisibility() == View.VISIBLE);
        ListView contacts = report.findViewById(R.id.listView);
        assertEquals(2, contacts.getAdapter().getCount());
        assertEquals("Pooja Rani Swain", text(contacts.getAdapter().getView(1, null, contacts), R.id.name));
        // The second contact's single course shows without a separator.
        assertEquals("MBA (A)", text(contacts.getAdapter().getView(1, null, contacts), R.id.course));
    }
}
