/*
 * Robolectric tests that drive MainActivity after a stored login: the twelve-tile home grid, every
 * card in the six menus that tiles open, the social tab's web view, the profile tab's menu and
 * cards, and the toolbar menu. Each test clicks a real view, then follows the Intent that click
 * started through next(). next() checks the target class and builds that screen, so both the
 * routing and the opened page are exercised. User 26 with employee 101 has a profile menu; user 33
 * with employee 104 gets none.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.activity.*;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeTest extends AppTest {

    /**
     * The login goes into the preferences before open() creates and resumes MainActivity.
     */
    private MainActivity home(String userId, String empId) {
        logIn(userId, empId);
        return open(MainActivity.class);
    }

    /**
     * Selects the tab, then idles the main looper so the switch is processed before the container
     * is returned. The tests use position 1 for the social page and 3 for the profile.
     */
    private static View tab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.container);
    }

    /** Taps a view and opens the activity that tap started, whatever its class. */
    private static Activity tap(Activity from, View view) {
        view.performClick();
        try {
            // peekNextStartedActivity reads the started Intent without taking it off the queue, so
            // next() can still take it and check it. If the tap started nothing, peek returns null
            // and this line throws.
            return next(from, Class.forName(shadowOf(from).peekNextStartedActivity().getComponent().getClassName())
                    .asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Descends through child 0 at each level until it reaches a TextView, so a card whose first
     * child is a layout holding a label yields that label's text. An empty group or a view that is
     * not a group ends in an exception.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        return text(((ViewGroup) v).getChildAt(0));
    }

    /**
     * Collects CardViews depth-first in layout order. The search does not go inside a card, so
     * cards nested in a card are skipped.
     */
    private static void cards(View v, List<CardView> out) {
        if (v instanceof CardView) out.add((CardView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cards(((ViewGroup) v).getChildAt(i), out);
    }

    /** A page shows the title it was opened with, and its toolbar's back arrow closes it. */
    private static void showsTitleAndCloses(Activity page, String title) {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals(title, toolbar.getTitle().toString());
        // Each ImageButton child of the toolbar is clicked as its back arrow; isFinishing is true
        // only once finish() has been called.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(page.isFinishing());
    }

    /** The home grid, and the pages of Question Bank, Hobbies, Kalinga Plus and Grooming. */
    @Test
    public void homeGridTilesOpenTheirScreens() {
        MainActivity main = home("26", "101");
        GridView grid = main.findViewById(R.id.grid_view);
        // Expected screen for each tile, in adapter order; tiles 9 and 10 both open
        // Kalinga_Webview.
        Class<?>[] screens = {Up_To_XII_Students.class, Ug_PG.class, Working_Professional.class, MockTest.class,
                Question_Bank.class, Tech_Tips.class, Hobbies.class, Kalinga_Plus.class, Grooming.class,
                Kalinga_Webview.class, Kalinga_Webview.class, Others.class};
        assertEquals(12, grid.getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            // Tiles come from the adapter rather than from the grid's children, so all twelve are
            // checked whether or not the grid has laid them out.
            View tile = grid.getAdapter().getView(i, null, grid);
            Activity page = tap(main, tile);
            assertEquals(screens[i], page.getClass());
            // Only titled pages and web views get the toolbar check, against the tile's R.id.text
            // label.
            if (page instanceof TitledActivity || page instanceof Kalinga_Webview)
                showsTitleAndCloses(page, text(tile.findViewById(R.id.text)));
        }
    }

    /** Every card of the six menus, MockTest's 13 tests among them, opens its page. */
    @Test
    public void everyMenuCardOpensItsPage() {
        MainActivity main = home("26", "101");
        GridView grid = main.findViewById(R.id.grid_view);
        Set<String> urls = new HashSet<>();
        int tests = 0;
        // Tile positions of the six menus; by the first test's screens these are
        // Up_To_XII_Students, Ug_PG, Working_Professional, MockTest, Tech_Tips and Others.
        for (int tile : new int[]{0, 1, 2, 3, 5, 11}) {
            Activity menu = tap(main, grid.getAdapter().getView(tile, null, grid));
            List<CardView> cards = new ArrayList<>();
            cards(menu.getWindow().getDecorView(), cards);
            for (CardView card : cards) {
                Activity page = tap(menu, card);
                if (page instanceof Kalinga_Webview) {
                    String url = page.getIntent().getStringExtra("url");
                    assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
                    // The Intent's url must match what the WebView loaded last, start with http,
                    // and be new to the set. add returns false for a repeat, so no URL may repeat
                    // across all six menus.
                    assertTrue(url, url.startsWith("http") && urls.add(url));
                } else {
                    assertTrue(page instanceof TitledActivity);
                    tests++;
                }
                showsTitleAndCloses(page, text(card));
            }
        }
        // The six per-menu counts sum to 74 distinct URLs. Together with the 13 tests, that
        // accounts for every card, since each card falls into one branch or the other.
        assertEquals(4 + 16 + 15 + 17 + 13 + 9, urls.size());
        assertEquals(13, tests);
    }

    /** Each tab loads its own page and is the only one drawn selected. */
    @Test
    public void socialTabsLoadTheirPageAndShowOnlyThemSelected() {
        MainActivity main = home("26", "101");
        View social = tab(main, 1);
        WebView web = social.findViewById(R.id.webView);
        int[] tabs = {R.id.maps, R.id.facebook, R.id.instagram, R.id.twitter, R.id.pinterest, R.id.linkedid};
        Set<String> pages = new HashSet<>();
        for (int chosen : tabs) {
            social.findViewById(chosen).performClick();
            // add fails on a repeat, so each of the six tabs must load a URL that no earlier tab
            // loaded.
            assertTrue(pages.add(shadowOf(web).getLastLoadedUrl()));
            // A StateListDrawable background marks the selected look: the clicked tab must have
            // one, and the other five must not.
            for (int other : tabs)
                assertEquals(other == chosen, social.findViewById(other).getBackground() instanceof StateListDrawable);
        }
    }

    /** The profile tab's menu and cards, and the pages of Sales, Inventory, Track Team, PMS, Interview and Purchase. */
    @Test
    public void profileShowsUserMenuAndCardsOpenTheirScreens() {
        MainActivity main = home("26", "101");
        View profile = tab(main, 3);
        GridView grid = profile.findViewById(R.id.grid_view);
        // The profile menu comes from the API server, so the looper is pumped until the grid has
        // an adapter.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("TASK MANAGEMENT", text(grid.getAdapter().getView(1, null, grid).findViewById(R.id.text)));
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("LEAD MANAGEMENT", text(row.findViewById(R.id.text)));
        row.performClick();
        next(main, LeadManagementActivity.class);
        // Cards and screens pair by index; only TitledActivity pages get the title check, against
        // the card's first text.
        int[] cards = {R.id.card_sales, R.id.card_inventory, R.id.card_team_task, R.id.card_track_team, R.id.card_pms,
                R.id.card_interview, R.id.card_purchase, R.id.card_student};
        Class<?>[] screens = {SalesActivity.class, InventoryActivity.class, TeamTaskActivity.class, TrackTeamActivity.class,
                PMSActivity.class, InterviewActivity.class, PurchaseActivity.class, StudentActivity.class};
        for (int i = 0; i < cards.length; i++) {
            View card = profile.findViewById(cards[i]);
            Activity page = tap(main, card);
            assertEquals(screens[i], page.getClass());
            if (page instanceof TitledActivity) showsTitleAndCloses(page, text(card));
        }
    }

    @Test
    public void profileWithoutMenuSaysNoData() {
        // With no profile menu, the screen must show the toast and still set an adapter, one with
        // no items.
        MainActivity main = home("33", "104");
        GridView grid = tab(main, 3).findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("No Data Available!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getAdapter().getCount());
    }

    /** The toolbar menu opens the screens nothing else starts. */
    @Test
    public void toolbarMenuOpensStaffScreens() {
        MainActivity main = home("26", "101");
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        String[] names = {"Daily Report", "OD", "Leave Details", "Leave Approval", "Student Leaves", "SRS",
                "Participants", "Observers"};
        Class<?>[] screens = {SalaryActivity.class, ODActivity.class, ViewLeaveActivity.class, LeaveApprovalActivity.class,
                StudentLeaves.class, SRS_module.class, ParticipantActivity.class, ObserverActivity.class};
        // The menu must hold exactly these eight titles in this order; performIdentifierAction
        // dispatches each item as a selection would.
        assertEquals(names.length, menu.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], menu.getItem(i).getTitle().toString());
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            // next() takes the started Intent off the queue, so each item is checked only against
            // the screen it started itself.
            next(main, screens[i].asSubclass(Activity.class));
        }
    }

    /** Profile's LEAD MANAGEMENT row, then MY LEADS. */
    @Test
    public void leadManagementOpensMyLeads() {
        MainActivity main = home("26", "101");
        GridView grid = tab(main, 3).findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null);
        // Row 0 of the profile grid opens the lead menu, whose first row must read MY LEADS.
        Activity leads = tap(main, grid.getAdapter().getView(0, null, grid));
        ListView list = leads.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("MY LEADS", text(row.findViewById(R.id.text)));
        row.performClick();
        next(leads, MyLeadsActivity.class);
    }
}
