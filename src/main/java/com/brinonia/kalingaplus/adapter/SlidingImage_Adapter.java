/*
 * Supplies ViewPager pages, one per SliderModel, each a newly inflated layout showing the thought
 * and the speaker. instantiateItem adds the page to the pager and returns the view itself as the
 * page's key. That is why isViewFromObject compares with equals and destroyItem removes that same
 * view. Page state is never saved: saveState returns null and restoreState ignores what it is
 * given.
 */
package com.brinonia.kalingaplus.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinonia.kalingaplus.R;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    private ArrayList<SliderModel> sliderModelArrayList;
    private LayoutInflater inflater;
    private Context context;


    public SlidingImage_Adapter(Context context,ArrayList<SliderModel> sliderModelArrayList) {
        this.context = context;
        this.sliderModelArrayList = sliderModelArrayList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sliderModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // With a null root, the layout parameters of the XML root element are not applied, and
        // addView gives the page the container's defaults instead.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, null);

        final TextView tv_though = (TextView) imageLayout
                .findViewById(R.id.tv_though);

        final TextView tv_speaker = (TextView) imageLayout
                .findViewById(R.id.tv_speaker);


        tv_though.setText(sliderModelArrayList.get(position).getThought());
        tv_speaker.setText(sliderModelArrayList.get(position).getSpeaker());

        ((ViewPager) view).addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so equality identifies which page belongs to which
        // position.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
