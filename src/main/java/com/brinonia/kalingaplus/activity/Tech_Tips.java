/*
 * Shows a menu of cards, each of which opens the in-app web view screen Kalinga_Webview on a fixed
 * portal page with a matching title. Every listener builds an Intent carrying two string extras,
 * "url" and "title", and starts it from this activity; nothing is returned or kept, and the
 * toolbar's back arrow leaves the screen.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;

public class Tech_Tips extends AppCompatActivity {
    /**
     * One card per topic page; each is bound by id in onCreate and holds only a click listener, no
     * other state.
     */
    CardView smartphones, usefull_apps, brain, social_media, online_games, pintrest_tips, tumblr_tips, twitter_tips, fb_tips, instagram_tips,
            linkedin_tips, snapchat_tips, reddit_tips, meetup_tips, ott_platform, tech_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_tips);
        // The toolbar is used only for its navigation arrow; it is not set as the action bar here.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow behaves like the system back key, returning to the previous screen.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Each id must exist in activity_tech_tips, because findViewById returns null for a
        // missing id and the setOnClickListener calls below would then throw.
        smartphones = findViewById(R.id.smartphones);
        usefull_apps = findViewById(R.id.usefull_apps);
        brain = findViewById(R.id.brain);
        social_media = findViewById(R.id.social_media);
        online_games = findViewById(R.id.online_games);
        pintrest_tips = findViewById(R.id.pintrest_tips);
        tumblr_tips = findViewById(R.id.tumblr_tips);
        twitter_tips = findViewById(R.id.twitter_tips);
        fb_tips = findViewById(R.id.fb_tips);
        instagram_tips = findViewById(R.id.instagram_tips);
        linkedin_tips = findViewById(R.id.linkedin_tips);
        snapchat_tips = findViewById(R.id.snapchat_tips);
        reddit_tips = findViewById(R.id.reddit_tips);
        meetup_tips = findViewById(R.id.meetup_tips);
        ott_platform = findViewById(R.id.ott_platform);
        tech_tips = findViewById(R.id.tech_tips);

        // Every card follows the same pattern: a fresh Intent for Kalinga_Webview with the page
        // address under "url" and the heading under "title". Changing a page means editing both
        // extras of that one listener.
        smartphones.setOnClickListener(view -> {
            // The application context only names the target class here; startActivity is still
            // called on this activity.
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/smartphone/");
            intent.putExtra("title", "Smartphone");
            startActivity(intent);
        });
        usefull_apps.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/useful-apps/");
            intent.putExtra("title", "Useful Apps");
            startActivity(intent);
        });
        brain.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/brain-teaser-apps/");
            intent.putExtra("title", "Brain Teaser Apps");
            startActivity(intent);
        });
        // The general topics (phones, apps, brain teasers, social media, games) come first, then
        // one card per social network.
        social_media.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/social-media/");
            intent.putExtra("title", "Social Media");
            startActivity(intent);
        });
        online_games.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/online-games-puzzle-activities/");
            intent.putExtra("title", "Online Games And Puzzles");
            startActivity(intent);
        });
        // The per-network cards differ only in page path and heading, so a new network is added by
        // declaring a field, binding its id and copying one of these listeners.
        pintrest_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/pinterest-tips-tricks/");
            intent.putExtra("title", "Pinterest Tips And Tricks");
            startActivity(intent);
        });
        tumblr_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/tumblr-tips-tricks/");
            intent.putExtra("title", "Tumblr Tips And Tricks");
            startActivity(intent);
        });
        twitter_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/twitter-tips-tricks/");
            intent.putExtra("title", "Twitter Tips And Tricks");
            startActivity(intent);
        });
        fb_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/facebook-tips-tricks/");
            intent.putExtra("title", "FaceBook Tips And Tricks");
            startActivity(intent);
        });
        instagram_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/instagram-tips-tricks/");
            intent.putExtra("title", "Instagram Tips And Tricks");
            startActivity(intent);
        });
        linkedin_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/linkedin-tips-tricks/");
            intent.putExtra("title", "Linkedin Tips And Tricks");
            startActivity(intent);
        });
        snapchat_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/snapchat-tips-tricks/");
            intent.putExtra("title", "Snapchat Tips And Tricks");
            startActivity(intent);
        });
        reddit_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/reddit-tips-tricks/");
            intent.putExtra("title", "Reddit Tips And Tricks");
            startActivity(intent);
        });
        meetup_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/meetup-tips-tricks/");
            intent.putExtra("title", "Meetup Tips And Tricks");
            startActivity(intent);
        });
        // Streaming platforms get their own page rather than a tips-and-tricks one, so this path
        // and title break the naming pattern of the cards above.
        ott_platform.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/ott-platforms/");
            intent.putExtra("title", "OTT Platforms");
            startActivity(intent);
        });
        // The last card has the id tech_tips, but it is just another page link like the rest,
        // opening the tips-and-videos page.
        tech_tips.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Kalinga_Webview.class);
            intent.putExtra("url", "http://portal.example/tech-tips-vieos/");
            intent.putExtra("title", "Tech Tips And Videos");
            startActivity(intent);
        });
    }
}
