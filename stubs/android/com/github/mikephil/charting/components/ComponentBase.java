/*
 * Stand-in for the MPAndroidChart library (a renderer, not rebuilt): keeps what it is given.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * A part of the chart that can be switched off, with its text style.
 */
public class ComponentBase {

    private boolean enabled = true;
    private Typeface typeface;
    private int textColor;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
