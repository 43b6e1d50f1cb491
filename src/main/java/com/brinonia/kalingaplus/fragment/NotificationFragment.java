/*
 * Shows the user's notifications in a list that loads page by page from the
 * showstudentnotification endpoint, using the user id stored in preferences. The jsonArray field
 * is the list's only data. employeesNotification sends its current length as the start offset and
 * appends each returned item to it, and the inner adapter reads it by position. The first view
 * creation, a swipe-to-refresh and a call to get all reset that array and the paging counters
 * before requesting again. The scroll listener asks for the next page when the user nears the end.
 * The loading and previousTotal fields are shared by the scroll listener and the request
 * callbacks, and they control when a scroll may start another request.
 */
package com.brinonia.kalingaplus.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.WebService;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {
    private Context mcontext;

    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;
    Activity thisActivity;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView loadingAlert;

    /**
     * Updated from the layout manager on every scroll event and read only by the paging check in
     * that listener.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Item count recorded when the last page arrived; a count above it means a new page has landed
     * and scroll paging may resume.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Number of items that may remain beyond the visible ones before the next page is requested.
     */
    private int visibleThreshold = 5;
    Integer totalVal = 0;
    String searchVal = "";

    /**
     * All notifications loaded so far, in reply order. A reset replaces it with a new empty array,
     * so the adapter shows old rows until notifyDataSetChanged runs in the reply callback.
     */
    private JSONArray jsonArray = new JSONArray();
    private ListAdater listAdater = new ListAdater();

    public NotificationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        appSharedPreference = AppSharedPreference.getsharedprefInstance(getActivity());
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getActivity());
        thisActivity = getActivity();
        appSharedPreference = AppSharedPreference.getsharedprefInstance(thisActivity);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(thisActivity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(listAdater);

        loadingAlert = view.findViewById(R.id.loadingAlert);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // employeesNotification(false) empties the array again and also resets
                // previousTotal and loading, so this line alone does not restart paging.
                jsonArray = new JSONArray();
                employeesNotification(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = llm.getChildCount();
                totalItemCount = llm.getItemCount();
                firstVisibleItem = llm.findFirstVisibleItemPosition();

                // While loading is true, no further request starts until the adapter reports more
                // items than previousTotal or the request fails, so one scroll burst sends at most
                // one request.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Example: with 20 items, 6 visible and the first visible at position 10, 20 - 6 =
                // 14 is at most 10 + 5 = 15, so the next page is requested with start 20.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    employeesNotification(true);
                    loading = true;
                }
            }
        });

        // Starts the spinner at once so the first load is visible; employeesNotification(false)
        // sets it again and the reply or error callback turns it off.
        swipeRefreshLayout.setRefreshing(true);
        employeesNotification(false);

        return view;
    }

    /**
     * Stores the search text and reloads from offset 0. position is only logged, and the request
     * body built in employeesNotification holds just start and user_id.
     */
    public void get(int position, String searchVal) {
        Log.d("TAG", searchVal + position);
        this.searchVal = searchVal;
        this.jsonArray = new JSONArray();
        employeesNotification(false);
    }

    /**
     * Adapter with one row per element of jsonArray, with rows numbered from 1. Any exception
     * while binding a row is printed, and that row keeps whatever its recycled views last showed.
     */
    private class ListAdater extends RecyclerView.Adapter<ListAdater.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(thisActivity).inflate(R.layout.custom_notification_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(position);
                holder.serial_no.setText(String.valueOf(position+1));

                holder.subject.setText(getString(jsonObject, "subject"));
                holder.date.setText(getString(jsonObject, "create_at"));

                // Messages that contain an anchor tag are rendered as HTML with clickable links.
                // Other messages stay plain text, with bare web URLs turned into links. (?is)
                // makes the match ignore case and lets the dot cross newlines, so a multi-line
                // message still matches.
                if(jsonObject.getString("msg").trim().matches("(?is).*<a\\s+href=.*</a>.*")) {
                    holder.message.setText(Html.fromHtml(jsonObject.getString("msg")));
                    holder.message.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.message.setText(jsonObject.getString("msg"));
                    Linkify.addLinks(holder.message, Linkify.WEB_URLS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return jsonArray.length();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout click;
            private CheckBox checkbox;
            private TextView serial_no, date, subject, message;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                serial_no = itemView.findViewById(R.id.serial_no);
                date = itemView.findViewById(R.id.date);
                subject = itemView.findViewById(R.id.subject);
                message = itemView.findViewById(R.id.message);
            }
        }
    }

    /**
     * showLoading true appends the next page and shows the footer alert; false empties the list
     * first, resets the paging state and shows the swipe spinner, so the request starts again
     * from offset 0 and later scrolls load the next pages.
     */
    private void employeesNotification(Boolean showLoading) {
        // true appends the next page and shows the footer alert. false is a full reset that shows
        // the swipe spinner instead.
        if (showLoading)
            loadingAlert.setVisibility(View.VISIBLE);
        else {
            loadingAlert.setVisibility(View.GONE);
            this.jsonArray = new JSONArray();
            previousTotal = 0;
            loading = true;
            swipeRefreshLayout.setRefreshing(true);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The start offset is the number of items already held: 0 after a reset, or 20 after
            // one page of 20 rows, so the server returns the rows that follow.
            jsonObject.put("start", this.jsonArray.length());
            jsonObject.put("user_id", appSharedPreference.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new WebService(thisActivity, appSharedPreferences.getApi() + "showstudentnotification", jsonObject, false, response -> {
            swipeRefreshLayout.setRefreshing(false);
            loadingAlert.setVisibility(View.GONE);
            try {
                JSONObject res = new JSONObject(response);
                // Only status 1 adds data. Any other status shows the server's message and clears
                // loading, so a later scroll may try the same offset again.
                if (res.getInt("status") == 1) {
                    if (res.has("length"))
                        totalVal = res.getInt("length");
                    JSONArray jsonArray = res.getJSONArray("data");
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject notification = jsonArray.getJSONObject(i);
                        // Each stored item gets a checked flag set to false before it is appended.
                        notification.put("checked", false);
                        this.jsonArray.put(notification);
                    }
                } else {
                    loading = false;
                    Toast.makeText(thisActivity, res.getString("message"), Toast.LENGTH_SHORT).show();
                }
                // Runs on both status branches, so a reset list that gets an error status shows as
                // empty instead of keeping stale rows.
                listAdater.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // On a network error nothing is appended. Clearing loading lets the next scroll near
            // the end request the same offset again.
            loadingAlert.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
        });
    }

    /**
     * Returns an empty string when the key is absent or JSON null, because org.json isNull is true
     * in both cases, so a missing field never throws here.
     */
    private String getString(JSONObject jsonObject, String key) {
        try {
            return (jsonObject.isNull(key)) ? "" : jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
