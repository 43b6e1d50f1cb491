// Stand-in for the com.goodiebag.pinview library, written for this app: an EditText taking a
// 4-digit pin that tells its listener when the pin is complete.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Hands back a complete pin through afterTextChanged, with fromUser false only while setValue
 * runs. The length is fixed at four here, whereas the library lets it be configured.
 */
public class Pinview extends EditText {

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    private static final int PIN_LENGTH = 4;
    private PinViewEventListener listener;
    private boolean fromUser = true;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PIN_LENGTH && listener != null)
                    listener.onDataEntered(Pinview.this, fromUser);
            }
        });
    }

    public String getValue() {
        return getText().toString();
    }

    public void setValue(String value) {
        fromUser = false;
        setText(value);
        fromUser = true;
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }
}
