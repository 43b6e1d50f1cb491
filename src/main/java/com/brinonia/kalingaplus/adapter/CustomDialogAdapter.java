/*
 * Lists CustomDialogBean entries, each as a custom_list_dialog row showing only the bean's name.
 * The adapter keeps the caller's list reference, so edits to that list appear once the host
 * refreshes the adapter.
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

public class CustomDialogAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CustomDialogBean> myList = new ArrayList<>();
    ArrayList<CustomDialogBean> arrayList = new ArrayList<>();

    public CustomDialogAdapter(Context context, ArrayList<CustomDialogBean> myList) {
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
        // Every row reports id 0; callers must rely on the position.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the offered view is ignored, so no earlier text
        // carries over.
        view = inflater.inflate(R.layout.custom_list_dialog, parent, false);
        TextView name;
        name = (TextView) view.findViewById(R.id.name);
        CustomDialogBean customDialogBean = (CustomDialogBean) getItem(position);

        name.setText(customDialogBean.getName());

        return view;
    }
}
