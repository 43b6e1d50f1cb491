/*
 * onCreate sets up the toolbar, the home grid through ImageAdapter, and a tab listener. The
 * listener swaps visibility between the grid and a fragment container. For tabs after the first it
 * puts a new fragment into the container through AppUtils. The options menu is built from parallel
 * arrays: each item's id is its array index, and a selected item's id is used to look up the
 * activity to start.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.adapter.ImageAdapter;
import com.brinonia.kalingaplus.fragment.NotificationFragment;
import com.brinonia.kalingaplus.fragment.ProfileFragment;
import com.brinonia.kalingaplus.fragment.Social_Media;
import com.google.android.material.tabs.TabLayout;

/**
 * Home screen after login: tabs switch between the home grid and the social media, notification
 * and profile fragments; the toolbar menu opens the staff screens.
 */
public class MainActivity extends AppCompatActivity {
    // Same order as the screens of ImageAdapter's positions.
    String[] names = {"Up To XII Students", "UG & PG", "Working Professional", "Mock Test", "Question Bank", "Tech Tips",
            "Hobbies", "Kalinga Plus", "Grooming", "Free Counselling", "Creative Corner", "Others"};
    /**
     * Entry i here is the tile image for names[i]. The two arrays must stay the same length and in
     * the same order.
     */
    int[] images = {R.drawable.tile_students, R.drawable.tile_ug_pg, R.drawable.tile_professional, R.drawable.tile_mock_test,
            R.drawable.tile_question_bank, R.drawable.tile_tech_tips, R.drawable.tile_hobbies, R.drawable.tile_kalinga_plus,
            R.drawable.tile_grooming, R.drawable.tile_counselling, R.drawable.tile_creative, R.drawable.tile_others};
    /**
     * Entry i opens menuScreens[i]. For example, "Leave Approval" is at index 3, becomes item id
     * 3, and starts LeaveApprovalActivity.
     */
    String[] menuNames = {"Daily Report", "OD", "Leave Details", "Leave Approval", "Student Leaves", "SRS",
            "Participants", "Observers"};
    Class<?>[] menuScreens = {SalaryActivity.class, ODActivity.class, ViewLeaveActivity.class, LeaveApprovalActivity.class,
            StudentLeaves.class, SRS_module.class, ParticipantActivity.class, ObserverActivity.class};
    GridView gridView;
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        gridView = findViewById(R.id.grid_view);
        container = findViewById(R.id.container);
        gridView.setAdapter(new ImageAdapter(this, names, images));

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab 0 shows the grid and hides the container. Every other tab does the opposite.
                gridView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                container.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                if (position > 0) {
                    // Position 1 is social media and 2 is notifications. Any other position above
                    // 0 gets the profile fragment.
                    Fragment fragment = position == 1 ? new Social_Media() : position == 2 ? new NotificationFragment() : new ProfileFragment();
                    // A new fragment is made on each selection and tagged "tab" plus the position,
                    // for example "tab2".
                    AppUtils.getInstance().replaceFragment(getSupportFragmentManager(), fragment, "tab" + position, false, R.id.container);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does nothing, so its fragment is not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < menuNames.length; i++) {
            // The index serves as both item id and display order, which onOptionsItemSelected
            // relies on.
            menu.add(Menu.NONE, i, i, menuNames[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If a name had no matching screen, selecting it would throw
        // ArrayIndexOutOfBoundsException here.
        startActivity(new Intent(this, menuScreens[item.getItemId()]));
        return true;
    }
}
