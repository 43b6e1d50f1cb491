package com.brinonia.kalingaplus;

import android.content.Context;
import android.graphics.Typeface;

public class Font {

    /**
     * No font file ships with the app, so the platform's bold face is used.
     */
    public static Typeface getbold(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
