package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** Stand-in for the gauge view (not served): it shows the value it is given as a number. */
public class SpeedView extends TextView {
    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void speedTo(float speed, long moveDuration) {
        setText(String.format(Locale.US, "%.0f", speed));
    }

    /** A gauge drawn as text has no needle to tremble. */
    public void setWithTremble(boolean withTremble) {
    }
}
