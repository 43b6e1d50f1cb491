/*
 * The two arrays are read by index in the pager adapter. Position i builds a ForMeFragment with
 * types[i] and is labelled titles[i]. TabLayout then builds one tab per page from the adapter.
 */
package com.brinonia.kalingaplus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.fragment.ForMeFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Team tasks: one tab per task list, each a ForMeFragment whose "type" argument names its
 * endpoint.
 */
public class TeamTaskActivity extends AppCompatActivity {
    /**
     * getCount uses this array's length, so titles must have at least as many entries.
     */
    String[] types = {"for_me", "created_by_me", "assigning_responsible", "observer"};
    String[] titles = {"For Me", "Created By Me", "Assigning Responsible", "Observer"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_task);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ViewPager viewPager = findViewById(R.id.viewPager);
        // With this behaviour only the page on screen reaches the resumed state, and the others
        // stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only when it holds no fragment for a position. The
                // arguments set here therefore stay with that page's fragment.
                Bundle bundle = new Bundle();
                bundle.putString("type", types[position]);
                Fragment fragment = new ForMeFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return types.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Tabs are built from getCount and getPageTitle and stay in sync with page swipes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
