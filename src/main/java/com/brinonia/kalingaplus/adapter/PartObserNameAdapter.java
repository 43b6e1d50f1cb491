/*
 * Shows each PartObserNameBean's name as one row of the custom_list_dialog layout. Items are read
 * by position from the list given to the constructor, which is kept by reference.
 */
package com.brinonia.kalingaplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinonia.kalingaplus.R;

import java.util.ArrayList;

public class PartObserNameAdapter extends BaseAdapter  {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PartObserNameBean> myList = new ArrayList<>();
    ArrayList<PartObserNameBean> arrayList = new ArrayList<>();


    public PartObserNameAdapter(Context context, ArrayList<PartObserNameBean> myList) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call and ignores the recycled view, so no tag or holder
        // state carries over between positions.
        view = inflater.inflate(R.layout.custom_list_dialog, viewGroup, false);
        PartObserNameBean current = (PartObserNameBean) getItem(position);
        TextView title_txt = (TextView) view.findViewById(R.id.name);
        title_txt.setText(current.getName());

        return view;
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }
}
