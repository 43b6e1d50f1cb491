/*
 * Drives the notifications tab of MainActivity against the ApiServer and checks its paged list.
 * openNotifications logs in, selects the tab and waits for the first ten rows. scrollToEnd then
 * jumps to the last loaded row so the next page is requested, and waits for the grown count and
 * the last row's holder. One test also checks row text, a message link and the refresh listener.
 * The other stops the shared server field's server during a scroll and starts a new one before
 * paging again.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinonia.kalingaplus.activity.MainActivity;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import apistub.ApiServer;

public class NotificationsTest extends AppTest {
    /** Numbered rows of the first page, an HTML link shown as a link; scrolling to the end loads the next
     *  one, then the server's status 0 message; a pull-to-refresh reloads the first page and scrolling pages again. */
    @Test
    public void notificationsPageOnScrollAndAgainAfterRefresh() throws Exception {
        MainActivity main = openNotifications();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Row 0 is read without its own wait; the only earlier wait is for ten items in
        // openNotifications.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", text(first, R.id.serial_no));
        assertEquals("Mid-term timetable", text(first, R.id.subject));
        assertEquals(LocalDate.now() + " 09:00:00", text(first, R.id.date));
        assertEquals("The mid-term timetable is out: https://portal.example/timetable", text(first, R.id.message));
        list.scrollToPosition(8);
        waitFor(() -> list.findViewHolderForAdapterPosition(8) != null);
        TextView link = list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.message);
        assertEquals("Android workshop on Saturday: register", link.getText().toString());
        // getUrls reads the link spans of the text, so the link target is checked apart from the
        // visible word "register".
        assertEquals("https://portal.example/workshop", link.getUrls()[0].getURL());

        // 14 rows are the first page's 10 plus the 4 of the next page.
        scrollToEnd(list, 14);
        View last = list.findViewHolderForAdapterPosition(13).itemView;
        assertEquals("14", text(last, R.id.serial_no));
        assertEquals("Welcome", text(last, R.id.subject));
        list.scrollToPosition(13);
        waitFor(() -> "No more notifications".equals(ShadowToast.getTextOfLatestToast()));

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection and called as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("Mid-term timetable", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.subject));
        scrollToEnd(list, 14);
    }

    /** A next page that fails (the server is down) is asked for again on the next scroll. */
    @Test
    public void aFailedPageIsLoadedOnTheNextScroll() throws Exception {
        MainActivity main = openNotifications();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The counter from finished must reach 1 before the server is restarted, so the request
        // made while the server is down has ended first.
        AtomicInteger done = finished("");
        server.stop();
        list.scrollToPosition(9);
        waitFor(() -> done.get() == 1);
        // The new server's URL is written as the app's API base so later requests reach it and not
        // the stopped one.
        server = ApiServer.start(0);
        AppSharedPreferences.getsharedprefInstances(main).setApi(server.url());
        // Going back to the top first makes the following jump to the end a new scroll that can
        // ask for the failed page again.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        scrollToEnd(list, 14);
    }

    private MainActivity openNotifications() {
        logIn("26", "101");
        MainActivity main = open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 10);
        return main;
    }

    /**
     * Example: from 10 rows, position 9 is shown, the count is awaited at 14, then position 13 is
     * scrolled to and awaited so callers can read its holder.
     */
    private static void scrollToEnd(RecyclerView list, int rows) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        list.scrollToPosition(rows - 1);
        waitFor(() -> list.findViewHolderForAdapterPosition(rows - 1) != null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
