/*
 * Callback that WebApi calls with the reply body only after a request succeeds.
 */
package com.brinonia.kalingaplus.activity;

import org.json.JSONObject;

public interface WebApiCompleteListener {
     void onTaskComplete(JSONObject result);
}
