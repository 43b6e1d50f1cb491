/*
 * Sends a JSON body by HTTP POST on a background thread while a loading box is shown, then hands
 * the reply back on the main thread. Building an instance starts the request at once. The
 * statusCode field is written in doInBackground and read in onPostExecute to choose the outcome:
 * on 200 the body goes to the ApiListner; on any other status, or on a network error, the text is
 * shown as a long toast.
 */
package com.brinonia.kalingaplus;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brinonia.kalingaplus.SweetAlert.LoadingBox;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ApiHitter extends AsyncTask<String, Integer, String> {
    /**
     * Stays 0 when the request throws before a status is read, so onPostExecute then takes the
     * toast branch.
     */
    int statusCode = 0;
    LoadingBox loading;
    private ApiListner apiListner;
    private Context context;

    /**
     * Must run on the main thread, because it shows a dialog and calls execute; an AsyncTask runs
     * only once, so each request needs a new ApiHitter.
     */
    public ApiHitter(ApiListner apiListner, Context context, String Endpoint, JSONObject jsonObject) {
        this.apiListner = apiListner;
        this.context = context;
        loading = new LoadingBox(context);
        loading.show();
        this.execute(Endpoint, jsonObject.toString());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();


    }

    /**
     * args[0] is the URL and args[1] the body text, in the order the constructor passes them to
     * execute.
     */
    @Override
    protected String doInBackground(String... args) {
        HttpResponse response = null;
        HttpEntity entity;
        String responseString = " ";
        try {
            HttpPost httpPost = new HttpPost(args[0]);
            BasicHttpParams httpParams = new BasicHttpParams();
            // Both the connect and the read timeout are 15000 ms, so a stalled server fails after
            // about 15 seconds.
            int timeoutConnection = 15000;
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    timeoutConnection);
            int timeoutSocket = 15000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
            DefaultHttpClient client = new DefaultHttpClient(httpParams);
            client.setParams(httpParams);
            StringEntity stringEntity = new StringEntity(args[1], "UTF-8");
            // The JSON text is sent with a text/html UTF-8 content type.
            httpPost.addHeader("content-type", "text/html;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            response = client.execute(httpPost);
            entity = response.getEntity();
            statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                responseString = EntityUtils.toString(entity);

            } else {
                // A 404, for example, gives "Error occurred! Http Status Code: 404", a newline,
                // then the server's body.
                responseString = "Error occurred! Http Status Code: "
                        + statusCode + "\n"
                        + EntityUtils.toString(entity);

            }
        } catch (Exception e) {
            // Any exception, including a timeout, ends up here.
            responseString = "Internet Connection Error || Timeout Error!";
        }
        return responseString;
    }

    /**
     * onPostExecute is not called after a cancel, so the loading box has to be hidden here.
     */
    @Override
    protected void onCancelled(String s) {
        super.onCancelled(s);
        loading.hide();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        loading.hide();
        if (statusCode == 200) {
            apiListner.onResponse(s);
        } else {
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Gets only bodies from 200 replies; error text never reaches it.
     */
    public interface ApiListner {
        void onResponse(String response);
    }
}
