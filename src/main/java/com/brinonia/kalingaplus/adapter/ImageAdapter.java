/*
 * Grid adapter for a menu in which position i shows web[i] and the drawable Imageid[i] in a
 * circular image, and tapping the cell opens a screen chosen by position. Positions 0 to 8 and 11
 * start an activity class directly. Positions 9 and 10 both open Kalinga_Webview, passing a url
 * and a title extra. Cells at position 12 or higher display but do nothing when tapped. The
 * mapping depends only on position, so the order of the caller's arrays must match the order of
 * the branches.
 */
package com.brinonia.kalingaplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.activity.Grooming;
import com.brinonia.kalingaplus.activity.Hobbies;
import com.brinonia.kalingaplus.activity.Kalinga_Plus;
import com.brinonia.kalingaplus.activity.Kalinga_Webview;
import com.brinonia.kalingaplus.activity.MockTest;
import com.brinonia.kalingaplus.activity.Others;
import com.brinonia.kalingaplus.activity.Question_Bank;
import com.brinonia.kalingaplus.activity.Tech_Tips;
import com.brinonia.kalingaplus.activity.Ug_PG;
import com.brinonia.kalingaplus.activity.Up_To_XII_Students;
import com.brinonia.kalingaplus.activity.Working_Professional;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    LayoutInflater inflater;
    private final String[] web;
    private final int[] Imageid;

    AppSharedPreference appSharedPreference;

    public ImageAdapter(Context c, String[] web, int[] Imageid) {
        mContext = c;
        this.Imageid = Imageid;
        this.web = web;
        appSharedPreference = AppSharedPreference.getsharedprefInstance(mContext);
        // The inflater is fetched once here and reused for every cell.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return web.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId both return the position itself, so item i is the Integer i and
        // its id is i.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is ignored, so each cell's listener
        // always belongs to its own position.
        View gridView = inflater.inflate(R.layout.custom_profile_views, null);
        TextView textView = (TextView) gridView.findViewById(R.id.text);
        CircleImageView imageView = (CircleImageView) gridView.findViewById(R.id.profile_image);
        LinearLayout layout = (LinearLayout) gridView.findViewById(R.id.card_view);
        textView.setText(web[position]);
        // Imageid must be at least as long as web, because getCount uses web.length; a shorter
        // array throws ArrayIndexOutOfBoundsException here.
        imageView.setImageResource(Imageid[position]);


        // The lambda captures the final position; for example, tapping the cell at position 4
        // opens Question_Bank.
        layout.setOnClickListener(view -> {
            if (position == 0) {
                Intent intent = new Intent(mContext, Up_To_XII_Students.class);
                mContext.startActivity(intent);
            }
            else if (position == 1) {
                Intent intent = new Intent(mContext, Ug_PG.class);
                mContext.startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(mContext, Working_Professional.class);
                mContext.startActivity(intent);
            }
            else if(position == 3){
                Intent intent = new Intent(mContext, MockTest.class);
                mContext.startActivity(intent);
            }
            else if(position == 4){
                Intent intent = new Intent(mContext, Question_Bank.class);
                mContext.startActivity(intent);
            }
            else if(position == 5){
                Intent intent = new Intent(mContext, Tech_Tips.class);
                mContext.startActivity(intent);
            }else if(position == 6){
                Intent intent = new Intent(mContext, Hobbies.class);
                mContext.startActivity(intent);
            }else if(position == 7){
                Intent intent = new Intent(mContext, Kalinga_Plus.class);
                mContext.startActivity(intent);
            }
            else if(position == 8){
                Intent intent = new Intent(mContext, Grooming.class);
                mContext.startActivity(intent);
            }
            else if(position == 9){
                // The two web entries differ only in the url and title extras passed to the same
                // activity.
                Intent intent = new Intent(mContext, Kalinga_Webview.class);
                intent.putExtra("url", "https://edu-portal.example/form/");
                intent.putExtra("title","Free Counselling");
                mContext.startActivity(intent);
            }
            else if (position == 10) {
                Intent intent = new Intent(mContext, Kalinga_Webview.class);
                intent.putExtra("url", "http://edu-portal.example/creative-corner/");
                intent.putExtra("title","Creative Corner");
                mContext.startActivity(intent);
            }
            else if (position == 11){
                Intent intent = new Intent(mContext, Others.class);
                mContext.startActivity(intent);
            }
        });
        return gridView;
    }
}
