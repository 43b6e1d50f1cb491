/*
 * Shows a menu of cards for graduate and postgraduate topics, each of which opens a web page
 * inside the app. onCreate inflates activity_ug_pg, wires the toolbar's back arrow and title,
 * looks up seventeen CardView fields, and then attaches one click listener to each card. Every
 * listener takes the same path: it builds an explicit Intent for Kalinga_Webview with a page
 * address under the extra key "url" and a heading under "title", then starts that activity. The
 * fields are assigned and used only inside onCreate, and each lookup has to run before its
 * listener is attached.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;

public class Ug_PG extends AppCompatActivity {
    /**
     * Card views from activity_ug_pg, one per topic; they are filled by findViewById in onCreate
     * and have no other use in this class.
     */
    CardView science, humanities, commerce, entrepreneurship, case_studies, govt_Job_notification, job_portals;
    CardView important_dates,entrance_exam,market,team_Work,synopsis,thesis,resume,interview,dressup,bodies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_ug_pg);
        // The cast assumes R.id.toolbar in this layout is an androidx Toolbar; there is no null
        // check, so a missing id fails at the next line.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow runs the normal back handling, which by default finishes this activity
        // and returns to whichever screen started it.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        toolbar.setTitle("UG & PG");

        // Each id must exist in activity_ug_pg, or findViewById returns null and the matching
        // setOnClickListener call below throws NullPointerException.
        science = findViewById(R.id.science);
           humanities = findViewById(R.id.humanities);
            commerce = findViewById(R.id.commerce);
                entrepreneurship = findViewById(R.id.entrepreneurship);
                    case_studies = findViewById(R.id.case_studies);
                        govt_Job_notification = findViewById(R.id.govt_Job_notification);
                            job_portals = findViewById(R.id.job_portals);
                                important_dates = findViewById(R.id.important_dates);
                                    entrance_exam  = findViewById(R.id.entrance_exam);
                                        market = findViewById(R.id.market);
                                            team_Work =findViewById(R.id.team_Work);
                                                synopsis =findViewById(R.id.synopsis);
                                                    thesis = findViewById(R.id.thesis);
                                                        resume = findViewById(R.id.resume);
                                                            interview = findViewById(R.id.interview);
                                                                dressup =  findViewById(R.id.dressup);
                                                                    bodies = findViewById(R.id.bodies);

        // Each card handler creates a fresh Intent on every tap, so repeated taps start separate
        // Kalinga_Webview instances under the default launch mode.
        science.setOnClickListener(v -> {

            // The application context only names the target class here; startActivity is still
            // called on this activity, so the new screen joins the current task.
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            // The address is passed as a plain string extra; the "url" and "title" key literals
            // are repeated in every handler, so changing one key means changing all seventeen.
            intent.putExtra("url", "http://content.example/job-profiles-science%e2%80%8b/");
            intent.putExtra("title","Job Profiles(Science)");
            startActivity(intent);

        });
        humanities.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/jobs-profile-arts-humanities/");
            intent.putExtra("title","Job Profiles(Art and Humanities)");
            startActivity(intent);


        });
        commerce.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/job-profilecommerce/");
            intent.putExtra("title","Job Profiles(Commerce)");
            startActivity(intent);


        });
        entrepreneurship.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/entrepreneurship-2/");
            intent.putExtra("title","Entrepreneurship");
            startActivity(intent);


        });
        case_studies.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/case-studies/");
            intent.putExtra("title","Case Studies");
            startActivity(intent);


        });
        // Same pattern as above; only the address and the heading differ per card.
        govt_Job_notification.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/upcoming-govt-exam-notification/");
            intent.putExtra("title","Upcoming Govt.Job Notification");
            startActivity(intent);


        });
        job_portals.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/job-portal/");
            intent.putExtra("title","List Of Job Portals");
            startActivity(intent);


        });
        // This heading text is also used by the Important Dates card in Up_To_XII_Students, but
        // the address here points to a different page.
        important_dates.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/important-exam-after-ug/");
            intent.putExtra("title","Important Dates");
            startActivity(intent);


        });
        entrance_exam.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/entrance-exams-after-graduation/");
            intent.putExtra("title","Entrance Exam After Graduation");
            startActivity(intent);


        });
        market.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/be-market-ready/");
            intent.putExtra("title","Market Ready");
            startActivity(intent);


        });
        team_Work.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/individuality-and-team-work/");
            intent.putExtra("title","Individuality and Team Work");
            startActivity(intent);


        });
        synopsis.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/write-a-synopsis/");
            intent.putExtra("title","Write a Synopsis");
            startActivity(intent);


        });
        thesis.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/write-a-thesis/");
            intent.putExtra("title","Write a Thesis");
            startActivity(intent);


        });
        resume.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/prepare-an-effective-resume-2/");
            intent.putExtra("title","Prepare an Effective Resume");
            startActivity(intent);


        });
        interview.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/prepare-for-an-interview-2/");
            intent.putExtra("title","Prepare For Interview");
            startActivity(intent);


        });
        dressup.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/dress-up-for-an-interview/");
            intent.putExtra("title","DressUp For Interview");
            startActivity(intent);


        });
        // Last card handler; adding a new topic means adding a CardView field, a findViewById line
        // and a handler like this one.
        bodies.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://content.example/list-of-statutory-bodies/");
            intent.putExtra("title","List of Statutory Bodies");
            startActivity(intent);


        });

    }
}
