/*
 * Reverse-geocodes a coordinate on a new background thread and reports the outcome to a
 * caller-supplied Handler. The worker asks the platform Geocoder for at most one address, joins
 * its parts into one display line, and sends that line plus four separate parts in a Bundle. A
 * Message goes out even when no address is found or the lookup fails.
 */
package com.brinonia.kalingaplus.service;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LocationAddress {
    private static final String TAG = "LocationAddress";

    public static void getAddressFromLocation(final LatLng location, final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                // These defaults are what the handler receives when no address is found or an
                // IOException is thrown.
                String result = "Unable to get Address";
                String addressDetails1 = "Finding...";
                String addressDetails2 = "Finding...";
                String addressDetails3 = "Finding...";
                String addressDetails4 = "Finding...";

                try {
                    List<Address> addressList = geocoder.getFromLocation(location.latitude, location.longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        // Null parts become empty strings, so with address line "A", sub-locality
                        // null, locality "B", admin area "C" and postal code "D" the result is "A
                        // B C D": one space, an empty part, then the two-space separator.
                        String address = Objects.toString(addressList.get(0).getAddressLine(0), "") + " "
                                + Objects.toString(addressList.get(0).getSubLocality(), "") + "  "
                                + Objects.toString(addressList.get(0).getLocality(), "") + " "
                                + Objects.toString(addressList.get(0).getAdminArea(), "") + " "
                                + Objects.toString(addressList.get(0).getPostalCode(), "");
                        Log.d("TAgAdd", address);

                        result = address;

                        // These use the raw getters, so a missing part reaches the bundle as null
                        // rather than as an empty string.
                        addressDetails1 = addressList.get(0).getLocality();
                        addressDetails2 = addressList.get(0).getAdminArea();
                        addressDetails3 = addressList.get(0).getSubLocality();
                        addressDetails4 = addressList.get(0).getPostalCode();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Unable connect to Geocoder", e);
                } finally {
                    // The finally block also runs for an unchecked exception from the lookup, so
                    // the handler is still messaged before that exception ends the thread.
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        // Key locality carries the sub-locality, key city the locality and key
                        // state the admin area.
                        bundle.putString("locality", addressDetails3);
                        bundle.putString("city", addressDetails1);
                        bundle.putString("state", addressDetails2);
                        bundle.putString("postalCode", addressDetails4);
                        bundle.putString("address", result);
                        message.setData(bundle);
                    }
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }
}
