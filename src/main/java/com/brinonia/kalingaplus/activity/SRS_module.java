/*
 * Menu screen: the first card opens SRSActivity and the second opens SRSReport, with the toolbar
 * arrow acting as back.
 */
package com.brinonia.kalingaplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;

public class SRS_module extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Only c1 and c2 are looked up and wired; the other cards are declared but never assigned.
     */
    CardView c1,c2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12;
    Activity thisActivity = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srs_module);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        c1 = findViewById(R.id.c1);
        c2 = findViewById(R.id.c2);


        c1.setOnClickListener(view -> {
            startActivity(new Intent(thisActivity,SRSActivity.class));
        });

        c2.setOnClickListener(view -> {
            startActivity(new Intent(thisActivity,SRSReport.class));
        });



    }
}
