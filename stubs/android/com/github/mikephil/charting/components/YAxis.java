/*
 * Stand-in for the MPAndroidChart library (a renderer, not rebuilt): keeps what it is given.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
