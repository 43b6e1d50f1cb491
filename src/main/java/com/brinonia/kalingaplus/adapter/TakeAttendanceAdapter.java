/*
 * Shows one card per TakeAttendanceBean with its date range, subject, and batch plus section.
 * Tapping a card opens CAT with the bean's dates and ids as extras. Rows are recycled through a
 * MyViewHolder stored as the view's tag, so the view lookups run once per inflated row and later
 * calls only rebind the text and the click listener. The shared preference instance is fetched
 * each time a new row is inflated.
 */
package com.brinonia.kalingaplus.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.activity.CAT;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;

import java.util.ArrayList;

public class TakeAttendanceAdapter extends BaseAdapter {

    private ArrayList<TakeAttendanceBean> myList = new ArrayList<TakeAttendanceBean>();
    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private DatePickerDialog fromDatePickerDialog;
    ArrayList<TakeAttendanceBean> arrayList = new ArrayList<TakeAttendanceBean>();
    private LayoutInflater inflater;
    private Context context;
    private TextView txtResponse;
    private String jsonResponse;
    String st_mon = "Monday";
    String st_tue = "Tuesday";
    String st_wed = "Wednesday";
    String st_thu = "Thursday";
    String st_fri = "Friday";
    String st_sat = "Saturday";
    String st_sun = "Sunday";
    /**
     * These codes follow java.util.Calendar's DAY_OF_WEEK numbering, in which Sunday is 1, Monday
     * is 2 and Saturday is 7.
     */
    String mon = "2";
    String tue = "3";
    String wed = "4";
    String thu = "5";
    String fri = "6";
    String sat = "7";
    String sun = "1";

    /**
     * Set inside getView when a row is first inflated, not in the constructor, so it stays null
     * until the first row is built.
     */
    AppSharedPreference appSharedPreference;

    public TakeAttendanceAdapter(Context context, ArrayList<TakeAttendanceBean> myList) {
        this.myList = myList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A new view is inflated only when the list has none to recycle. Otherwise the holder
        // saved in its tag is reused.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.custom_take_attendane, parent, false);

            appSharedPreference = AppSharedPreference.getsharedprefInstance(context);
            holder = new MyViewHolder(convertView);
            // The tag is what the else branch reads back. A recycled view without a MyViewHolder
            // tag would fail the cast there.
            convertView.setTag(holder);

        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final TakeAttendanceBean currentListData = (TakeAttendanceBean) getItem(position);

        // Shows "start To end". A null date appears as the text "null" because of string
        // concatenation.
        holder.coursename.setText(currentListData.getStartDate() + " To " + currentListData.getEnddate());
        holder.subjectname.setText(currentListData.getSubjectname());
        // The batch name and the section name are joined with a single space.
        holder.batchname.setText(currentListData.getBatchname() + " " + currentListData.getSectionName());

        // The listener is replaced on every bind, so a recycled card opens the bean now shown in
        // it, not the one it showed first.
        holder.cvTakeAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CAT.class);
                intent.putExtra("start_date", currentListData.getStartDate());
                intent.putExtra("end_date", currentListData.getEnddate());
                intent.putExtra("timetable_assign_batch_id", currentListData.getTimetable_assign_batch_id());
                intent.putExtra("sub_id", currentListData.getSub_id());
                intent.putExtra("batch_id", currentListData.getBatch_id());
                intent.putExtra("sectionId", currentListData.getSectionId());
                // This is read from the TextView when the card is tapped, so CAT receives the
                // combined "batch section" text rather than the bean's batch name alone.
                intent.putExtra("batchname",holder.batchname.getText().toString());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * A static holder keeps no reference to the adapter. Its package-private fields are filled
     * once from the inflated row and then read by getView.
     */
    public static class MyViewHolder {

        TextView coursename, subjectname, batchname;
        CardView cvTakeAttendance;

        public MyViewHolder(View convertView) {
            coursename = (TextView) convertView.findViewById(R.id.tv_CourseName);
            subjectname = (TextView) convertView.findViewById(R.id.tv_subjectname);
            batchname = (TextView) convertView.findViewById(R.id.tv_batchname);
            cvTakeAttendance = (CardView) convertView.findViewById(R.id.cv_takeattendance);

        }
    }
}
