/*
 * Robolectric tests that drive the staff screens reached from the home screen's toolbar menu and
 * Profile tab: leave details, leave approval, student leave approval, the daily report, the OD
 * form and manual attendance. They check what those screens show against the answers of the test
 * server that AppTest provides. Each test logs in as a user id and employee id pair, opens a
 * screen through fromMenu or open, clicks views, and uses waitFor to let the asynchronous answers
 * land before it asserts. Several tests rely on server state that changes between steps; for
 * example, a leave approved earlier is gone from the pending list when the screen is reopened. Two
 * tests point the API root at a local HttpServer so that they control the exact JSON the screen
 * receives.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinonia.kalingaplus.activity.LeaveApprovalActivity;
import com.brinonia.kalingaplus.activity.MainActivity;
import com.brinonia.kalingaplus.activity.ODActivity;
import com.brinonia.kalingaplus.activity.SalaryActivity;
import com.brinonia.kalingaplus.activity.StudentActivity;
import com.brinonia.kalingaplus.activity.StudentLeaves;
import com.brinonia.kalingaplus.activity.StudentManualAttendance;
import com.brinonia.kalingaplus.activity.ViewLeaveActivity;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class StaffTest extends AppTest {

    /** Opens the home screen and the screen of its toolbar menu item. */
    private static <T extends Activity> T fromMenu(int item, Class<T> type) {
        MainActivity main = open(MainActivity.class);
        // Robolectric's clickMenuItem hands the activity's item-selected handler a menu item whose
        // id is this number, so each number must be one that handler checks for (2 leave details,
        // 3 approval, 4 student leaves, 0 daily report, 1 OD).
        shadowOf(main).clickMenuItem(item);
        return next(main, type);
    }

    private static String text(View parent, int id) {
        // A missing id gives a NullPointerException and a non-text view a ClassCastException, so a
        // wrong id fails the test instead of reading as blank.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view reaches ids anywhere in the window, not only inside the
        // content view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static ListView list(Activity a, int id, int rows) {
        ListView list = a.findViewById(id);
        // getChildCount counts the row views that have been laid out, not the adapter's items, so
        // this waits for both the answer and the layout; a list that ends with more or fewer rows
        // never meets the condition.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    /** Presses a picker dialog's OK (its answer comes through the main looper). */
    private static void ok(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An AlertDialog delivers its button clicks as a message on the main looper, so idling the
        // looper runs the picker's listener before the caller asserts on the field it fills.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a remark into the latest dialog and submits it. */
    private static void submitDialog(String remark, int field) {
        // The id of the remark field differs by screen: staff leave approval passes R.id.reason
        // and student leave disapproval passes R.id.remark.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(field)).setText(remark);
        d.findViewById(R.id.submit).performClick();
    }

    @Test
    public void leaveDetailsShowTheEmployeesLeaves() {
        // User 31, employee 102, has exactly one leave of their own: a paid sick leave of 2 days
        // that started 20 days ago.
        logIn("31", "102");
        ListView list = list(fromMenu(2, ViewLeaveActivity.class), R.id.list_item, 1);
        View row = list.getChildAt(0);
        assertEquals("Sick Leave", text(row, R.id.leave_type));
        assertEquals("Paid", text(row, R.id.paid));
        // LocalDate.toString gives yyyy-MM-dd, so the row must show the start date in ISO form.
        assertEquals(LocalDate.now().minusDays(20).toString(), text(row, R.id.start_date));
        assertEquals("2", text(row, R.id.total_leave));
    }

    @Test
    public void managerApprovesWithAPushAndDisapproves() throws Exception {
        // Manager 26/101 sees three pending leaves, and the oldest applicant's request comes
        // first.
        logIn("26", "101");
        LeaveApprovalActivity a = fromMenu(3, LeaveApprovalActivity.class);
        ListView list = list(a, R.id.listView, 3);
        assertEquals("Bikash Kumar Sahoo Applied leave for Casual Leave", text(list.getChildAt(0), R.id.emp_name));
        list.getChildAt(0).findViewById(R.id.approved).performClick();
        submitDialog("Enjoy", R.id.reason);
        // Submitting the remark closes the approval screen, and the test waits for that before it
        // looks for the toast and the push.
        waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast("Leave Approved!"));
        // The server records each push it is asked to send; pushindid must be the applicant's
        // device id and pushmessage the remark typed above.
        JSONObject push = server.pushes.get(0);
        assertEquals("fcm-bikash-102", push.getString("pushindid"));
        assertEquals("Enjoy", push.getString("pushmessage"));

        LeaveApprovalActivity b = fromMenu(3, LeaveApprovalActivity.class);
        // The screen is reopened and now has two rows, because the approved leave has left the
        // pending list.
        list = list(b, R.id.listView, 2);
        assertEquals("Chitra Das Applied leave for Sick Leave", text(list.getChildAt(0), R.id.emp_name));
        list.getChildAt(0).findViewById(R.id.disapprove).performClick();
        submitDialog("Audit week", R.id.reason);
        waitFor(b::isFinishing);
        assertEquals("Leave Disapproved!", ShadowToast.getTextOfLatestToast());
        // A disapproval sends no push, so the single push recorded by the approval is still the
        // only one.
        assertEquals(1, server.pushes.size());

        logIn("31", "102");
        // As the applicant, the leave list now has two rows where
        // leaveDetailsShowTheEmployeesLeaves saw one, with the newly approved Casual Leave first.
        list = list(fromMenu(2, ViewLeaveActivity.class), R.id.list_item, 2);
        assertEquals("Casual Leave", text(list.getChildAt(0), R.id.leave_type));
    }

    @Test
    public void leaveApprovalEmptyListAndServerRefusal() {
        logIn("31", "102");
        fromMenu(3, LeaveApprovalActivity.class);
        // User 102 has nothing to approve, so the screen says so in a toast instead of showing
        // rows.
        waitFor(() -> "No Data Available!!!".equals(ShadowToast.getTextOfLatestToast()));

        logIn("26", "101");
        LeaveApprovalActivity first = fromMenu(3, LeaveApprovalActivity.class);
        // Both screens load all three pending leaves before either acts, so the second one keeps
        // showing a row the first has already handled.
        LeaveApprovalActivity stale = fromMenu(3, LeaveApprovalActivity.class);
        list(first, R.id.listView, 3).getChildAt(0).findViewById(R.id.approved).performClick();
        // An empty remark is accepted when approving.
        submitDialog("", R.id.reason);
        waitFor(first::isFinishing);
        // The stale screen tries to disapprove the same leave; the server refuses it and the
        // refusal text is what the toast shows.
        list(stale, R.id.listView, 3).getChildAt(0).findViewById(R.id.disapprove).performClick();
        submitDialog("No", R.id.reason);
        waitFor(stale::isFinishing);
        assertEquals("Leave already approved", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView rows(StudentLeaves a, int count) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Waiting for the adapter count and the laid-out child count together makes sure the new
        // data has also been drawn; a count of 0 waits for an emptied list.
        waitFor(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
        return rv;
    }

    @Test
    public void studentLeaveApprovalMovesItToApproved() {
        logIn("26", "101");
        StudentLeaves a = fromMenu(4, StudentLeaves.class);
        RecyclerView rv = rows(a, 2);
        assertEquals("Medical reason for - Fever", text(rv.getChildAt(0), R.id.reason));
        // Approving a student leave opens no remark dialog and goes straight to the server.
        rv.getChildAt(0).findViewById(R.id.approved).performClick();
        waitFor(() -> "Leave approved".equals(ShadowToast.getTextOfLatestToast()));
        // After approval the list reloads, leaving only the other pending leave.
        assertEquals("Personal reason for - Sister's wedding", text(rows(a, 1).getChildAt(0), R.id.reason));

        // The activity-wide lookup returns the first view with this id in layout order, which
        // switches the screen to approved leaves rather than pressing a row's button.
        a.findViewById(R.id.approved).performClick();
        rv = rows(a, 2);
        assertEquals("Medical reason for - Fever", text(rv.getChildAt(0), R.id.reason));
        assertEquals("BBA", text(rv.getChildAt(1), R.id.course));
        // Rows in the approved list hide their approve button.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.approved).getVisibility());
    }

    @Test
    public void studentLeaveDisapprovalNeedsARemarkAndAnEmptyTabSaysSo() {
        logIn("26", "101");
        StudentLeaves a = fromMenu(4, StudentLeaves.class);
        rows(a, 2).getChildAt(0).findViewById(R.id.disapproved).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // A blank remark is refused on the field itself, and the dialog stays open without sending
        // anything.
        d.findViewById(R.id.submit).performClick();
        assertEquals("Can't be blank", ((EditText) d.findViewById(R.id.remark)).getError().toString());
        assertTrue(d.isShowing());
        submitDialog("Exam week", R.id.remark);
        waitFor(() -> "Leave disapproved".equals(ShadowToast.getTextOfLatestToast()));
        // Approving the last remaining pending leave leaves the list empty, which the screen
        // reports with a toast.
        rows(a, 1).getChildAt(0).findViewById(R.id.approved).performClick();
        waitFor(() -> "No pending leaves".equals(ShadowToast.getTextOfLatestToast()));
        rows(a, 0);

        // The disapproved tab lists the leave just disapproved together with an older one, Fever
        // first.
        a.findViewById(R.id.disapproved).performClick();
        RecyclerView rv = rows(a, 2);
        assertEquals("Medical reason for - Fever", text(rv.getChildAt(0), R.id.reason));
    }

    @Test
    public void dailyReportListsPicksADateAndSubmitsTodays() {
        logIn("26", "101");
        // Menu item 0 opens the daily report screen, which starts on today's date.
        SalaryActivity a = fromMenu(0, SalaryActivity.class);
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), text(a, R.id.date));
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("Reviewed the pending leave requests.", text(list.getChildAt(0), R.id.description));
        // The day is shown zero-padded, so the 5th of a month reads "05".
        assertEquals(String.format("%02d", today.getDayOfMonth()), text(list.getChildAt(0), R.id.date2));

        a.findViewById(R.id.calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate old = today.minusDays(45);
        // DatePicker months run 0–11 while LocalDate's run 1–12, so March (3) is passed as 2.
        picker.updateDate(old.getYear(), old.getMonthValue() - 1, old.getDayOfMonth());
        ok(picker);
        // A date 45 days back has exactly one report, so the wait needs both that count and its
        // text.
        waitFor(() -> list.getChildCount() == 1
                && text(list.getChildAt(0), R.id.description).equals("Planned the education fair stall."));
        assertEquals(old.toString(), text(a, R.id.date));

        a.findViewById(R.id.add).performClick();
        EditText edit = a.findViewById(R.id.editText);
        waitFor(() -> a.findViewById(R.id.lay2).getVisibility() == View.VISIBLE);
        // The editor is prefilled with today's report, even though the list now shows the earlier
        // date.
        assertEquals("Reviewed the pending leave requests.", edit.getText().toString());
        edit.setText("Wrote the staff tests.");
        a.findViewById(R.id.submit).performClick();
        // After submitting, the editor hides and the list shows the new text in its first row.
        waitFor(() -> a.findViewById(R.id.lay2).getVisibility() == View.GONE && list.getChildCount() > 0
                && text(list.getChildAt(0), R.id.description).equals("Wrote the staff tests."));
        assertTrue(ShadowToast.showedToast("Report updated"));
    }

    @Test
    public void dailyReportWithoutTodaysReportAndBlankSubmit() {
        // User 102 has no report for today, so Add still opens the editor but also raises a toast.
        logIn("31", "102");
        SalaryActivity a = fromMenu(0, SalaryActivity.class);
        a.findViewById(R.id.add).performClick();
        waitFor(() -> a.findViewById(R.id.lay2).getVisibility() == View.VISIBLE);
        assertEquals("Today No Report submitted!", ShadowToast.getTextOfLatestToast());
        EditText edit = a.findViewById(R.id.editText);
        a.findViewById(R.id.submit).performClick();
        // Submitting an empty editor only sets an error on the field.
        assertEquals("Can't be blank!", edit.getError().toString());
    }

    @Test
    public void odPickersFillTheFormAndSubmitIsAcknowledged() {
        logIn("26", "101");
        // Menu item 1 opens the OD form.
        ODActivity a = fromMenu(1, ODActivity.class);
        a.findViewById(R.id.et_od_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is March, and the field shows the date as dd/MM/yyyy.
        date.updateDate(2025, 2, 7);
        ok(date);
        assertEquals("07/03/2025", text(a, R.id.et_od_date));
        for (int id : new int[]{R.id.et_od_start_time, R.id.et_od_end_time}) {
            a.findViewById(id).performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Start is set to 9:05 and end to 17:05, and both fields show zero-padded 24-hour
            // times.
            time.updateTime(id == R.id.et_od_start_time ? 9 : 17, 5);
            ok(time);
        }
        assertEquals("09:05", text(a, R.id.et_od_start_time));
        assertEquals("17:05", text(a, R.id.et_od_end_time));
        a.findViewById(R.id.btn_submit_od).performClick();
        // The toast is asserted without waiting, so it is shown during the click itself.
        assertEquals("OD Applied, Waiting For Approval", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void odCancelClosesTheForm() {
        logIn("26", "101");
        ODActivity a = fromMenu(1, ODActivity.class);
        a.findViewById(R.id.btn_cancel_od).performClick();
        assertTrue(a.isFinishing());
        // Cancel only finishes the form and starts no other screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** Selects the first item of a spinner once its items have come. */
    private static void pick(Spinner spinner, int items) {
        // Spinner items come from the server, so the count must first reach exactly the expected
        // number.
        waitFor(() -> spinner.getCount() == items);
        spinner.setSelection(0);
    }

    @Test
    public void manualAttendanceWalksProgrammeToTimetableAndSubjects() {
        logIn("26", "101");
        MainActivity main = open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        waitFor(() -> main.findViewById(R.id.card_student) != null);
        main.findViewById(R.id.card_student).performClick();
        StudentActivity student = next(main, StudentActivity.class);
        student.findViewById(R.id.card_student_activity).performClick();
        StudentManualAttendance a = next(student, StudentManualAttendance.class);

        a.findViewById(R.id.date).performClick();
        // The attendance date picker is a plain AlertDialog whose view is a DatePicker, so the
        // date is set through the dialog shadow's view.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(2025, 0, 6); // a Monday
        ok(dialog);
        // The picked date is shown as yyyy-MM-dd.
        assertEquals("2025-01-06", text(a, R.id.date));

        Spinner programme = a.findViewById(R.id.spinProgramme);
        // Programme, semester, batch and section are picked in that order, and each pick first
        // waits for that spinner's own item count.
        pick(programme, 2);
        assertEquals("B.Tech", programme.getSelectedItem());
        pick(a.findViewById(R.id.spinSem), 2);
        pick(a.findViewById(R.id.spinBatch), 1);
        pick(a.findViewById(R.id.spinSection), 2);
        LinearLayout rows = a.findViewById(R.id.addView);
        // Section A's Monday timetable has two slots, one row each, numbered from 1.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("09:00 AM", text(rows.getChildAt(0), R.id.startTime));
        assertEquals("11:00 AM", text(rows.getChildAt(1), R.id.endTime));
        assertEquals("2", text(rows.getChildAt(1), R.id.s_no));

        // Assign on a timetable row fills the subject spinner with that slot's subjects.
        rows.getChildAt(0).findViewById(R.id.assign).performClick();
        Spinner subjects = a.findViewById(R.id.spinSub);
        waitFor(() -> subjects.getCount() == 2);
        assertEquals("Mathematics I", subjects.getItemAtPosition(0));
        assertEquals("Physics", subjects.getItemAtPosition(1));
    }

    @Test
    public void studentLeavesAreTheLoggedInTeachersAndARowWithoutACourseShowsNone() throws Exception {
        logIn("31", "102");
        // Teacher 102 sees only the one pending student leave addressed to them.
        assertEquals("Medical reason for - Eye check-up", text(rows(fromMenu(4, StudentLeaves.class), 1).getChildAt(0), R.id.reason));
        // A server whose approved leave comes without a course: the row drawn again keeps no course of the pending one.
        com.sun.net.httpserver.HttpServer s = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            // Only paths containing "Pending" get a course field, so the approved list's answer
            // has none.
            byte[] b = ("{\"success\":1,\"data\":[{" + (ex.getRequestURI().getPath().contains("Pending") ? "\"course\":\"MBA\"," : "")
                    + "\"id\":8,\"namee\":\"Mina\",\"type\":\"Medical\",\"reason\":\"Flu\",\"leave_date\":\"2025-01-06\"}]}").getBytes();
            // The declared length must equal the byte count written, or the client would wait for
            // more body.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        // Replacing the stored API root sends this screen's requests to the local server, whose
        // port 0 asked the system for any free port.
        com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences.getsharedprefInstances(org.robolectric.RuntimeEnvironment.getApplication())
                .setApi("http://127.0.0.1:" + s.getAddress().getPort() + "/");
        try {
            StudentLeaves a = open(StudentLeaves.class);
            assertEquals("MBA", text(rows(a, 1).getChildAt(0), R.id.course));
            a.findViewById(R.id.approved).performClick();
            // After the switch to approved leaves, the row's course must be blank rather than keep
            // the MBA of the row drawn before.
            assertEquals("", text(rows(a, 1).getChildAt(0), R.id.course));
        } finally {
            // Stopping in finally means a failed assertion does not leave the server running.
            s.stop(0);
        }
    }

    /** Picks a day of January 2025 in the attendance screen's date picker. */
    private static void january(StudentManualAttendance a, int day) {
        a.findViewById(R.id.date).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(2025, 0, day);
        ok(dialog);
    }

    @Test
    public void manualAttendanceTimetableFollowsTheSectionAndTheDate() {
        logIn("26", "101");
        java.util.concurrent.atomic.AtomicInteger answers = finished("get_timetable"); // timetables delivered
        StudentManualAttendance a = open(StudentManualAttendance.class);
        waitFor(() -> answers.get() == 1); // the first section's, for today
        january(a, 7); // a Tuesday
        waitFor(() -> answers.get() == 2);
        LinearLayout rows = a.findViewById(R.id.addView);
        // Section A has one slot on that Tuesday.
        assertEquals(1, rows.getChildCount());
        january(a, 6); // a Monday
        waitFor(() -> rows.getChildCount() == 2);
        ((Spinner) a.findViewById(R.id.spinSection)).setSelection(1); // section B has one more slot on Mondays
        waitFor(() -> rows.getChildCount() == 3);
        // The extra Monday slot of section B is the third row, starting at 11:00 AM.
        assertEquals("11:00 AM", text(rows.getChildAt(2), R.id.startTime));
    }

    @Test
    public void manualAttendanceAssignAndDateBeforeTheListsDoNothing() {
        // With the server stopped, no spinner or timetable ever gets data.
        server.stop();
        StudentManualAttendance a = open(StudentManualAttendance.class);
        // Assign with no timetable row and a date pick with no lists loaded must both simply do
        // nothing.
        a.findViewById(R.id.assign).performClick();
        january(a, 6);
        assertEquals(0, ((Spinner) a.findViewById(R.id.spinSub)).getCount());
    }
}
