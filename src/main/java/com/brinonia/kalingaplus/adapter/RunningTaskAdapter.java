/*
 * Feeds a list with one row per RunningTaskBean, showing the project, the task, the description as
 * HTML, the assigner, a colour bar and label chosen from the status code, and the created date
 * split over three text views. Each call to getView inflates a new row and binds it to the bean at
 * that position in the list given to the constructor. Tapping a row opens TaskDetailsActivity with
 * the bean's alldata string. The status label comes from ForMeFragment.getTaskStausPos, which
 * turns the numeric code into an index into taskStatus.
 */
package com.brinonia.kalingaplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.activity.TaskDetailsActivity;
import com.brinonia.kalingaplus.fragment.ForMeFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RunningTaskAdapter extends BaseAdapter {

    /**
     * After the constructor this field refers to the caller's own list, not a copy, so changes to
     * that list show once notifyDataSetChanged is called.
     */
    private ArrayList<RunningTaskBean> myList = new ArrayList<RunningTaskBean>();
    private LayoutInflater inflater;
    /**
     * Used both to build the inflater and to start TaskDetailsActivity when a row is tapped.
     */
    private Context context;
    /**
     * Labels in the order of ForMeFragment.statusID, which has no code 6, so a status of "3" shows
     * the fourth entry and "12" the last. The order of this array must stay in step with it.
     */
    public static String[] taskStatus = new String[]{"Pending", "Done", "Half Done", "Percial Done", "Dead line over", "Done before dead line", "Done by resposible person", "In testing", "Completed", "Continue", "Update", "Closed"};


    public RunningTaskAdapter(Context context, ArrayList<RunningTaskBean> myList) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row. As a result no colour or
        // listener from an earlier item carries over, which matters because the status branches
        // below set colours for only some codes.
        final View vi = inflater.inflate(R.layout.custom_task_responcibles, parent, false);
        TextView date1 = (TextView) vi.findViewById(R.id.date1);
        TextView date2 = (TextView) vi.findViewById(R.id.date2);
        TextView date3 = (TextView) vi.findViewById(R.id.date3);
        TextView name = (TextView) vi.findViewById(R.id.name);
        View statusColor = (View) vi.findViewById(R.id.statusColor);
        TextView proName = (TextView) vi.findViewById(R.id.proName);
        TextView taskNmae = (TextView) vi.findViewById(R.id.taskName);
        TextView des = (TextView) vi.findViewById(R.id.des);
        TextView status = (TextView) vi.findViewById(R.id.status);
        TextView asignby = (TextView) vi.findViewById(R.id.asignby);

        // position indexes myList directly, so it must be below getCount().
        final RunningTaskBean currentListData = myList.get(position);

        proName.setText(currentListData.getProject_name());
        taskNmae.setText(currentListData.getTask_name());
        // replace does not rescan its own output, so three newlines in a row become two, not one.
        String taskDescription = currentListData.getTask_des().replace("\n\n", "\n");
        // The description is read as HTML markup, so tags in it format the text instead of showing
        // literally.
        des.setText(Html.fromHtml(taskDescription));
        asignby.setText("By : " + currentListData.getAsignby());

        // The listener captures this row's bean, so each row opens its own task's data.
        vi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, TaskDetailsActivity.class);
                // The whole alldata string goes as the "data" extra, and "ForMe" as the "activity"
                // extra.
                intent.putExtra("data", currentListData.getAlldata());
                intent.putExtra("activity", "ForMe");
                context.startActivity(intent);
            }
        });


        // Only codes 0, 2, 3, 4, 8, 10, 11 and 12 set a colour. Any other code, such as "1",
        // leaves the bar with the layout's background. A null status throws NullPointerException
        // at equals.
        if (currentListData.getProject_status().equals("0")) {
            statusColor.setBackgroundColor(Color.parseColor("#8B0000"));
        } else if (currentListData.getProject_status().equals("2")) {
            statusColor.setBackgroundColor(Color.parseColor("#FFD700"));
        } else if (currentListData.getProject_status().equals("3")) {
            // Eight-digit values such as this one are read by Color.parseColor as alpha first,
            // here fully opaque. Six-digit values are always opaque.
            statusColor.setBackgroundColor(Color.parseColor("#FF9E050A"));
        } else if (currentListData.getProject_status().equals("4")) {
            statusColor.setBackgroundColor(Color.parseColor("#FFFF00"));
        } else if (currentListData.getProject_status().equals("8")) {
            statusColor.setBackgroundColor(Color.parseColor("#006400"));
        } else if (currentListData.getProject_status().equals("10")) {
            statusColor.setBackgroundColor(Color.parseColor("#FF048944"));
            // Only code 10 also recolours the status text. Other rows keep the layout's text
            // colour because each row is newly inflated.
            status.setTextColor(Color.parseColor("#FF048944"));
        } else if (currentListData.getProject_status().equals("11")) {
            statusColor.setBackgroundColor(Color.parseColor("#00FA9A"));
        } else if (currentListData.getProject_status().equals("12")) {
            statusColor.setBackgroundColor(Color.parseColor("#008000"));
        }

        // The status string must be a decimal integer, whose position in ForMeFragment.statusID
        // indexes taskStatus; any other string throws NumberFormatException.
        status.setText(taskStatus[ForMeFragment.getTaskStausPos(Integer.parseInt(currentListData.getProject_status()))]);

        // The formatted text has the shape "EEE,dd,MMM - yyyy", with the day and month names taken
        // from the device's default locale.
        String createdDate = timeStampFormat(currentListData.getCreated());

        // A normal result splits into three parts: the day name, the two-digit day, and "month -
        // year". The fallback "Exception" has no comma, so the split gives one element and
        // createdDates[1] throws ArrayIndexOutOfBoundsException.
        String[] createdDates = createdDate.split(",");
        date1.setText(createdDates[0]);
        date2.setText(createdDates[1]);
        date3.setText(createdDates[2]);

        return vi;
    }

    /**
     * Both formatters are built on every call, so nothing is shared between rows or threads.
     */
    public String timeStampFormat(String timeStamp) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat targetFormat = new SimpleDateFormat(
                    "EEE,dd,MMM - yyyy");
            // DateFormat.parse need not use the whole string, so text after the "yyyy-MM-dd" part,
            // such as a time of day, is ignored.
            Date date = sdf.parse(timeStamp);
            String formattedDate = targetFormat.format(date);

            return formattedDate;

        } catch (ParseException e) {
            // On a ParseException the stack trace is printed and the method falls through to the
            // literal "Exception".
            e.printStackTrace();
        }

        return "Exception";
    }
}
