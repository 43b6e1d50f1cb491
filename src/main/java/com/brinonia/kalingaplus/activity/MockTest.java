/*
 * Lays out a menu of cards and gives each one a destination. Thirteen exam cards each open their
 * own test activity, and four question-bank cards all open Kalinga_Webview with a document address
 * and a title. All of this happens once in onCreate. The class keeps no state beyond the card
 * references, which are used only to attach click listeners.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;

public class MockTest extends AppCompatActivity {
    /**
     * Seventeen card references, looked up by ID in onCreate. Each field name matches its layout
     * ID exactly, so renaming a card in activity_mock_test means renaming it here as well.
     */
    CardView jee,neet,ug_clat,ugc_net,lsat,cat,ielts,toefl,gate,gre,mat,nda,general_aptitude,english_bank,quantative_bank,logical_bank,sat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mock_test);
        // The back arrow only calls onBackPressed, so it behaves like the system Back key and
        // returns to whatever screen launched this menu.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        // Every lookup must succeed. A card ID missing from the layout makes findViewById return
        // null, and the setOnClickListener call below would then throw a NullPointerException
        // while the screen is being created.
        jee=(CardView)findViewById(R.id.jee);
        neet=(CardView)findViewById(R.id.neet);
        ug_clat=(CardView)findViewById(R.id.ug_clat);
        ugc_net=(CardView)findViewById(R.id.ugc_net);
        lsat=(CardView)findViewById(R.id.lsat);
        cat=(CardView)findViewById(R.id.cat);
        ielts=(CardView)findViewById(R.id.ielts);
        toefl=(CardView)findViewById(R.id.toefl);
        gate=(CardView)findViewById(R.id.gate);
        gre=(CardView)findViewById(R.id.gre);
        mat=(CardView)findViewById(R.id.mat);
        nda=(CardView)findViewById(R.id.nda);
        sat=(CardView)findViewById(R.id.sat);

        general_aptitude=(CardView)findViewById(R.id.general_aptitude);
        english_bank=(CardView)findViewById(R.id.english_bank);
        quantative_bank=(CardView)findViewById(R.id.quantative_bank);
        logical_bank=(CardView)findViewById(R.id.logical_bank);

        // Exam cards carry no extras, and each target activity is chosen purely by class. Adding
        // an exam therefore takes a card in the layout, a field, a lookup and one more listener of
        // this shape.
        jee.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),Jee_Test.class);
            startActivity(intent);
        });
        neet.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),Neet_Test.class);
            startActivity(intent);
        });
        ug_clat.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),UGCLAT_Test.class);
            startActivity(intent);
        });
        ugc_net.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),UGC_Net.class);
            startActivity(intent);
        });
        lsat.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),LSAT.class);
            startActivity(intent);
        });
        cat.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),CAT.class);
            startActivity(intent);
        });
        ielts.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),IELETS.class);
            startActivity(intent);
        });
        toefl.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),TOEFL.class);
            startActivity(intent);
        });
        gate.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),GATE.class);
            startActivity(intent);
        });
        gre.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),GRE.class);
            startActivity(intent);
        });
        mat.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),MAT.class);
            startActivity(intent);
        });
        nda.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),NDA.class);
            startActivity(intent);
        });
        sat.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),SAT.class);
            startActivity(intent);
        });

        // Question-bank cards work differently from exam cards. They share one viewer activity and
        // tell it what to show through two string extras: "url" for the document address and
        // "title" for the heading text.
        general_aptitude.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/wp-content/uploads/2020/10/QUESTION-BANK-GENERAL-APTITUDE-1.pdf");
            intent.putExtra("title","General Aptitude Questions");
            startActivity(intent);
        });
        // Same pattern as above, with only the two extras changed, so any new bank card needs its
        // own url and title pair.
        english_bank.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example//wp-content/uploads/2020/10/QUESTION-BANK-ENGLISH-COMMUNICATION.pdf");
            intent.putExtra("title","English Question Bank");
            startActivity(intent);
        });
        quantative_bank.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/wp-content/uploads/2020/10/QUESTION-BANK-QUANTITATIVE-APTITUDE.pdf");
            intent.putExtra("title","Quantative Aptitude Question bank");
            startActivity(intent);
        });
        logical_bank.setOnClickListener(v -> {
            Intent intent=new Intent(getApplicationContext(),Kalinga_Webview.class);
            intent.putExtra("url","http://portal.example/wp-content/uploads/2020/10/QUESTION-BANK-LOGICAL-REASONING-2.pdf");
            intent.putExtra("title","Logical Reasoning Question Bank");
            startActivity(intent);
        });

    }
}
