/*
 * Exposes the caller's list of monthly report entries to a list view by count and position.
 * getView binds nothing: it hands back whatever recycled view it was given, which is null when
 * there is none.
 */
package com.brinonia.kalingaplus.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;

import java.util.ArrayList;

public class MonthlyReportAdapter extends BaseAdapter {
    /**
     * Stored by reference from the constructor, so the count and items follow the caller's list.
     */
    private ArrayList<MonthlyReportBean> myList = new ArrayList<>();
    ArrayList<MonthlyReportBean> arrayList = new ArrayList<>();

    //----listadapter variables
    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private TextView txtResponse;
    private Context context;
    private LayoutInflater inflater;
    private String jsonResponse;
    String st_mon = "Monday", st_tue = "Tuesday", st_wed = "Wednesday", st_thu = "Thursday", st_fri = "Friday";
    String st_sat = "Saturday", st_sun = "Sunday", mon = "2", tue = "3", wed = "4", thu = "5", fri = "6", sat = "7", sun = "1";
    //----Calenader variables
    private DatePickerDialog fromDatePickerDialog;
    AppSharedPreference appSharedPreference;
    String s_date, sout;
    String s_int;
    int inttime = 0, outtime = 0, dates = 0;

    public MonthlyReportAdapter(Context context, ArrayList<MonthlyReportBean> myList) {
        this.myList = myList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int i) {
        return myList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every entry reports id 0, so ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {


        // No layout is inflated and no field is set, so the result is exactly the view argument.
        return view;
    }


}
