package com.brinonia.kalingaplus.SweetAlert;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;

import org.json.JSONObject;

/**
 * Each instance sends one JSON POST, started from the constructor. The response body goes to
 * onResponse as a String, a failure to onError; the loading box shows meanwhile if asked.
 */
public class WebService {

    public WebService(Activity activity, String url, JSONObject jsonObject, boolean showLoading,
                      Response.Listener<String> onResponse, Response.ErrorListener onError) {
        LoadingBox loading = new LoadingBox(activity);
        if (showLoading)
            loading.show();
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            loading.hide();
            onResponse.onResponse(response.toString());
        }, error -> {
            loading.hide();
            onError.onErrorResponse(error);
        });
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppUtils.getRequestQueue(activity).add(jsonObjRequest);
    }
}
