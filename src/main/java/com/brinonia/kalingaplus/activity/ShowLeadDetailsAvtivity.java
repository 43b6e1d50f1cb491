/*
 * Shows one lead's details and offers call and mail actions. onCreate takes the "id" and "list"
 * extras, fills the text views from the LeadManagementBean at that index and colours the status
 * badge from its status text. The call and mail icons open confirmation dialogs built from the
 * same layout; their OK buttons start a phone call or an email chooser.
 */
package com.brinonia.kalingaplus.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.adapter.LeadManagementBean;

import java.util.ArrayList;

public class ShowLeadDetailsAvtivity extends AppCompatActivity{
    TextView comp;
    TextView name;
    TextView mob;
    TextView mail;
    TextView address;
    TextView created;
    TextView descr;
    TextView product;
    TextView source;
    TextView status;
    ImageView call,email;
    RelativeLayout relative;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_lead_details_avtivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = new Intent();
        Intent myIntent = getIntent();
        // Both extras are required: getExtras() returns null without them, and "id" must be a
        // valid index into "list".
        int id = myIntent.getExtras().getInt("id");
        arrayLists = (ArrayList<LeadManagementBean>)myIntent.getSerializableExtra("list");
        comp =(TextView)findViewById(R.id.company_name);
        name =(TextView)findViewById(R.id.user_name);
        mob =(TextView)findViewById(R.id.mob);
        mail =(TextView)findViewById(R.id.gmail);
        address =(TextView)findViewById(R.id.address);
        created =(TextView)findViewById(R.id.created);
        product =(TextView)findViewById(R.id.product);
        source =(TextView)findViewById(R.id.source);
        descr =(TextView)findViewById(R.id.discription);
        status =(TextView)findViewById(R.id.event_status);
        relative = (RelativeLayout)findViewById(R.id.relative);
        call = (ImageView) findViewById(R.id.call);
        email = (ImageView) findViewById(R.id.mail);

        // Each view is filled from the same bean; a getter returning null leaves that view empty.
        name.setText(arrayLists.get(id).getWhom_to_meet());
        mob.setText(arrayLists.get(id).getMob_no());
        address.setText(arrayLists.get(id).getAddress());
        product.setText(arrayLists.get(id).getProduct());
        mail.setText(arrayLists.get(id).getMail_id());
        created.setText(arrayLists.get(id).getCreated_date());
        source.setText(arrayLists.get(id).getSource());
        // Html.fromHtml renders markup inside the remark, so tags show as formatting rather than
        // as literal text.
        descr.setText(Html.fromHtml(arrayLists.get(id).getDescription()));
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox();
            }
        });
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox1();
            }
        });
        // getProduct_name holds the server's status_name (see ShowLeadActivity's mapping). A JSON
        // null read through getString arrives as the text "null" and gets a grey badge. Exact,
        // case-sensitive matches pick red, blue or rgb(0,121,107). Any other value keeps the
        // layout's default text and colour.
        if (arrayLists.get(id).getProduct_name().equals("null")) {
            status.setText(arrayLists.get(id).getProduct_name());
            status.setBackgroundColor(Color.GRAY);
        } else if (arrayLists.get(id).getProduct_name().equals("Not Interested")) {
            status.setText(arrayLists.get(id).getProduct_name());
            status.setBackgroundColor(Color.RED);
        } else if (arrayLists.get(id).getProduct_name().equals("Call Back")) {
            status.setText(arrayLists.get(id).getProduct_name());
            status.setBackgroundColor(Color.BLUE);
        } else if (arrayLists.get(id).getProduct_name().equals("Done with Deal")) {
            status.setText(arrayLists.get(id).getProduct_name());
            status.setBackgroundColor(Color.rgb(0,121,107));
        }

    }
    /**
     * Initialised at construction even though it sits after onCreate, then replaced by the "list"
     * extra in onCreate and again on each call confirmation.
     */
    ArrayList<LeadManagementBean> arrayLists = new ArrayList<>();
    /**
     * Confirms before calling the lead's mobile number. The dialog is neither cancelable nor
     * closed by outside touches, so only Cancel or a started call dismisses it.
     */
    private void DialogBox() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_dialog);
        Button submit = (Button)dialog.findViewById(R.id.submit);
        Button cancel = (Button)dialog.findViewById(R.id.cancel);
        TextView oms = dialog.findViewById(R.id.oms);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        oms.setText("Are you sure you want to call ?");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                Intent myIntent = getIntent();
                // Reads both extras again at click time instead of using the field, with the same
                // preconditions as onCreate.
                final int id = myIntent.getExtras().getInt("id");
                arrayLists = (ArrayList<LeadManagementBean>)myIntent.getSerializableExtra("list");
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The number goes into a tel: URI unchanged; ACTION_CALL places the call directly,
                // unlike ACTION_DIAL, which is why the CALL_PHONE check follows.
                callIntent.setData(Uri.parse("tel:" + arrayLists.get( id).getMob_no()));
                // Without the permission the click asks for it and returns, and the dialog stays
                // open for OK once it is granted.
                if (ActivityCompat.checkSelfPermission(ShowLeadDetailsAvtivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ShowLeadDetailsAvtivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return ;
                }
                startActivity(callIntent);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        dialog.show();
    }
    /**
     * Shows the same dialog layout with mail text. OK builds an ACTION_SEND with a fixed recipient
     * and an empty subject and body. The message/rfc822 type asks for mail apps, setPackage limits
     * the intent to one app package, and a chooser wraps it.
     */
    private void DialogBox1() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_dialog);
        Button submit = (Button)dialog.findViewById(R.id.submit);
        Button cancel = (Button)dialog.findViewById(R.id.cancel);
        TextView oms = dialog.findViewById(R.id.oms);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        oms.setText("Are you sure you want to mail ?");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                emailIntent.setType("message/rfc822");
                emailIntent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        dialog.show();
    }
}
