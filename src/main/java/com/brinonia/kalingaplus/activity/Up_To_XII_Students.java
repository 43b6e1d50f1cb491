/*
 * Shows a menu of cards for students up to class XII, where each card opens a guidance page in
 * Kalinga_Webview. onCreate inflates activity_up_to_xii_students, sets up the toolbar's back
 * arrow, looks up thirteen CardView fields, sets the toolbar title, and gives each card a click
 * listener. Every listener builds an explicit Intent with a page address under "url" and a heading
 * under "title", then starts it.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;

public class Up_To_XII_Students extends AppCompatActivity {
    /**
     * Card views from activity_up_to_xii_students, one per topic; they are assigned in onCreate
     * and used only there.
     */
    CardView advice, carrer,entrance,sample,entranceafter12,internationalexam,foreign,applyforeign,gpfs,report,article,essay,important_dates;
    TextView stream;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation has to come first so the toolbar and card lookups that follow can find their
        // views.
        setContentView(R.layout.activity_up_to_xii_students);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow runs the standard back handling, which by default closes this screen and
        // returns to the one that opened it.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // If any of these ids is absent from the layout, findViewById gives null and the listener
        // setup for that card throws NullPointerException.
        advice = findViewById(R.id.advice);
        carrer = findViewById(R.id.carrer);
        entrance = findViewById(R.id.entrance);
        sample = findViewById(R.id.sample);
        entranceafter12 = findViewById(R.id.entranceafter12);
        internationalexam = findViewById(R.id.internationalexam);
        foreign = findViewById(R.id.foreign);
        applyforeign = findViewById(R.id.applyforeign);
        gpfs = findViewById(R.id.gpfs);
        report = findViewById(R.id.report);
        article = findViewById(R.id.article);
        essay = findViewById(R.id.essay);
        important_dates = findViewById(R.id.important_dates);


        // The toolbar title matches the heading of the first card's page.
        toolbar.setTitle("Decide Stream For XI & XII");

        // Each handler makes a new Intent per tap; the extras are plain strings, and the "url" and
        // "title" keys are repeated literally in every handler.
        advice.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/decide-the-stream-you-shall-choose-for-xi-and-xi/");
            intent.putExtra("title","Decide Stream For XI & XII");
            startActivity(intent);
        });

        // The heading sent here differs from the field name; the toolbar in Kalinga_Webview gets
        // whatever text is passed in "title".
        carrer.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/up-to-xii-students/");
            intent.putExtra("title","Career Option");
            startActivity(intent);
        });

        entrance.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/prepare-for-an-entrance-examination/");
            intent.putExtra("title","Entrance Preparation");
            startActivity(intent);
        });
        sample.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/sample-papers/");
            intent.putExtra("title","Sample Papers");
            startActivity(intent);
        });
        entranceafter12.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/entrance-exams-after-12th/");
            intent.putExtra("title","Entrance Exam After 12th");
            startActivity(intent);
        });
        internationalexam.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/international-entrance-exams-to-study-abroad/");
            intent.putExtra("title","Entrance Exam For Abroad");
            startActivity(intent);
        });
        foreign.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/foreign-university-comparsion/");
            intent.putExtra("title","Foreign University Comparison");
            startActivity(intent);
        });
        applyforeign.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/apply-to-foreign-universities/");
            intent.putExtra("title","Apply to Foreign Universities");
            startActivity(intent);
        });
        // The field name gpfs is used as it stands; only the address and heading identify the page
        // it opens.
        gpfs.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/general-preparation-for-students-going-to-study-abroad/");
            intent.putExtra("title","Preparation of Students to Study Abroad");
            startActivity(intent);
        });
        report.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/write-a-report-2/");
            intent.putExtra("title","Write A Report");
            startActivity(intent);
        });
        article.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/write-an-article-2/");
            intent.putExtra("title","Write an Article");
            startActivity(intent);
        });
        essay.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/write-an-essay-2/");
            intent.putExtra("title","Write an Essay");
            startActivity(intent);
        });
        // Shares its heading with the Important Dates card in Ug_PG but opens a different address,
        // so the two screens show different date lists under the same title.
        important_dates.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/important-dates/");
            intent.putExtra("title","Important Dates");
            startActivity(intent);
        });

    }

}
