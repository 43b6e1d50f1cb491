/*
 * Fills each list row with one lead record's fields and gives the row three actions: a mail icon
 * and a call icon that each open a yes/no dialog, and a card tap that opens a detail screen.
 * Records are read by position from the list handed to the constructor. A view holder stored as
 * the row's tag saves repeated view lookups when rows are recycled. The background of the row's
 * inner layout is picked from the product name text, with a separate color for each of four known
 * values. The call action needs the context to be an Activity, since it may ask that screen for
 * the phone permission.
 */
package com.brinonia.kalingaplus.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.activity.ShowLeadDetailsAvtivity;

import java.util.ArrayList;

public class LeaveManagementAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy, so rows show whatever that list contains when
     * the list view next asks. The empty list it starts with is replaced in the constructor.
     */
    private ArrayList<LeadManagementBean> myList = new ArrayList<>();
    ArrayList<LeadManagementBean> arrayList = new ArrayList<>();

    //----listadapter variables
    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private TextView txtResponse;
    private Context context;
    private LayoutInflater inflater;
    private String jsonResponse;
    /**
     * Weekday names, paired in the next line with numbers that follow java.util.Calendar's
     * DAY_OF_WEEK values, where Sunday is 1 and Saturday is 7.
     */
    String st_mon = "Monday", st_tue = "Tuesday", st_wed = "Wednesday", st_thu = "Thursday", st_fri = "Friday";
    String st_sat = "Saturday", st_sun = "Sunday", mon="2", tue = "3", wed="4", thu="5",fri ="6", sat = "7", sun = "1";
    //----Calenader variables
    private DatePickerDialog fromDatePickerDialog;

    /**
     * The inflater comes from the same context, so rows are inflated with that context's theme and
     * resources.
     */
    public LeaveManagementAdapter(Context context, ArrayList<LeadManagementBean> myList) {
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

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final MyViewHolder mViewHolder;
        // A new row is inflated and its holder stored as the tag only when the list has no old row
        // to reuse. A reused row already carries its holder, and the cast on the tag relies on
        // this adapter having filled that row.
        if (view == null) {
            view = inflater.inflate(R.layout.custom_lead_management, viewGroup, false);
            mViewHolder = new MyViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();

        }

        // Any exception thrown while binding or attaching listeners is caught and ignored, and the
        // row is still returned.
        try {
            final LeadManagementBean currentListData = (LeadManagementBean) getItem(position);

            mViewHolder.lead_date.setText(currentListData.getLead_event_status_date());
            mViewHolder.company_of.setText(currentListData.getMob_no());
            mViewHolder.address_of.setText(currentListData.getAddress());
            mViewHolder.meet_of.setText(currentListData.getWhom_to_meet());
            mViewHolder.status.setText(currentListData.getStatus_name());
            mViewHolder.mob_no.setText(currentListData.getMob_no());
            mViewHolder.product.setText(currentListData.getProduct());

            // Matches the four-letter text "null", not a Java null; a null product name throws
            // here and ends binding through the outer catch. Each branch writes the same name into
            // not_interseted and differs only in background: "null" is gray, "Not Interested" red,
            // "Call Back" blue, "Done with Deal" the fixed RGB color 0, 121, 107, and any other
            // name transparent.
            if (currentListData.getProduct_name().equals("null")) {
                mViewHolder.not_interseted.setText(currentListData.getProduct_name());
                mViewHolder.linear.setBackgroundColor(Color.GRAY);
            } else if (currentListData.getProduct_name().equals("Not Interested")) {
                mViewHolder.not_interseted.setText(currentListData.getProduct_name());
                mViewHolder.linear.setBackgroundColor(Color.RED);
            } else if (currentListData.getProduct_name().equals("Call Back")) {
                mViewHolder.not_interseted.setText(currentListData.getProduct_name());
                mViewHolder.linear.setBackgroundColor(Color.BLUE);
            } else if (currentListData.getProduct_name().equals("Done with Deal")) {
                mViewHolder.not_interseted.setText(currentListData.getProduct_name());
                mViewHolder.linear.setBackgroundColor(Color.rgb(0,121,107));
            } else {
                mViewHolder.not_interseted.setText(currentListData.getProduct_name());
                mViewHolder.linear.setBackgroundColor(Color.TRANSPARENT);
            }


            // Listeners are set again on every call because a recycled row still holds the ones
            // from the position it showed before. Each new listener captures the current position
            // and record.
            mViewHolder.mail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The dialog cannot be closed by the back key or an outside touch, so it
                    // closes only through OK or Cancel.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.change_dialog);
                    Button btn1 = (Button) dialog.findViewById(R.id.submit);
                    Button btn2 = (Button) dialog.findViewById(R.id.cancel);
                    TextView oms_name = (TextView) dialog.findViewById(R.id.oms);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    oms_name.setText("Are you sure you want to mail ?");

                    btn1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The send intent carries a fixed recipient with an empty subject and
                            // body. It uses the message/rfc822 type so mail apps match it, and
                            // setPackage limits it to a single app package. The chooser is started
                            // from the row's context, and the dialog closes afterwards.
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@college.example"});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                            emailIntent.setType("message/rfc822");
                            emailIntent.setPackage("com.google.android.gm");
                            context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                            dialog.dismiss();
                        }
                    });
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    Window window = dialog.getWindow();
                    dialog.show();
                }

            });

            mViewHolder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("id", ((LeadManagementBean) getItem(position)).getNo());
                    intent.putExtra("list", myList);
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.change_dialog);
                    Button btn1 = (Button) dialog.findViewById(R.id.submit);
                    Button btn2 = (Button) dialog.findViewById(R.id.cancel);
                    TextView oms_name = (TextView) dialog.findViewById(R.id.oms);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    oms_name.setText("Are you sure you want to call ?");

                    btn1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // ACTION_CALL places the call without showing the dialer, so it needs
                            // CALL_PHONE at runtime. If that permission is not granted, the click
                            // asks the screen for it and the dialog stays open for OK.
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // Uses the record captured when the row was bound, so the number
                            // dialed belongs to the row that was tapped.
                            callIntent.setData(Uri.parse("tel:" + currentListData.getMob_no()));
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // The cast requires the adapter's context to be an Activity.
                                // Request code 1 is what that Activity's permission callback
                                // receives. After the permission is granted, a second OK tap
                                // places the call.
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                return;
                            }
                            context.startActivity(callIntent);
                            dialog.dismiss();
                        }
                    });
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    Window window = dialog.getWindow();
                    dialog.show();
                }
            });


            // Opens the detail screen with the tapped row's number under "id" and the whole list
            // under "list". The list goes in as a Serializable extra, so its items must be
            // serializable too. Any failure to start the screen shows a short toast instead.
            mViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Intent intent = new Intent(context, ShowLeadDetailsAvtivity.class);
                        intent.putExtra("id", ((LeadManagementBean) getItem(position)).getNo());
                        intent.putExtra("list", myList);
                        context.startActivity(intent);

                    }catch (Exception ex)
                    {
                        Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
        }
        return view;
    }

    /**
     * Caches the row's child views once per inflated row, so getView does not search the layout on
     * every bind.
     */
    private class MyViewHolder {

        TextView lead_date, company_of, address_of, meet_of, status, not_interseted,mob_no,mob;
        TextView product;
        RelativeLayout call_back, rel_intrested, rel_not_intrested, relative, hold, deal, junk_lead;
        CardView cardView,cardView1;
        LinearLayout linear;
        ImageView mail,call;

        public MyViewHolder(View view) {
            lead_date = (TextView) view.findViewById(R.id.lead_date);
            company_of = (TextView) view.findViewById(R.id.company_of);
            address_of = (TextView) view.findViewById(R.id.address_of);
            meet_of = (TextView) view.findViewById(R.id.meet_of);
            not_interseted = (TextView) view.findViewById(R.id.not_interseted);
            rel_not_intrested = (RelativeLayout) view.findViewById(R.id.relatives1);
            mob_no = (TextView) view.findViewById(R.id.mob_no);
            cardView = (CardView) view.findViewById(R.id.card_view);
            status = (TextView) view.findViewById(R.id.status_name);
            // mob and mob_no are both looked up by R.id.mob_no, so they point to the same
            // TextView.
            mob = (TextView) view.findViewById(R.id.mob_no);
            product = (TextView) view.findViewById(R.id.product_name);
            cardView1 = (CardView) view.findViewById(R.id.card_view3);
            linear = (LinearLayout) view.findViewById(R.id.lind);
            mail = (ImageView) view.findViewById(R.id.mailss);
            call = (ImageView) view.findViewById(R.id.call);
        }
    }

}
