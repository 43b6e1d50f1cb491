/*
 * Checks smaller app classes under Robolectric, most against the ApiServer: the request helpers
 * and their error toasts, the geocoding service, the preferences wrapper, the two database
 * managers, AppUtils and several list adapters. Small helpers turn inputs into Gson-built beans
 * and freshly inflated rows, and turn results into comparable strings or the latest toast text.
 * Network failures come from a URL on a port with no listener and from a null active network.
 * GivenGeocoder replaces the platform geocoder only in the test that declares it in its Config.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brinonia.kalingaplus.activity.CAT;
import com.brinonia.kalingaplus.activity.Neet_Test;
import com.brinonia.kalingaplus.activity.WebApi;
import com.brinonia.kalingaplus.adapter.*;
import com.brinonia.kalingaplus.database.DBManagerAbsent;
import com.brinonia.kalingaplus.database.DBManagerPresent;
import com.brinonia.kalingaplus.model.ModelA;
import com.brinonia.kalingaplus.service.LocationAddress;
import com.brinonia.kalingaplus.sharedpreferences.SharedPreferenceLocal;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PartsTest extends AppTest {
    /**
     * The application context serves adapters and storage classes that need no Activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The platform's geocoder answers nothing here: this one answers the addresses a test gives it. */
    @Implements(Geocoder.class)
    public static class GivenGeocoder {
        /**
         * Static so the Robolectric-made shadow and the test see the same list; it keeps its last
         * value until a test sets it again.
         */
        static List<Address> found = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The same list comes back whatever coordinates and maximum are asked for.
            return found;
        }
    }

    private static String toastOf(Runnable action) {
        // The count is taken before the action so the wait ends only on a toast raised by this
        // action.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String closedPort() throws Exception {
        // Port 0 lets the system choose a free port; the socket closes when the try block ends, so
        // the returned URL points at a port nobody listens on.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/login";
        }
    }

    /**
     * Example: a visible "Apply" adds "Apply|", while an INVISIBLE or GONE view adds "-|", so
     * hidden views show up in the compared string.
     */
    private static String shown(View row, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            TextView t = row.findViewById(id);
            out.append(t.getVisibility() == View.VISIBLE ? t.getText() : "-").append('|');
        }
        return out.toString();
    }

    private View row(BaseAdapter adapter, int position) {
        // A null convertView makes the adapter inflate a new row; the FrameLayout only serves as
        // the parent for inflation.
        return adapter.getView(position, null, new FrameLayout(app));
    }

    private static <T> ArrayList<T> beans(Class<T> type, String... json) {
        ArrayList<T> list = new ArrayList<>();
        // The JSON strings use unquoted keys and single quotes, which Gson's fromJson(String)
        // accepts; fields left out stay at their Java defaults.
        for (String j : json) list.add(new Gson().fromJson(j, type));
        return list;
    }

    @Test
    public void webApiAndApiHitterHandTheServersAnswerToTheListener() throws Exception {
        Activity a = open(AppCompatActivity.class);
        JSONObject body = new JSONObject().put("mobile", "9876543210");
        JSONObject[] json = {null};
        // WebApi gives its listener a JSONObject and ApiHitter a raw String; single-slot arrays
        // let the lambdas store the answer.
        new WebApi(r -> json[0] = r, a, server.url() + "login", body, true);
        waitFor(() -> json[0] != null);
        // The login answer carries both emp_id and user_id, the two ids the other tests log in
        // with.
        assertEquals("101", json[0].getString("emp_id"));
        String[] text = {null};
        new ApiHitter(r -> text[0] = r, a, server.url() + "login", body);
        waitFor(() -> text[0] != null);
        assertEquals("26", new JSONObject(text[0]).getString("user_id"));
    }

    @Test
    public void webApiAndApiHitterToastEachErrorKind() throws Exception {
        Activity a = open(AppCompatActivity.class);
        JSONObject body = new JSONObject().put("mobile", "9876543210");
        // Taken once and reused by both helpers as the refused-connection case.
        String closed = closedPort();
        // Every listener here calls fail, so any success callback breaks the test; only the toast
        // text separates the error kinds.
        assertEquals("No Record found, Please try again after some time!!",
                toastOf(() -> new WebApi(r -> fail(), a, server.url() + "nothing", body, false)));
        assertEquals("Parsing error! Please try again after some time!!",
                toastOf(() -> new WebApi(r -> fail(), a, server.url() + "country_list", body, false)));
        assertEquals("Cannot connect to Internet...Please check your connection!",
                toastOf(() -> new WebApi(r -> fail(), a, closed, body, false)));
        assertTrue(toastOf(() -> new ApiHitter(r -> fail(), a, server.url() + "nothing", body))
                .startsWith("Error occurred! Http Status Code: 404\n"));
        assertEquals("Internet Connection Error || Timeout Error!",
                toastOf(() -> new ApiHitter(r -> fail(), a, closed, body)));
        // Set last because it affects every later call in this test: with no active network,
        // WebApi toasts this even for the working login URL.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("Internet Connection Error!",
                toastOf(() -> new WebApi(r -> fail(), a, server.url() + "login", body, false)));
    }

    @Test
    @Config(shadows = GivenGeocoder.class)
    public void locationAddressSendsTheAddressPartsOrTheFallback() {
        Address found = new Address(Locale.getDefault());
        found.setAddressLine(0, "Plot 12");
        found.setSubLocality("Patia");
        found.setLocality("Bhubaneswar");
        found.setAdminArea("Odisha");
        found.setPostalCode("751024");
        // One run with a found address and one with an empty list, which must give the fallback
        // texts.
        for (List<Address> given : List.of(List.of(found), new ArrayList<Address>())) {
            GivenGeocoder.found = given;
            Bundle[] got = {null};
            LocationAddress.getAddressFromLocation(new LatLng(20.35, 85.82), app,
                    new Handler(Looper.getMainLooper(), m -> (got[0] = m.getData()) != null));
            waitFor(() -> got[0] != null);
            String parts = got[0].getString("address") + "|" + got[0].getString("locality") + "|" + got[0].getString("city")
                    + "|" + got[0].getString("state") + "|" + got[0].getString("postalCode");
            // The joined address has two spaces between the sub-locality and the locality, so the
            // exact separators are part of what is checked.
            assertEquals(given.isEmpty() ? "Unable to get Address|Finding...|Finding...|Finding...|Finding..."
                    : "Plot 12 Patia  Bhubaneswar Odisha 751024|Patia|Bhubaneswar|Odisha|751024", parts);
        }
    }

    @Test
    public void sharedPreferenceLocalStoresReadsListsAndClears() {
        // putIntger and getIntger are the wrapper's own method names.
        SharedPreferenceLocal local = new SharedPreferenceLocal(app);
        local.putString("name", "Asha");
        local.putIntger("count", 3);
        local.putBoolean("shown", true);
        assertEquals("Asha", local.getString("name"));
        assertEquals(3, (int) local.getIntger("count"));
        assertTrue(local.getBoolean("shown"));
        Map<String, String> pairs = new HashMap<>();
        for (ModelA m : local.getKeyValues()) pairs.put(m.getItem1(), m.getItem2());
        // getKeyValues gives every stored value as text: the int 3 becomes "3" and true becomes
        // "true".
        assertEquals(Map.of("name", "Asha", "count", "3", "shown", "true"), pairs);
        local.remove("name");
        // A removed key reads back as an empty string.
        assertEquals("", local.getString("name"));
        local.clearallSharedPrefernce();
        assertTrue(local.getKeyValues().isEmpty());
        // After clearing, a missing boolean reads as false.
        assertFalse(local.getBoolean("shown"));
    }

    @Test
    public void dbManagersInsertFetchUpdateAndDeleteOneRow() {
        DBManagerPresent present = new DBManagerPresent(app).open();
        DBManagerAbsent absent = new DBManagerAbsent(app).open();
        present.insert("Maths", "Lecturer", "on time");
        absent.insert("Physics", "Professor", "on leave");
        present.insert("Chemistry", "Tutor", "on time");
        Cursor c = present.fetch();
        // fetch returns a cursor already on its first row, since it is read without moveToFirst.
        long first = c.getLong(0);
        c.moveToNext();
        long second = c.getLong(0);
        assertEquals(1, present.update(first, "Algebra", "late"));
        assertEquals(1, absent.update(second, "Optics", "sick"));
        present.delete(first);
        c = absent.fetch();
        assertEquals(2, c.getCount());
        // update sets the first and third text columns and keeps the second, so "Professor" stays.
        assertEquals(second + " Optics Professor sick", c.getLong(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
        absent.delete(second);
        c = present.fetch();
        assertEquals(1, c.getCount());
        assertEquals("Chemistry", c.getString(1));
    }

    @Test
    public void appUtilsReplacesFragmentsAndTellsTheNetworkState() {
        AppCompatActivity a = open(AppCompatActivity.class);
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment home = new Fragment(), profile = new Fragment();
        // home is added without a back-stack entry and profile with one, so exactly one entry
        // exists, named by its tag.
        AppUtils.getInstance().replaceFragment(fm, home, "home", false, android.R.id.content);
        AppUtils.getInstance().replaceFragment(fm, profile, "profile", true, android.R.id.content);
        fm.executePendingTransactions();
        assertSame(profile, fm.findFragmentById(android.R.id.content));
        assertEquals("profile", fm.getBackStackEntryAt(0).getName());
        // Popping the only entry brings home back as the shown fragment.
        fm.popBackStackImmediate();
        assertSame(home, fm.findFragmentByTag("home"));
        assertEquals(0, fm.getBackStackEntryCount());

        // Robolectric's default active network counts as available.
        assertTrue(AppUtils.isNetworkAvailable(a));
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppUtils.isNetworkAvailable(a));
        shadowOf(cm).setActiveNetworkInfo(null);
        // Both a disconnected network and no network at all count as unavailable.
        assertFalse(AppUtils.isNetworkAvailable(a));
        // True at the SDK level this test runs under.
        assertTrue(AppUtils.hasM());
    }

    @Test
    public void applyLeaveRowShowsBalancesAndApplyOpensNeetTestWithTheLeaveExtras() {
        Activity a = open(AppCompatActivity.class);
        ApplyLeaveAdapter adapter = new ApplyLeaveAdapter(a, beans(ApplyLeaveBean.class,
                "{no:7, name:'Sick Leave', leave_credit:'10', carry_leave:'2.5', approved_leave:'4', leave_id:'3', is_paid:'1',"
                        + " allow_with_holiday:'0', max_leave_month:'2', consecutive_days:'5', half_day:'1'}",
                "{name:'Casual Leave', leave_credit:'1', carry_leave:'0', approved_leave:'0.5'}"));
        View sick = row(adapter, 0);
        // Total is leave_credit plus carry_leave, 10 + 2.5 = 12.5; remaining is total minus
        // approved_leave, 12.5 - 4 = 8.5.
        assertEquals("Sick Leave|12.5|4|8.5|Apply|", shown(sick, R.id.tv_leave_name, R.id.tv_total_leave,
                R.id.tv_taken_leave, R.id.tv_remaining_leave, R.id.apply_sick_leave));
        // The second row, with a total of 1 and 0.5 taken, hides its apply button.
        assertEquals(View.INVISIBLE, row(adapter, 1).findViewById(R.id.apply_sick_leave).getVisibility());
        sick.findViewById(R.id.apply_sick_leave).performClick();
        Bundle x = next(a, Neet_Test.class).getIntent().getExtras();
        assertEquals(7, x.getInt("id"));
        // The whole two-bean list travels in the extras, not only the tapped bean.
        assertEquals(2, ((ArrayList<?>) x.getSerializable("list")).size());
        // Each extra key is compared against the bean field it carries, for example
        // allow_with_holiday under allowed_with_holiday.
        assertEquals("3 1 0 2 5 1", x.getString("leave_id") + " " + x.getString("is_paid") + " " + x.getString("allowed_with_holiday")
                + " " + x.getString("MAX_LEAVE_PER_MONTH") + " " + x.getString("CONSECUTIVE_DAYS") + " " + x.getString("IS_HALF_DAY"));
    }

    @Test
    public void takeAttendanceRowShowsTheSlotAndOpensCatWithTheAttendanceExtras() {
        Activity a = open(AppCompatActivity.class);
        TakeAttendanceAdapter adapter = new TakeAttendanceAdapter(a, beans(TakeAttendanceBean.class,
                "{StartDate:'09:00', Enddate:'10:00', Subjectname:'Physics', Batchname:'2024', sectionName:'A',"
                        + " timetable_assign_batch_id:'41', sub_id:'7', batch_id:'12', sectionId:'3'}"));
        View slot = row(adapter, 0);
        // The slot shows start and end joined by " To ", and batch and section joined by a space.
        assertEquals("09:00 To 10:00|Physics|2024 A|", shown(slot, R.id.tv_CourseName, R.id.tv_subjectname, R.id.tv_batchname));
        slot.findViewById(R.id.cv_takeattendance).performClick();
        Bundle x = next(a, CAT.class).getIntent().getExtras();
        assertEquals("09:00 10:00 41 7 12 3 2024 A", x.getString("start_date") + " " + x.getString("end_date") + " "
                + x.getString("timetable_assign_batch_id") + " " + x.getString("sub_id") + " " + x.getString("batch_id") + " "
                + x.getString("sectionId") + " " + x.getString("batchname"));
    }

    @Test
    public void totalAndTeamRowsShowTheirBeans() {
        int[] person = {R.id.emp_name, R.id.emp_desn, R.id.emp_id};
        int[] times = {R.id.emp_name, R.id.emp_desn, R.id.emp_id, R.id.time_in, R.id.time_out};
        // Each adapter maps its own bean field names, such as department, emp_department or name,
        // onto the same three person views.
        assertEquals("Ravi|Accounts|E104|", shown(row(new TotalAbsentAdapter(app, beans(TotalAbsentBean.class,
                "{emp_name:'Ravi', department:'Accounts', emp_number:'E104'}")), 0), person));
        assertEquals("Chitra|Sick Leave|E103|", shown(row(new TotalLeaveAdapter(app, beans(TotalLeaveBean.class,
                "{emp_name:'Chitra', name:'Sick Leave', emp_number:'E103'}")), 0), person));
        assertEquals("Asha|Admin|E101|09:30|18:05|", shown(row(new TotalPresentAdapter(app, beans(TotalPresentBean.class,
                "{emp_name:'Asha', emp_department:'Admin', emp_number:'E101', in_time:'09:30', out_time:'18:05'}")), 0), times));
        // With equal in and out times the late row hides its out-time view, so shown gives "-".
        assertEquals("Bikash|Sales|E102|10:15|-|", shown(row(new TotalLateAdapter(app, beans(TotalLateBean.class,
                "{emp_name:'Bikash', emp_department:'Sales', emp_number:'E102', in_time:'10:15', out_time:'10:15'}")), 0), times));
        assertEquals("09:30|", shown(row(new TotalPunchinAdapter(app, beans(TotalPunchinBean.class, "{punch_in:'09:30'}")), 0), R.id.punch_in));
        assertEquals("Asha|E101|Admin|", shown(row(new TeamAdapter(app, beans(TeamBean.class,
                "{emp_name:'Asha', employee_number:'E101', dept:'Admin'}")), 0),
                R.id.tv_team_member_name, R.id.tv_team_member_emp_number, R.id.tv_team_assigned_task));
    }
}
