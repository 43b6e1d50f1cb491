/*
 * Constants for location work: the strings for a broadcast action and its data key, update
 * intervals of 10 and 5 seconds, an accuracy threshold of 100, and a permission request code.
 */
package com.brinonia.kalingaplus;

public interface ILocationConstants {
    public static final String LOACTION_ACTION = "com.technosavy.showmedistance.LOCATION_ACTION";
    public static final String LOCATION_MESSAGE = "com.technosavy.showmedistance.LOCATION_DATA";
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    public static final int ACCURACY_THRESHOLD = 100;
    public static final int PERMISSION_ACCESS_LOCATION_CODE = 99;
}
