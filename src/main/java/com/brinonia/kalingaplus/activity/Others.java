/*
 * Shows a menu of fifteen cards, each opening Kalinga_Webview with a fixed page address in the url
 * extra and a heading in the title extra. The toolbar's navigation icon acts as the back button.
 * The cards share no state; each listener builds its own intent when tapped.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;

public class Others extends AppCompatActivity {

    /**
     * One field per card in activity_others. Each is bound by id in onCreate and given its own
     * click handler there.
     */
    CardView leisure,board_games,fun_facts,quotes_message,inspire_story,funt_facts,historic_places,historic_world,
            jargona,stress_busters,top_schools,edu_abbre,academic_vocal,creative_corner,sponsorship;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Tapping the navigation icon behaves like pressing the system Back button, which finishes
        // this screen.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());


        // Every id must exist in activity_others, because each result is used below without a null
        // check and a missing card would throw when its listener is set.
        leisure=(CardView) findViewById(R.id.leisure);
        board_games=(CardView) findViewById(R.id.board_games);
        fun_facts=(CardView) findViewById(R.id.fun_facts);
        quotes_message=(CardView) findViewById(R.id.quotes_message);
        inspire_story=(CardView) findViewById(R.id.inspire_story);
        funt_facts=(CardView) findViewById(R.id.funt_facts);
        historic_places=(CardView) findViewById(R.id.historic_places);
        historic_world=(CardView) findViewById(R.id.historic_world);
        jargona=(CardView) findViewById(R.id.jargona);
        stress_busters=(CardView) findViewById(R.id.stress_busters);
        top_schools=(CardView) findViewById(R.id.top_schools);
        edu_abbre=(CardView) findViewById(R.id.edu_abbre);
        academic_vocal=(CardView) findViewById(R.id.academic_vocal);
        creative_corner=(CardView) findViewById(R.id.creative_corner);
        sponsorship= (CardView) findViewById(R.id.sponsorship);


        // Every card follows this pattern. It builds an explicit intent for Kalinga_Webview and
        // puts the page address under url and the heading under title, then starts it from this
        // activity, so the web view opens on top and Back returns here. The intent uses the
        // application context, but startActivity is called on the activity, so no new-task flag is
        // needed.
        leisure.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/leisure-activities/");
            intent.putExtra("title","Leisure Activities");
            startActivity(intent);
        });

        // Keys are identical across all cards; only the address and title values differ, so a new
        // card needs just a layout id, a field and one more block like this.
        board_games.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/board-games/");
            intent.putExtra("title","Board Games");
            startActivity(intent);
        });

        fun_facts.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/fun-facts-and-trivia/");
            intent.putExtra("title","Fun Facts And Trivia");
            startActivity(intent);
        });

        quotes_message.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/quotes/");
            intent.putExtra("title","Quotes");
            startActivity(intent);
        });

        inspire_story.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/inspirational-stories/");
            intent.putExtra("title","Inspirational Stories");
            startActivity(intent);
        });

        // funt_facts is a separate card from fun_facts, with its own page and title.
        funt_facts.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/fun-and-interesting-facts-about-india/");
            intent.putExtra("title","Interesting Facts About India");
            startActivity(intent);
        });

        historic_places.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/historic-places-india/");
            intent.putExtra("title","Historic Places in India");
            startActivity(intent);
        });

        historic_world.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/historic-places-world/");
            intent.putExtra("title","Historic Places in World");
            startActivity(intent);
        });

        jargona.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/jargons/");
            intent.putExtra("title","Jargons");
            startActivity(intent);
        });

        // This card's address ends in a # fragment, unlike the others. It is passed unchanged in
        // the url extra.
        stress_busters.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/stress-busters/#");
            intent.putExtra("title","Stress Busters");
            startActivity(intent);
        });

        top_schools.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/top-schools-in-india/");
            intent.putExtra("title","Top Schools in India");
            startActivity(intent);
        });

        edu_abbre.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/education-abbreviations/");
            intent.putExtra("title","Education Abbreviations");
            startActivity(intent);
        });

        academic_vocal.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/academic-vocabulary/");
            intent.putExtra("title","Academic Vocabulary");
            startActivity(intent);
        });

        creative_corner.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/creative-corner/");
            intent.putExtra("title","Creative Corner");
            startActivity(intent);
        });

        // Last card in the menu; its listener follows the same url and title pattern as the rest.
        sponsorship.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/k-plus-sponsorship/");
            intent.putExtra("title","K Plus Sponsorship");
            startActivity(intent);
        });






    }
}
