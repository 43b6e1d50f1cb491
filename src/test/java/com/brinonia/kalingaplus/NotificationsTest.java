package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinonia.kalingaplus.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

public class NotificationsTest extends AppTest {
    /** J10: numbered rows of the first page; scrolling to the end loads the next one, then the server's status 0
     *  message; a pull-to-refresh reloads the first page and scrolling pages again (GAPS §5.7). */
    @Test
    public void notificationsPageOnScrollAndAgainAfterRefresh() throws Exception {
        logIn("26", "101");
        MainActivity main = open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", text(first, R.id.serial_no));
        assertEquals("Mid-term timetable", text(first, R.id.subject));
        assertEquals(LocalDate.now() + " 09:00:00", text(first, R.id.date));
        assertEquals("The mid-term timetable is out: https://portal.example/timetable", text(first, R.id.message));

        scrollToEnd(list, 14);
        View last = list.findViewHolderForAdapterPosition(13).itemView;
        assertEquals("14", text(last, R.id.serial_no));
        assertEquals("Welcome", text(last, R.id.subject));
        list.scrollToPosition(13);
        waitFor(() -> "No more notifications".equals(ShadowToast.getTextOfLatestToast()));

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("Mid-term timetable", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.subject));
        scrollToEnd(list, 14);
    }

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
