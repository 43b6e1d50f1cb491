/*
 * Menu screen whose six cards each open one student screen: manual attendance, data, category
 * report, category, type and courses.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;

public class StudentActivity extends AppCompatActivity {

    /**
     * Held only so onCreate can attach click listeners; no other code here reads them.
     */
    CardView cardStudentActivity, cardStudentData,cardStudentCategoryReport,cardStudentCategory,cardStudentType,cardStudentCourses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow acts like the system back button and closes this screen.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        cardStudentActivity = findViewById(R.id.card_student_activity);
        cardStudentData = findViewById(R.id.card_student_data);
        cardStudentCategoryReport = findViewById(R.id.card_student_category_report);
        cardStudentCategory = findViewById(R.id.card_student_category);
        cardStudentType = findViewById(R.id.card_student_type);
        cardStudentCourses = findViewById(R.id.card_student_courses);

        // Intents are built from the application context, which only supplies the package for the
        // component name. startActivity runs on this activity, so the new screen opens in the
        // current task without extra flags.
        cardStudentActivity.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), StudentManualAttendance.class);
            startActivity(i);
        });

        cardStudentData.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), StudentDataActivity.class);
            startActivity(i);
        });

        cardStudentCategoryReport.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), StudentCategoryReportActivity.class);
            startActivity(i);
        });

        cardStudentCategory.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), StudentCategoryActivity.class);
            startActivity(i);
        });

        cardStudentType.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), StudentTypeActivity.class);
            startActivity(i);
        });

        cardStudentCourses.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), StudentCoursesActivity.class);
            startActivity(i);
        });
    }
}
