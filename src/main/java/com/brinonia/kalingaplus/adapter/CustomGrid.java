/*
 * Grid adapter that pairs label strings with drawable resource ids by index. Position i shows
 * web[i] and Imageid[i] in a custom_profile_view cell, and the cell count is web.length. When the
 * grid offers a cell for reuse, that cell is kept instead of inflating a new one.
 */
package com.brinonia.kalingaplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinonia.kalingaplus.R;

public class CustomGrid extends BaseAdapter {
    private Context mContext;
    private final String[] web;
    private final int[] Imageid;

    public CustomGrid(Context c, String[] web, int[] Imageid) {
        mContext = c;
        this.Imageid = Imageid;
        this.web = web;
    }

    @Override
    public int getCount() {
        return web.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers must index the arrays by position
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            grid = new View(mContext);
            grid = inflater.inflate(R.layout.custom_profile_view, null);
        } else {
            grid = convertView;
        }
        // recycled views must be rebound to the current position
        TextView textView = (TextView) grid.findViewById(R.id.text);
        ImageView imageView = (ImageView) grid.findViewById(R.id.profile_image);
        textView.setText(web[position]);
        // For example, position 2 shows web[2] with Imageid[2]; because the count comes from web,
        // a shorter Imageid array throws ArrayIndexOutOfBoundsException here.
        imageView.setImageResource(Imageid[position]);
        return grid;
    }
}
