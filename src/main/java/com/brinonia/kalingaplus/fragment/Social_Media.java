/*
 * Shows several social pages inside one in-app WebView, with a row of text views acting as tabs.
 * onCreateView finds every view once, stores them in fields shared by the click handlers, shows
 * the Facebook page first, then gives each tab a handler. Each handler gives its own tab the
 * tabselector background and sets the other tabs to transparent, so exactly one tab looks
 * selected. It then repeats the WebView setup and loads that tab's page into the same WebView,
 * which replaces whatever page was showing.
 */
package com.brinonia.kalingaplus.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Holds no state beyond view references, so the selected tab lives only in the views' backgrounds
 * and the WebView's current page.
 */
public class Social_Media extends Fragment {
    Toolbar toolbar;
    private Context context;
    TabLayout tabLayout;
     /**
      * The six text views act as tabs; handlers tell which one is selected only by which
      * background is set.
      */
     TextView facebook,insta,twitter,linked,map,pintrest;
     ImageView imageView;
    WebView webView;
     LoadingBox loadingBox;
    Snackbar snackbar;
    CoordinatorLayout rl_main;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    ViewPager viewpager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_social__media, container, false);
        toolbar =  view.findViewById(R.id.toolbar);
        context = context;
        loadingBox = new LoadingBox(getActivity());
        facebook = view.findViewById(R.id.facebook);
        insta = view.findViewById(R.id.instagram);
        imageView = view.findViewById(R.id.image);
        twitter = view.findViewById(R.id.twitter);
        pintrest = view.findViewById(R.id.pinterest);
        linked = view.findViewById(R.id.linkedid);
        webView = view.findViewById(R.id.webView);
        map = view.findViewById(R.id.maps);
        progressBar = view.findViewById(R.id.progress_bar);

         // Opening state copies the Facebook handler, so the first screen looks as if that tab had
         // been tapped. The map tab is not reset here, so it keeps the background from the layout
         // until another tab is tapped.
         loadingBox.show();
            facebook.setBackgroundResource(R.drawable.tabselector);
            insta.setBackgroundResource(R.color.transparent);
            twitter.setBackgroundResource(R.color.transparent);
            linked.setBackgroundResource(R.color.transparent);
            pintrest.setBackgroundResource(R.color.transparent);
            // A plain WebViewClient makes link taps load inside this WebView instead of handing
            // the URL to an outside browser app.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://www.facebook.com/examplegroup");
            // loadUrl returns as soon as the load starts, so the loading box is hidden right away
            // rather than when the page finishes.
            loadingBox.hide();

          // Unlike the opening block, this handler also clears the map tab, since by now any tab
          // may have been selected.
          facebook.setOnClickListener(v -> {
                loadingBox.show();
                facebook.setBackgroundResource(R.drawable.tabselector);
                insta.setBackgroundResource(R.color.transparent);
                twitter.setBackgroundResource(R.color.transparent);
                linked.setBackgroundResource(R.color.transparent);
                pintrest.setBackgroundResource(R.color.transparent);
                map.setBackgroundResource(R.color.transparent);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("https://www.facebook.com/examplegroup");
                loadingBox.hide();
        });

        // Same steps as the Facebook handler with a different page. Setting the backgrounds before
        // loadUrl lets the highlight change even though the page arrives later.
        insta.setOnClickListener(v -> {
                loadingBox.show();
                facebook.setBackgroundResource(R.color.transparent);
                insta.setBackgroundResource(R.drawable.tabselector);
                twitter.setBackgroundResource(R.color.transparent);
                linked.setBackgroundResource(R.color.transparent);
                pintrest.setBackgroundResource(R.color.transparent);
                map.setBackgroundResource(R.color.transparent);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("https://www.instagram.com/exampleuniversity/");
                loadingBox.hide();

        });

        // Setting the JavaScript flag and a new WebViewClient on every tap is harmless: the flag
        // stays on and the new client replaces the old one.
        twitter.setOnClickListener(v -> {
                loadingBox.show();
                facebook.setBackgroundResource(R.color.transparent);
                twitter.setBackgroundResource(R.drawable.tabselector);
                insta.setBackgroundResource(R.color.transparent);
                linked.setBackgroundResource(R.color.transparent);
                pintrest.setBackgroundResource(R.color.transparent);
                map.setBackgroundResource(R.color.transparent);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("https://twitter.com/examplegroup1");
                loadingBox.hide();
        });

        // A new tab needs the same changes in every handler, because each one sets the background
        // of all the tabs by hand.
        linked.setOnClickListener(v -> {
                loadingBox.show();
                facebook.setBackgroundResource(R.color.transparent);
                linked.setBackgroundResource(R.drawable.tabselector);
                twitter.setBackgroundResource(R.color.transparent);
                insta.setBackgroundResource(R.color.transparent);
                pintrest.setBackgroundResource(R.color.transparent);
                map.setBackgroundResource(R.color.transparent);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("https://www.linkedin.com/school/10000000/admin/");
                loadingBox.hide();
        });

        // The order of the background calls differs between handlers but does not matter; only the
        // one tabselector call picks the highlighted tab.
        pintrest.setOnClickListener(v -> {
                loadingBox.show();
                facebook.setBackgroundResource(R.color.transparent);
                pintrest.setBackgroundResource(R.drawable.tabselector);
                twitter.setBackgroundResource(R.color.transparent);
                linked.setBackgroundResource(R.color.transparent);
                insta.setBackgroundResource(R.color.transparent);
                map.setBackgroundResource(R.color.transparent);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("https://in.pinterest.com/exampleuniversity/_created/");
                loadingBox.hide();
        });

        // This tab shows no loading box.
        map.setOnClickListener(v -> {
                // Resets all five other tabs before highlighting the map tab, the same as the
                // other handlers.
                facebook.setBackgroundResource(R.color.transparent);
                pintrest.setBackgroundResource(R.color.transparent);
                twitter.setBackgroundResource(R.color.transparent);
                linked.setBackgroundResource(R.color.transparent);
                insta.setBackgroundResource(R.color.transparent);
                map.setBackgroundResource(R.drawable.tabselector);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("https://g.page/example-university-000?gm");
        });

    // The handlers keep references to the views in fields, so they stay tied to this inflated
    // layout for as long as it is shown.
    return  view;
    }

    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    private static ViewPager mPager;
    private static ViewPager updates;
    private static ViewPager news;
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;

}
