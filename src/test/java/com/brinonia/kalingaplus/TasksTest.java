/*
 * Robolectric tests of team tasks: the four-tab task list, the status-change dialog, the task
 * details screen with its flip and start/end work switch, the participant and observer pickers,
 * and fragments hosted on a plain screen. Lists are read only after an explicit measure and
 * layout, because a ListView builds its row views only during layout. Changes made through one
 * screen, such as a status, a started task or a pick, are checked by reopening the screen, often
 * as another user, so they must have been stored and not only shown.
 */
package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinonia.kalingaplus.SweetAlert.SweetAlertDialog;
import com.brinonia.kalingaplus.activity.MainActivity;
import com.brinonia.kalingaplus.activity.ObserverActivity;
import com.brinonia.kalingaplus.activity.ParticipantActivity;
import com.brinonia.kalingaplus.activity.SalesActivity;
import com.brinonia.kalingaplus.activity.TaskDetailsActivity;
import com.brinonia.kalingaplus.activity.TeamTaskActivity;
import com.brinonia.kalingaplus.adapter.RunningTaskAdapter;
import com.brinonia.kalingaplus.adapter.RunningTaskBean;
import com.brinonia.kalingaplus.fragment.AssignedByMeFragment;
import com.brinonia.kalingaplus.fragment.ForMeFragment;
import com.brinonia.kalingaplus.fragment.ObserverFragment;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Team tasks and the participant and observer pickers, from MainActivity. */
public class TasksTest extends AppTest {

    /** MainActivity → Profile tab → Team Task card. */
    private TeamTaskActivity teamTask() {
        MainActivity main = open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Idling lets the Profile tab's fragment create the Team Task card before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.card_team_task).performClick();
        return next(main, TeamTaskActivity.class);
    }

    /** The rows of the list on tab `page`, once the server's answer is in. */
    private static List<View> rows(TeamTaskActivity team, int page) {
        ViewPager pager = team.findViewById(R.id.viewPager);
        // Changing the page and idling makes the pager create that tab's fragment.
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments from a FragmentPagerAdapter are tagged "android:switcher:<pager
        // id>:<position>", which is how this finds the fragment for a page.
        ListView list = team.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView().findViewById(R.id.listView);
        // Waits for at least one item; a tab with no tasks never meets the condition.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return laidOut(list);
    }

    /** The list's row views, laid out as on a tall screen. */
    private static List<View> laidOut(ListView list) {
        // Measuring at exactly 1080x4000 and laying out makes the list create a child view for
        // every row that fits, so getChildAt covers all the tasks these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private TaskDetailsActivity details(int page, int row) {
        // A new team task screen is opened each time, so the rows show the server's current state.
        TeamTaskActivity team = teamTask();
        rows(team, page).get(row).performClick();
        return next(team, TaskDetailsActivity.class);
    }

