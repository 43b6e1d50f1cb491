/*
 * Robolectric tests of the student statistics screens opened from the student cards of the home
 * screen's Profile tab. Each card in CARDS opens the screen at the same index in SCREENS. The
 * tests read each list's rows through the adapter and compare the counts. They also point the API
 * root at a local HttpServer with a fixed answer, to check how the screens react to empty lists
 * and to a reply with no list at all.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brinonia.kalingaplus.activity.MainActivity;
import com.brinonia.kalingaplus.activity.StudentActivity;
import com.brinonia.kalingaplus.activity.StudentCategoryActivity;
import com.brinonia.kalingaplus.activity.StudentCategoryReportActivity;
import com.brinonia.kalingaplus.activity.StudentCoursesActivity;
import com.brinonia.kalingaplus.activity.StudentDataActivity;
import com.brinonia.kalingaplus.activity.StudentManualAttendance;
import com.brinonia.kalingaplus.activity.StudentTypeActivity;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class StudentsTest extends AppTest {
    /**
     * CARDS and SCREENS are parallel arrays: the card at index i must open the screen at index i,
     * so both must keep the same order and length.
     */
    private static final int[] CARDS = {R.id.card_student_activity, R.id.card_student_data, R.id.card_student_category_report,
            R.id.card_student_category, R.id.card_student_type, R.id.card_student_courses};
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] SCREENS = new Class[]{StudentManualAttendance.class, StudentDataActivity.class,
            StudentCategoryReportActivity.class, StudentCategoryActivity.class, StudentTypeActivity.class, StudentCoursesActivity.class};

    /** MainActivity → Profile tab → student card. */
    private StudentActivity studentMenu() {
        logIn("26", "101");
        MainActivity main = open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Idling the looper after the tab change lets its fragment build the card views before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.card_student).performClick();
        return next(main, StudentActivity.class);
    }

    private <T extends Activity> T tap(Activity from, int card, Class<T> type) {
        from.findViewById(card).performClick();
        return next(from, type);
    }

    /** Each row's two texts, "name count". */
    private static List<String> rows(Activity a, int list) {
        ListView lv = a.findViewById(list);
        // The adapter is set only once the answer has arrived.
        waitFor(() -> lv.getAdapter() != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Rows come from getView with no view to reuse, so no layout is needed; each row's
            // first two children must be TextViews.
            android.view.ViewGroup row = (android.view.ViewGroup) lv.getAdapter().getView(i, null, lv);
            out.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        return out;
    }

    @Test
    public void studentCardsOpenTheirScreens() {
        StudentActivity menu = studentMenu();
        // Every card is tapped from the same menu screen, which stays open under each new one.
        for (int i = 0; i < CARDS.length; i++) tap(menu, CARDS[i], SCREENS[i]);
    }

    @Test
    public void listsShowTheCountsOfTheStudentRecords() {
        StudentActivity menu = studentMenu();
        assertEquals(List.of("General 4", "OBC 2", "SC 1", "ST 0"),
                rows(tap(menu, R.id.card_student_category, StudentCategoryActivity.class), R.id.lv_student_category));
        assertEquals(List.of("Active 5", "Passed Out 1", "Dropped 1"),
                rows(tap(menu, R.id.card_student_data, StudentDataActivity.class), R.id.lv_student_data));
        assertEquals(List.of("Day Scholar 3", "Hosteller 4"),
                rows(tap(menu, R.id.card_student_type, StudentTypeActivity.class), R.id.lv_student_type));
        assertEquals(List.of("B.Tech CSE 2", "B.Tech CSE 2", "MBA 2", "BBA 1"),
                rows(tap(menu, R.id.card_student_courses, StudentCoursesActivity.class), R.id.lv_student_courses));
        StudentCategoryReportActivity report = tap(menu, R.id.card_student_category_report, StudentCategoryReportActivity.class);
        TextView national = report.findViewById(R.id.tv_national_count);
        // The national count stays empty until the answer arrives.
        waitFor(() -> national.getText().length() > 0);
        assertEquals("5", national.getText().toString());
        assertEquals("2", ((TextView) report.findViewById(R.id.tv_international_count)).getText().toString());
    }

    /** Stores as the API root a server on 127.0.0.1 whose every answer is body. */
    private static HttpServer answering(String body) throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            // Every path gets the same body, so any screen that uses this API root sees it.
            byte[] b = body.getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        // The API root is replaced so the screens opened afterwards talk to this server.
        AppSharedPreferences.getsharedprefInstances(RuntimeEnvironment.getApplication())
                .setApi("http://127.0.0.1:" + s.getAddress().getPort() + "/");
        return s;
    }

    @Test
    public void emptyAnswerShowsInternetError() throws Exception {
        StudentActivity menu = studentMenu();
        // Every answer holds the five lists empty.
        HttpServer empty = answering("{\"STUDENTS_CATEGORY_COUNT\":[],\"STUDENTS_STATUS_COUNT\":[],\"STUDENTS_TYPE_COUNT\":[],"
                + "\"STUDENTS_COUNTRY_COUNT\":[]}");
        try {
            // The loop starts at 1, skipping the manual attendance card at index 0.
            for (int i = 1; i < CARDS.length; i++) {
                // Resetting the toasts makes each wait see only the toast raised by the current
                // screen.
                ShadowToast.reset();
                tap(menu, CARDS[i], SCREENS[i]);
                waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals("Internet Error", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void answerWithoutItsListClosesTheLoadingDialog() throws Exception {
        StudentActivity menu = studentMenu();
        HttpServer none = answering("{}");
        try {
            for (int i = 1; i < CARDS.length; i++) {
                tap(menu, CARDS[i], SCREENS[i]);
                // Each screen must close its loading dialog even when the expected list key is
                // absent.
                waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            none.stop(0);
        }
    }
}
