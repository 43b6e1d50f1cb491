/*
 * Sends one JSON POST per instance, starting from the constructor. If there is no active network
 * it shows a toast and stops; otherwise it can show a loading box and queues the request on the
 * shared Volley queue. A successful reply is logged and handed to the WebApiCompleteListener. A
 * failure hides the box and shows a toast chosen by the Volley error type, and the listener is not
 * called.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;

import org.json.JSONObject;

public class WebApi {

    private WebApiCompleteListener webApiCompleteListener;
    private LoadingBox loading;
    private Context context;

    /**
     * Callers only construct the object. showAlertBox is unboxed, so passing null throws
     * NullPointerException, and passing false skips the loading box.
     */
    public WebApi(WebApiCompleteListener webApiCompleteListener, Context context, String url, JSONObject jsonObject, Boolean showAlertBox) {
        this.context = context;
        this.webApiCompleteListener = webApiCompleteListener;
        this.loading = new LoadingBox(this.context);

        // With no connection the listener is never called, so the caller gets no callback of any
        // kind.
        if (!checkConnection(this.context)) {
            Toast.makeText(this.context, "Internet Connection Error!", Toast.LENGTH_LONG).show();
        } else {
            if (showAlertBox) {
                loading.show();
            }
            sendRequest(url, jsonObject);
        }
    }

    /**
     * Wi-Fi, mobile, Ethernet and VPN count as connected. Any other active network type, or no
     * active network, returns false.
     */
    public static boolean checkConnection(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET
                    || activeNetwork.getType() == ConnectivityManager.TYPE_VPN) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the outgoing body under TAG_req and the reply under TAG_res.
     */
    private void sendRequest(String url, final JSONObject jsonObject) {

        Log.d("TAG_req",jsonObject.toString());
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("TAG_res",response.toString());
                // Called even when showAlertBox was false and the box was never shown.
                loading.hide();
                webApiCompleteListener.onTaskComplete(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.hide();
                String finalMessage = "";
                NetworkResponse networkResponse = error.networkResponse;
                // Maps the error subclass to a user message. Authentication failures and missing
                // connections share the same text, and any other VolleyError falls through to
                // Unknown Error!
                if (error instanceof ServerError) {
                    finalMessage = "No Record found, Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    finalMessage = "Cannot connect to Internet...Please check your connection!";

                } else if (error instanceof ParseError) {
                    finalMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    finalMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    finalMessage = "Connection TimeOut! Please check your internet connection.";
                } else {
                    finalMessage = "Unknown Error!";
                }
                Toast.makeText(context, finalMessage, Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue requestQueue = AppUtils.getRequestQueue(context);
        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjRequest);
    }

    /**
     * Casts each byte to char one at a time with sign extension, so 0x41 becomes A while a byte of
     * -1 becomes U+FFFF; no character set decoding is done.
     */
    public String getStringFromByteArray(byte[] Bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte B : Bytes) {
            sb.append((char) B);
        }

        return sb.toString();
    }
}
