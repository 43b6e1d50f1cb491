/*
 * Presents an on-duty request form with date, start-time and end-time pickers, free-text fields
 * and two spinners. One Calendar, myCalendar, holds the date and the most recently picked time.
 * Each picker callback writes into it and then formats it into the matching label. Submit only
 * shows a confirmation toast and opens a fresh copy of this screen; the field and spinner values
 * are not read anywhere here.
 */
package com.brinonia.kalingaplus.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brinonia.kalingaplus.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ODActivity extends AppCompatActivity {
    Button btnODSubmit,btnODCancel;
    Spinner spinnerODMode,spinnerODProject;
    /**
     * The date and times are TextViews, not EditTexts, so they take input only through the picker
     * dialogs opened by their click listeners.
     */
    TextView etODDate,etODStartTime,etODEndTime;
    EditText etODStartingLocation,etODDestination,etODDistance,etODPurpose;
    /**
     * Shared by all three pickers. Picking an end time overwrites the hour and minute left by a
     * start-time pick, so the next time dialog opens at the last time chosen, whichever field it
     * was for.
     */
    Calendar myCalendar = Calendar.getInstance();
    private int mHour,mMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_od);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ODActivity.this.onBackPressed();
            }
        });
        etODDate=(TextView)findViewById(R.id.et_od_date);
        etODStartTime=(TextView)findViewById(R.id.et_od_start_time);
        etODEndTime=(TextView)findViewById(R.id.et_od_end_time);
        etODStartingLocation=(EditText)findViewById(R.id.et_od_start_location);
        etODDestination=(EditText)findViewById(R.id.et_od_end_location);
        etODDistance=(EditText)findViewById(R.id.et_od_distance);
        etODPurpose=(EditText)findViewById(R.id.et_od_purpose);
        btnODSubmit=(Button)findViewById(R.id.btn_submit_od);
        btnODCancel=(Button)findViewById(R.id.btn_cancel_od);
        spinnerODMode=(Spinner)findViewById(R.id.spinner_od_mode);
        spinnerODProject=(Spinner)findViewById(R.id.spinner_od_project);
        // Only year, month and day change here; the hour and minute from an earlier time pick
        // survive.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        // Each time listener updates only its own label. The start label therefore keeps its text
        // after an end time is picked, even though the calendar now holds the end time.
        TimePickerDialog.OnTimeSetListener timeStart=new TimePickerDialog.OnTimeSetListener()
        {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute){
                    myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalendar.set(Calendar.MINUTE, minute);
                    updateStartTimeLabel();
                }
        };
        TimePickerDialog.OnTimeSetListener timeEnd=new TimePickerDialog.OnTimeSetListener()
        {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute){
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                updateEndTimeLabel();
            }
        };
        etODStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The last argument, false, opens a 12-hour dialog, while the label is formatted
                 // with HH, so 3:30 PM picked here shows as 15:30.
                 new TimePickerDialog(ODActivity.this,timeStart,myCalendar.get(Calendar.HOUR_OF_DAY),myCalendar.get(Calendar.MINUTE), false).show();
            }
        });
        etODEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(ODActivity.this,timeEnd,myCalendar.get(Calendar.HOUR_OF_DAY),myCalendar.get(Calendar.MINUTE), false).show();
            }
        });
        etODDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens at myCalendar's date, which is today until the user picks another day.
                new DatePickerDialog(ODActivity.this, date, myCalendar
                                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        btnODSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This form is not finished before the new instance starts, and no input is
                // collected or sent.
                Toast.makeText(getApplicationContext(),"OD Applied, Waiting For Approval",Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), ODActivity.class);
                startActivity(intent);
            }
        });
        btnODCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the form.
                finish();
            }
        });
    }
    private void updateLabel() {
        // Day-first, with two-digit day and month and a four-digit year.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        etODDate.setText(sdf.format(myCalendar.getTime()));
    }
    private void updateStartTimeLabel() {
        String myFormat = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        etODStartTime.setText(sdf.format(myCalendar.getTime()));
    }
    private void updateEndTimeLabel() {
        String myFormat = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        etODEndTime.setText(sdf.format(myCalendar.getTime()));
    }
}
