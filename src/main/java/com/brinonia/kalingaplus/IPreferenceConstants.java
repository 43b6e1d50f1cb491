/*
 * Holds the key under which a distance preference is stored.
 */
package com.brinonia.kalingaplus;

public interface IPreferenceConstants {
    public static final String PREF_DISTANCE = "distance";
}
