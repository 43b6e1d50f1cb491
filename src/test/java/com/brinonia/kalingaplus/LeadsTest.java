/*
 * Robolectric tests of the lead screens: MyLeadsActivity's per-status counts for today, for all
 * dates or for a picked date; ShowLeadActivity's leads of one status and their badge colours; and
 * ShowLeadDetailsAvtivity's fields with call and mail confirmations. Dates are set through the
 * real DatePickerDialog. A load is taken as done once rows() sees an adapter that differs from the
 * one held before the action. Expected dates are offsets from TODAY, so the tests do not depend on
 * the day they run.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinonia.kalingaplus.activity.MyLeadsActivity;
import com.brinonia.kalingaplus.activity.ShowLeadActivity;
import com.brinonia.kalingaplus.activity.ShowLeadDetailsAvtivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeadsTest extends AppTest {
    /**
     * Fixed when the class loads; every expected and picked date is an offset from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** Today's event statuses with counts and total; "all" dates; a date without leads → "No Data Found", then
     *  "all" shows its rows again; a picked date, also after "all", whose single status hides the total;
     *  a failed load closes its loading dialog. */
    @Test
    public void myLeadsTodayAllPickedDateAndNoData() {
        logIn("26", "101");
        MyLeadsActivity my = open(MyLeadsActivity.class);
        ListView list = my.findViewById(R.id.list_item);
        // Today's rows read status then count, in the order given. The total 4 is 2 + 1 + 1, and
        // the sum panel is shown.
        assertEquals(Arrays.asList("Open 2", "Follow Up 1", "Miscellaneous 1"), rows(list, null, R.id.status, R.id.total_leads));
        assertEquals("4", text(my, R.id.total_lead));
        assertTrue(my.findViewById(R.id.sum_all).isShown());

        // Remembered so that rows() waits for the adapter set after the click, not the one already
        // showing.
        Object before = list.getAdapter();
        my.findViewById(R.id.all).performClick();
        // Across all dates, 2 + 2 + 1 + 1 gives the total 6.
        assertEquals(Arrays.asList("Open 2", "Follow Up 2", "Closed 1", "Miscellaneous 1"),
                rows(list, before, R.id.status, R.id.total_leads));
        assertEquals("6", text(my, R.id.total_lead));

        pick(my, R.id.date_pick, TODAY.plusDays(30));
        // A date with no leads shows the toast, so the test waits for that rather than for a list.
        waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
        before = list.getAdapter();
        my.findViewById(R.id.all).performClick();
        assertEquals(4, rows(list, before, R.id.status).size());

        LocalDate yesterday = TODAY.minusDays(1);
        before = list.getAdapter();
        pick(my, R.id.date_pick, yesterday);
        // The label joins year, month and day with dashes and no zero padding, so day 7 of month 3
        // ends in -3-7.
        assertEquals(yesterday.getYear() + "-" + yesterday.getMonthValue() + "-" + yesterday.getDayOfMonth(), text(my, R.id.t_date));
        assertEquals(Arrays.asList("Follow Up 1"), rows(list, before, R.id.status, R.id.total_leads));
        assertTrue(list.isShown());
        // With a single status, sum_all is hidden while the list stays shown.
        assertFalse(my.findViewById(R.id.sum_all).isShown());

        // With the server stopped, the next load fails: the screen must toast Error, and its
        // latest dialog, the loading one, must be dismissed.
        server.stop();
        pick(my, R.id.date_pick, TODAY);
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A status row opens its leads of the date picked on My Leads, the client's phone in the
     *  row's heading; ShowLeadActivity's own picker loads another date. */
    @Test
    public void leadsOfAStatusForThePickedDate() {
        logIn("26", "101");
        MyLeadsActivity my = open(MyLeadsActivity.class);
        ListView list = my.findViewById(R.id.list_item);
        rows(list, null, R.id.status);
        Object before = list.getAdapter();
        pick(my, R.id.date_pick, TODAY.minusDays(1));
        rows(list, before, R.id.status);
        // Yesterday's only row is Follow Up; clicking it opens that status's leads for the date
        // picked here.
        list.getChildAt(0).performClick();
        ShowLeadActivity show = next(my, ShowLeadActivity.class);
        ListView leads = show.findViewById(R.id.lead_manage);
        // One joined row: the phone 9437000004 appears in the heading field company_of and again
        // in mob_no.
        assertEquals(Arrays.asList(TODAY.minusDays(1) + " 9437000004 Berhampur Mr. Rao 9437000004 Follow Up Attendance App"),
                rows(leads, null, R.id.lead_date, R.id.company_of, R.id.address_of, R.id.meet_of, R.id.mob_no,
                        R.id.status_name, R.id.product_name));

        before = leads.getAdapter();
        // ShowLeadActivity's own date field reloads Follow Up for today, giving one lead, Dr.
        // Pati, marked Done with Deal.
        pick(show, R.id.onclick, TODAY);
        assertEquals(Arrays.asList("Dr. Pati Done with Deal"), rows(leads, before, R.id.meet_of, R.id.not_interseted));
    }

    /** The status badge colours: Call Back blue, Not Interested red, Done with Deal teal, none ("null") grey. */
    @Test
    public void leadBadgeColours() {
        logIn("26", "101");
        MyLeadsActivity my = open(MyLeadsActivity.class);
        ListView list = my.findViewById(R.id.list_item);
        rows(list, null, R.id.status);
        // Row 0 today is Open, whose two leads are Call Back and Not Interested.
        list.getChildAt(0).performClick();
        ListView open = next(my, ShowLeadActivity.class).findViewById(R.id.lead_manage);
        assertEquals(Arrays.asList("Call Back " + Color.BLUE, "Not Interested " + Color.RED), badges(open));

        Object before = list.getAdapter();
        my.findViewById(R.id.all).performClick();
        rows(list, before, R.id.status);
        // Row 1 across all dates is Follow Up with two leads; the one without a status shows the
        // badge text null in grey.
        list.getChildAt(1).performClick();
        ListView followUp = next(my, ShowLeadActivity.class).findViewById(R.id.lead_manage);
        assertEquals(Arrays.asList("Done with Deal " + Color.rgb(0, 121, 107), "null " + Color.GRAY), badges(followUp));
    }

    /** A lead's fields; call and mail ask first; a call, from the details or the lead's row, asks for the phone
     *  permission while it is missing, then dials the lead. */
    @Test
    public void leadDetailsCallAndMailAfterAsking() {
        logIn("26", "101");
        MyLeadsActivity my = open(MyLeadsActivity.class);
        ListView list = my.findViewById(R.id.list_item);
        rows(list, null, R.id.status);
        list.getChildAt(0).performClick();
        ShowLeadActivity show = next(my, ShowLeadActivity.class);
        ListView leads = show.findViewById(R.id.lead_manage);
        rows(leads, null, R.id.meet_of);
        Dialog rowCall = tap(leads.getChildAt(0), R.id.call, "Are you sure you want to call ?");
        rowCall.findViewById(R.id.submit).performClick();
        // Before the permission is granted, confirming leaves the dialog open and starts only the
        // system request for CALL_PHONE.
        assertTrue(rowCall.isShowing());
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), asked(show));
        leads.getChildAt(0).performClick();
        ShowLeadDetailsAvtivity details = next(show, ShowLeadDetailsAvtivity.class);
        // Details of the first Open lead, with fields joined by single spaces; created is five
        // days before TODAY at 11:00:00.
        assertEquals("Mr. Sen 9437000001 sen@school.example Patia, Bhubaneswar " + TODAY.minusDays(5)
                        + " 11:00:00 Campus ERP Walk-in Call after 5 pm Call Back",
                text(details, R.id.user_name, R.id.mob, R.id.gmail, R.id.address, R.id.created, R.id.product,
                        R.id.source, R.id.discription, R.id.event_status));
        // The Call Back status background is Color.BLUE, the same as its badge.
        assertEquals(Color.BLUE, ((ColorDrawable) details.findViewById(R.id.event_status).getBackground()).getColor());

        Dialog ask = tap(details, R.id.call, "Are you sure you want to call ?");
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        ask = tap(details, R.id.call, "Are you sure you want to call ?");
        ask.findViewById(R.id.submit).performClick();
        assertTrue(ask.isShowing());
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), asked(details));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the grant, the dialogs still open on both screens are confirmed again. Each must
        // start ACTION_CALL to tel:9437000001, the first Open lead's number.
        for (Activity screen : new Activity[]{details, show}) {
            (screen == details ? ask : rowCall).findViewById(R.id.submit).performClick();
            Intent call = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:9437000001", call.getDataString());
        }

        tap(details, R.id.mail, "Are you sure you want to mail ?").findViewById(R.id.submit).performClick();
        // The started Intent wraps the send Intent in EXTRA_INTENT, as a chooser does; the inner
        // one carries ACTION_SEND and the mail type.
        Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
    }

    /** Taps the icon and returns the confirmation dialog it opened, checking its question. */
    private static Dialog tap(Activity activity, int icon, String question) {
        return tap(activity.getWindow().getDecorView(), icon, question);
    }

    private static Dialog tap(View view, int icon, String question) {
        view.findViewById(icon).performClick();
        // The latest dialog is taken to be the one the click opened; R.id.oms holds its question.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(question, ((TextView) dialog.findViewById(R.id.oms)).getText().toString());
        return dialog;
    }

    /** Taps the date field and sets the date in the picker it shows. */
    private static void pick(Activity activity, int field, LocalDate date) {
        activity.findViewById(field).performClick();
        // The looper is pumped until the latest dialog is a DatePickerDialog, so an earlier dialog
        // is never mistaken for the picker.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so LocalDate's month 3 becomes 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button applies the date; the wait lets the dismissal, and any work it
        // queued, run on the looper.
        waitFor(() -> !picker.isShowing());
    }

    /** The shown rows, once an adapter other than {@code before} is set and laid out: their texts joined by spaces. */
    private static List<String> rows(ListView list, Object before, int... ids) {
        // When before is null, any adapter counts; otherwise a different one must be set. The list
        // must also be shown and have one child per item, so every row must be laid out at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter() != before && list.isShown()
                && list.getChildCount() == list.getAdapter().getCount());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), ids));
        return out;
    }

    /** The permissions the screen asked for last, in the one screen it started: the system's request. */
    private static List<String> asked(Activity screen) {
        // The only Intent the screen started must be the permission request; the second read
        // proves nothing followed it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
        return Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    private static List<String> badges(ListView leads) {
        List<String> out = new ArrayList<>();
        for (String badge : rows(leads, null, R.id.not_interseted)) {
            // The row index is the number of badges already added, so each badge text pairs with
            // R.id.lind's colour in the same row. For example, blue gives Call Back -16776961.
            View row = leads.getChildAt(out.size());
            out.add(badge + " " + ((ColorDrawable) row.findViewById(R.id.lind).getBackground()).getColor());
        }
        return out;
    }

    private static String text(Activity activity, int... ids) {
        return text(activity.getWindow().getDecorView(), ids);
    }

    private static String text(View view, int... ids) {
        StringBuilder out = new StringBuilder();
        // Texts are joined with one space and no leading space; a missing id or a view that is not
        // a TextView throws.
        for (int id : ids) out.append(out.length() > 0 ? " " : "").append(((TextView) view.findViewById(id)).getText());
        return out.toString();
    }
}