    /** A picker opened from MainActivity's menu, once its first suggestions are in. */
    private static <T extends Activity> T picker(Class<T> type, int menuItem) {
        MainActivity main = open(MainActivity.class);
        shadowOf(main).clickMenuItem(menuItem);
        T picker = next(main, type);
        // The progress bar is hidden once the first suggestions have arrived.
        waitFor(() -> picker.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return picker;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (View row : laidOut(list)) names.add(text(row.findViewById(R.id.name)));
        return names;
    }

    /** Types a name and taps its one suggestion. */
    private static void add(Activity picker, String typed) {
        ListView suggestions = picker.findViewById(R.id.custom_list);
        ((EditText) picker.findViewById(R.id.participant)).setText(typed);
        // Matching is done on lower case, so typed must be lower case; the wait needs exactly one
        // suggestion.
        waitFor(() -> suggestions.getAdapter().getCount() == 1 && names(suggestions).get(0).toLowerCase().contains(typed));
        // performItemClick with position 0 runs the list's item click listener for that
        // suggestion.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
    }

    /** Taps the remove icon of a pick and confirms. */
    private static void remove(Activity picker, int row) {
        View pick = laidOut(picker.findViewById(R.id.custom_list_view)).get(row);
        pick.findViewById(R.id.remove).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation must name the pick about to be deleted.
        assertEquals("Are you sure you want to delete " + text(pick.findViewById(R.id.name)),
                text(confirm.findViewById(android.R.id.message)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's click goes through the main looper, so idling applies the removal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String day(int plus, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, plus);
        // The pattern uses the default locale and time zone, for example day(2, "dd") is the day
        // of the month two days from now.
        return new SimpleDateFormat(pattern).format(day.getTime());
    }

    @Test
    public void teamTaskListsShowTheUsersTasks() {
        logIn("26", "101");
        TeamTaskActivity team = teamTask();
        // Each entry is the expected task names on tabs 0 to 3, in row order.
        String[][] expected = {{"Brochure update"}, {"Fee module review", "Attendance report"}, {"Brochure update"},
                {"Close old enquiries"}};
        for (int page = 0; page < 4; page++) {
            List<View> rows = rows(team, page);
            assertEquals(expected[page].length, rows.size());
            for (int i = 0; i < rows.size(); i++) assertEquals(expected[page][i], text(rows.get(i).findViewById(R.id.taskName)));
        }
        View row = rows(team, 0).get(0);
        // The first row of tab 0 also shows the project, the assigner with a "By : " prefix, and
        // the status.
        assertEquals("Admissions", text(row.findViewById(R.id.proName)));
        assertEquals("By : Bikash Kumar Sahoo", text(row.findViewById(R.id.asignby)));
        assertEquals("Dead line over", text(row.findViewById(R.id.status)));
    }

    @Test
    public void changedStatusIsStoredAndShown() {
        logIn("26", "101");
        TeamTaskActivity team = teamTask();
        rows(team, 0).get(0).findViewById(R.id.changeStatus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the current status and lists the choices as views in addView.
        assertEquals("Status : Dead line over", text(dialog.findViewById(R.id.status)));
        ViewGroup choices = dialog.findViewById(R.id.addView);
        assertEquals("Continue", text(choices.getChildAt(1)));
        choices.getChildAt(1).performClick();
        // The list is reread on every wait until the row shows the new status.
        waitFor(() -> text(rows(team, 0).get(0).findViewById(R.id.status)).equals("Continue"));
        logIn("33", "104");
        // Another user sees the same status, so it was stored on the server.
        assertEquals("Continue", text(rows(teamTask(), 0).get(0).findViewById(R.id.status)));
    }

    @Test
    public void taskRowsShowPriorityAndStatusColoursDeadlinePartsAndStatusChoices() {
        // emp 103: for me = tasks 1 (priority 2, status 0) and 2 (priority 1, status 10); assigning responsible =
        // task 2; observer = task 3 (priority 0, status 4)
        logIn("32", "103");
        TeamTaskActivity team = teamTask();
        List<View> forMe = rows(team, 0);
        View high = forMe.get(0), running = forMe.get(1);
        // Colours are compared as ARGB ints, so the strip and status background must be plain
        // ColorDrawables.
        assertEquals(0xFFD40808, color(high.findViewById(R.id.statusColor)));
        assertEquals(0xFFFFC8C8, color(high.findViewById(R.id.status)));
        assertEquals(0xFF08D932, color(running.findViewById(R.id.statusColor)));
        // The running task's card uses the selectedTask colour.
        assertEquals(team.getColor(R.color.selectedTask), ((CardView) running).getCardBackgroundColor().getDefaultColor());
        // The deadline is split over three views (weekday, day, month and year), here two days
        // ahead.
        assertEquals(day(2, "EEE") + "|" + day(2, "dd") + "|" + day(2, "MMM - yyyy"),
                text(high.findViewById(R.id.date1)) + "|" + text(high.findViewById(R.id.date2)) + "|" + text(high.findViewById(R.id.date3)));
        high.findViewById(R.id.changeStatus).performClick();
        // The task with status 0 offers four choices.
        assertEquals(4, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.addView)).getChildCount());

        View low = rows(team, 3).get(0);
        assertEquals(0xFFFFC526, color(low.findViewById(R.id.statusColor)));
        assertEquals(0xFFF2F2F2, color(low.findViewById(R.id.status)));
        // A row on tab 3 cannot change its status.
        assertEquals(View.GONE, low.findViewById(R.id.changeStatus).getVisibility());

        rows(team, 2).get(0).findViewById(R.id.changeStatus).performClick();
        ViewGroup choices = ShadowDialog.getLatestDialog().findViewById(R.id.addView);
        // The row on tab 2 offers six choices, the last two being In testing and Closed.
        assertEquals(6, choices.getChildCount());
        assertEquals("In testing", text(choices.getChildAt(4)));
        assertEquals("Closed", text(choices.getChildAt(5)));
        assertEquals(0xFF00C210, ((TextView) choices.getChildAt(1)).getCurrentTextColor());
    }

    private static int color(View view) {
        // A background that is not a ColorDrawable throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void taskDetailsShowNamesFlipAndStartAndEndWork() {
        logIn("26", "101");
        TaskDetailsActivity details = details(0, 0);
        assertEquals("Brochure update", text(details.findViewById(R.id.taskName)));
        assertEquals("Admissions", text(details.findViewById(R.id.projectName)));
        // The deadline was yesterday, shown as "EEE, dd MMM yyyy".
        assertEquals(day(-1, "EEE, dd MMM yyyy"), text(details.findViewById(R.id.deadlineTime)));
        // The start time stays empty until work is started.
        assertEquals("", text(details.findViewById(R.id.startTime)));
        TextView participants = details.findViewById(R.id.participents), observers = details.findViewById(R.id.observer);
        // Both names read "None" until the answer arrives.
        waitFor(() -> !text(participants).equals("None") && !text(observers).equals("None"));
        // The first participant is shown together with the count of the others.
        assertEquals("Asha Rani Mohanty & 1 more", text(participants));
        assertEquals("Chitra Das", text(observers));
        participants.performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        assertEquals("Participents User's", text(names.findViewById(R.id.title)));
        ViewGroup rows = names.findViewById(R.id.addview);
        // The names dialog lists one row per participant, the second being Deepak Nayak.
        assertEquals("Deepak Nayak", text(rows.getChildAt(1).findViewById(R.id.time)));
        names.findViewById(R.id.ok).performClick();
        assertTrue(shadowOf(names).hasBeenDismissed());

        View front = details.findViewById(R.id.lay1), back = details.findViewById(R.id.lay2);
        for (int flip = 0; flip < 2; flip++) {
            details.findViewById(R.id.info).performClick();
            Animation animation = details.findViewById(R.id.main_activity_root).getAnimation();
            // Nothing draws the view here, so getTransformation is called by hand at 0 ms and then
            // 1000 ms to start and end the animation and fire its listener.
            animation.getTransformation(0, new Transformation());
            animation.getTransformation(1000, new Transformation());
            // The first flip shows the back face, and the second shows the front again.
            assertEquals(flip == 0, back.isShown());
            assertEquals(flip == 1, front.isShown());
        }

        Switch action = details.findViewById(R.id.action);
        details.findViewById(R.id.actionClick).performClick();
        // The switch becomes checked only after the server accepts the start.
        waitFor(action::isChecked);
        details = details(0, 0);
        // The reopened details show today's date as the start time.
        assertTrue(text(details.findViewById(R.id.startTime)).startsWith(day(0, "yyyy-MM-dd")));
        Switch again = details.findViewById(R.id.action);
        assertTrue(again.isChecked());
        details.findViewById(R.id.actionClick).performClick();
        waitFor(() -> !again.isChecked());
        TeamTaskActivity team = teamTask();
        // Ending work marks the task Completed in the list.
        assertEquals("Completed", text(rows(team, 0).get(0).findViewById(R.id.status)));
        rows(team, 0).get(0).performClick();
        details = next(team, TaskDetailsActivity.class);
        assertTrue(text(details.findViewById(R.id.endTime)).startsWith(day(0, "yyyy-MM-dd")));
    }

    @Test
    public void taskDetailsShowPriorityTextColourAndIcon() throws Exception {
        logIn("26", "101");
        // for me: priority 0; created by me: priorities 2 and 1 (start/end is not offered there)
        int[][] rows = {{0, 0}, {1, 0}, {1, 1}};
        String[] texts = {"Low", "High", "Normal"};
        int[] colours = {R.color.yellow, R.color.red, R.color.card_color_green};
        int[] icons = {R.drawable.priotylow, R.drawable.priotyhigh, R.drawable.priotynormal};
        for (int i = 0; i < 3; i++) {
            TaskDetailsActivity details = details(rows[i][0], rows[i][1]);
            TextView priority = details.findViewById(R.id.priorityStatus);
            assertEquals(texts[i], text(priority));
            assertEquals(details.getColor(colours[i]), priority.getCurrentTextColor());
            assertEquals(icons[i], shadowOf(((ImageView) details.findViewById(R.id.priorityIcon)).getBackground()).getCreatedFromResId());
            // The start/end control appears only on the task from the for-me tab.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, details.findViewById(R.id.actionClick).getVisibility());
        }
        TeamTaskActivity team = teamTask();
        rows(team, 0).get(0).performClick();
        // The intent is taken before it starts so its data extra can be edited.
        Intent intent = shadowOf(team).getNextStartedActivity();
        // Priority 3 is none of the three handled values, so the fallback text must show.
        intent.putExtra("data", new JSONObject(intent.getStringExtra("data")).put("priority", 3).toString());
        assertEquals("Not Defind", text(open(TaskDetailsActivity.class, intent).findViewById(R.id.priorityStatus)));
    }

    @Test
    public void participantPickerSuggestsAddsRefusesDuplicatesRemovesAndKeepsPicks() {
        logIn("26", "101");
        // Menu item 6 opens the participant picker, which first suggests four people.
        ParticipantActivity picker = picker(ParticipantActivity.class, 6);
        assertEquals(4, ((ListView) picker.findViewById(R.id.custom_list)).getAdapter().getCount());
        add(picker, "chi");
        ListView suggestions = picker.findViewById(R.id.custom_list);
        // Tapping the same suggestion again is refused with a toast.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        assertEquals("Already Added", ShadowToast.getTextOfLatestToast());
        add(picker, "deep");
        assertEquals(List.of("Chitra Das", "Deepak Nayak"), names(picker.findViewById(R.id.custom_list_view)));
        // Picks are still there when the picker is reopened, so they were stored.
        picker = picker(ParticipantActivity.class, 6);
        assertEquals(List.of("Chitra Das", "Deepak Nayak"), names(picker.findViewById(R.id.custom_list_view)));
        remove(picker, 0);
        assertEquals(List.of("Deepak Nayak"), names(picker.findViewById(R.id.custom_list_view)));
        picker = picker(ParticipantActivity.class, 6);
        assertEquals(List.of("Deepak Nayak"), names(picker.findViewById(R.id.custom_list_view)));
        ((EditText) picker.findViewById(R.id.participant)).setText("zzz");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("No Data Awailable", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }

    @Test
    public void observerPickerAddsRemovesAndKeepsItsOwnPicks() {
        logIn("26", "101");
        add(picker(ParticipantActivity.class, 6), "asha");
        // Menu item 7 opens the observer picker, whose list does not include the participant
        // picked just before.
        ObserverActivity picker = picker(ObserverActivity.class, 7);
        assertEquals(List.of(), names(picker.findViewById(R.id.custom_list_view)));
        add(picker, "bik");
        add(picker, "deep");
        picker = picker(ObserverActivity.class, 7);
        assertEquals(List.of("Bikash Kumar Sahoo", "Deepak Nayak"), names(picker.findViewById(R.id.custom_list_view)));
        // Removing index 1 drops Deepak Nayak and keeps Bikash Kumar Sahoo.
        remove(picker, 1);
        picker = picker(ObserverActivity.class, 7);
        assertEquals(List.of("Bikash Kumar Sahoo"), names(picker.findViewById(R.id.custom_list_view)));
    }

    /** A fragment no screen hosts, added to a plain screen, once its list has rows. */
    private static List<View> hosted(Fragment fragment) {
        // commitNow runs the transaction at once, so getView is non-null on the next line.
        open(SalesActivity.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return laidOut(list);
    }

    @Test
    public void observerAndCreatedByMeFragmentsAndRunningTaskRowsShowTheirTasks() {
        logIn("31", "102");
        // User 102 observes the Attendance report task and created one task, Brochure update.
        assertEquals("Attendance report", text(hosted(new ObserverFragment()).get(0).findViewById(R.id.task_name)));
        List<View> created = hosted(new AssignedByMeFragment());
        assertEquals(1, created.size());
        assertEquals("Brochure update", text(created.get(0).findViewById(R.id.task_name)));
        RunningTaskBean closed = new RunningTaskBean();
        // A hand-built bean with status "12" must render as Closed.
        closed.setProject_status("12");
        closed.setTask_des("");
        closed.setCreated("2024-01-05");
        SalesActivity host = open(SalesActivity.class);
        // The adapter is given a new mutable list and a FrameLayout as parent, so its row can be
        // inflated outside any screen.
        View row = new RunningTaskAdapter(host, new ArrayList<>(List.of(closed))).getView(0, null, new FrameLayout(host));
        assertEquals("Closed", text(row.findViewById(R.id.status)));
    }

    @Test
    public void taskListsLeftBeforeTheirAnswerFailsDoNotCrash() {
        logIn("31", "102");
        SalesActivity host = open(SalesActivity.class);
        // With the server stopped, every list request fails.
        server.stop();
        AtomicInteger done = finished("");
        Bundle args = new Bundle();
        // ForMeFragment is given a type argument of "for_me".
        args.putString("type", "for_me");
        Fragment forMe = new ForMeFragment();
        forMe.setArguments(args);
        for (Fragment fragment : new Fragment[]{new ObserverFragment(), new AssignedByMeFragment(), forMe}) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // Each fragment is removed at once, so its failed answer arrives after its view is
            // gone.
            host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        // The test passes if all three answers finish without a crash.
        waitFor(() -> done.get() == 3);
    }
}
