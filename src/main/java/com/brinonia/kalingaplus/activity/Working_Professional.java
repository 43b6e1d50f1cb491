/*
 * Shows a menu of nine cards on workplace topics. Tapping any card opens Kalinga_Webview with two
 * string extras: url for the page to load and title for the heading. The toolbar's back arrow
 * behaves like the system back button.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;

public class Working_Professional extends AppCompatActivity {
    /**
     * Each field is bound in onCreate to the CardView with the same id in
     * activity_working_professional. If an id were missing, the field would be null and its
     * setOnClickListener call would throw NullPointerException.
     */
    CardView business_corporate,be_humble,competition,politics,integrity,startup,dream_job,follow_passion,impress_others;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_working_professional);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Tapping the navigation icon follows the same path as the system back key.
        toolbar.setNavigationOnClickListener(view->onBackPressed());
        business_corporate = findViewById(R.id.business_corporate);
        be_humble = findViewById(R.id.be_humble);
        competition = findViewById(R.id.competition);
        politics = findViewById(R.id.politics);
        integrity = findViewById(R.id.integrity);
        startup = findViewById(R.id.startup);
        dream_job = findViewById(R.id.dream_job);
        follow_passion = findViewById(R.id.follow_passion);
        impress_others = findViewById(R.id.impress_others);

        // Every card follows this pattern: a new explicit Intent for Kalinga_Webview, with the
        // page address under url and the display text under title. These two keys are how the web
        // view screen receives its content.
        business_corporate.setOnClickListener(v->{
            // The application context is enough to build the Intent, because startActivity is
            // called on this activity, so no new-task flag is needed.
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://campus-portal.example/basic-departments-functions-in-a-business-corporate/");
            intent.putExtra("title","Business Corporate");
            startActivity(intent);
        });
        be_humble.setOnClickListener(v->{
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://campus-portal.example/be-humble/");
            intent.putExtra("title","Be Humble");
            startActivity(intent);
        });
        competition.setOnClickListener(v->{
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://campus-portal.example/handle-competition-at-the-workplace/");
            intent.putExtra("title","Handle Competition At the WorkPlace");
            startActivity(intent);
        });
        politics.setOnClickListener(v->{
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://campus-portal.example/handle-workplace-politics/");
            intent.putExtra("title","WorkPlace Politics");
            startActivity(intent);
        });
        integrity.setOnClickListener(v->{
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://campus-portal.example/demonstrate-integrity/");
            intent.putExtra("title","Demonstrate Integrity");
            startActivity(intent);
        });
        startup.setOnClickListener(v->{
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://campus-portal.example/start-up/");
            intent.putExtra("title","Start Up");
            startActivity(intent);
        });
        dream_job.setOnClickListener(v->{
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://campus-portal.example/dream-job/");
            intent.putExtra("title","Dream Job");
            startActivity(intent);
        });
        follow_passion.setOnClickListener(v->{
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://campus-portal.example/follow-passion/");
            intent.putExtra("title","Follow Passion");
            startActivity(intent);
        });

        // This is the last of the nine cards. Adding a topic means adding a CardView id in the
        // layout, a field, a lookup and a listener like these.
        impress_others.setOnClickListener(v->{
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://campus-portal.example/impress-others/");
            intent.putExtra("title","Impress Others");
            startActivity(intent);
        });

    }
}
