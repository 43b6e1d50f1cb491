/*
 * The menu list is built in memory with no server call and handed to LeadViewAdapter, which draws
 * the rows. The back arrow goes through the normal back handling.
 */
package com.brinonia.kalingaplus.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.adapter.LeadViewAdapter;
import com.brinonia.kalingaplus.adapter.LeadViewBean;

import java.util.ArrayList;

/**
 * Lead management menu: its one row, "MY LEADS", opens MyLeadsActivity (LeadViewAdapter).
 */
public class LeadManagementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_management);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ArrayList<LeadViewBean> arrayList = new ArrayList<>();
        LeadViewBean bean = new LeadViewBean();
        bean.setName("MY LEADS");
        // The icon is stored as a drawable's name, as text, for the adapter to read, not as a
        // resource id.
        bean.setSub_image("ic_person_add_black_24dp");
        arrayList.add(bean);
        ListView listView = findViewById(R.id.listView);
        // To add a menu row, add another bean to the list before this adapter is created.
        listView.setAdapter(new LeadViewAdapter(this, arrayList));
    }
}
