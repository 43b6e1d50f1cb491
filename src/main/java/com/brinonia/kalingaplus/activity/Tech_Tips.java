package com.brinonia.kalingaplus.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;

/**
 * A menu of cards. Each card opens Kalinga_Webview with a "url" and a "title" extra.
 */
public class Tech_Tips extends AppCompatActivity {
    CardView smartphones, usefull_apps, brain, social_media, online_games, pintrest_tips, tumblr_tips, twitter_tips, fb_tips, instagram_tips,
            linkedin_tips, snapchat_tips, reddit_tips, meetup_tips, ott_platform, tech_tips;

    /**
     * Every id below must exist as a CardView in activity_tech_tips. Otherwise findViewById
     * returns null and attaching the listener throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_tips);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The toolbar back arrow behaves the same as the system back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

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

        // All the listeners share one pattern and differ only in url and title. Adding a card
        // takes a view in the layout, a field, a findViewById call and a listener like these.
        smartphones.setOnClickListener(view -> {
            // The intent is started from this activity, so the application context only builds the
            // explicit component target and no new-task flag is needed.
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            // These are plain http addresses. On Android 9 and later, the app's network
            // configuration must permit cleartext traffic for them to load in a WebView.
            notificationDetails.putExtra("url", "http://portal.example/smartphone/");
            notificationDetails.putExtra("title", "Smartphone");
            startActivity(notificationDetails);
        });
        usefull_apps.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/useful-apps/");
            notificationDetails.putExtra("title", "Useful Apps");
            startActivity(notificationDetails);
        });
        brain.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/brain-teaser-apps/");
            notificationDetails.putExtra("title", "Brain Teaser Apps");
            startActivity(notificationDetails);
        });
        social_media.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/social-media/");
            notificationDetails.putExtra("title", "Social Media");
            startActivity(notificationDetails);
        });
        online_games.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/online-games-puzzle-activities/");
            notificationDetails.putExtra("title", "Online Games And Puzzles");
            startActivity(notificationDetails);
        });
        pintrest_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/pinterest-tips-tricks/");
            notificationDetails.putExtra("title", "Pinterest Tips And Tricks");
            startActivity(notificationDetails);
        });
        tumblr_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/tumblr-tips-tricks/");
            notificationDetails.putExtra("title", "Tumblr Tips And Tricks");
            startActivity(notificationDetails);
        });
        twitter_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/twitter-tips-tricks/");
            notificationDetails.putExtra("title", "Twitter Tips And Tricks");
            startActivity(notificationDetails);
        });
        fb_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/facebook-tips-tricks/");
            notificationDetails.putExtra("title", "FaceBook Tips And Tricks");
            startActivity(notificationDetails);
        });
        instagram_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/instagram-tips-tricks/");
            notificationDetails.putExtra("title", "Instagram Tips And Tricks");
            startActivity(notificationDetails);
        });
        linkedin_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/linkedin-tips-tricks/");
            notificationDetails.putExtra("title", "Linkedin Tips And Tricks");
            startActivity(notificationDetails);
        });
        snapchat_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/snapchat-tips-tricks/");
            notificationDetails.putExtra("title", "Snapchat Tips And Tricks");
            startActivity(notificationDetails);
        });
        reddit_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/reddit-tips-tricks/");
            notificationDetails.putExtra("title", "Reddit Tips And Tricks");
            startActivity(notificationDetails);
        });
        meetup_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/meetup-tips-tricks/");
            notificationDetails.putExtra("title", "Meetup Tips And Tricks");
            startActivity(notificationDetails);
        });
        ott_platform.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/ott-platforms/");
            notificationDetails.putExtra("title", "OTT Platforms");
            startActivity(notificationDetails);
        });
        tech_tips.setOnClickListener(view -> {
            Intent notificationDetails = new Intent(getApplicationContext(), Kalinga_Webview.class);
            notificationDetails.putExtra("url", "http://portal.example/tech-tips-vieos/");
            notificationDetails.putExtra("title", "Tech Tips And Videos");
            startActivity(notificationDetails);
        });
    }
}
