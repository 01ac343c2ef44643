/*
 * Stand-in for the wheel picker library's WheelView, which no reachable registry serves. It keeps
 * the list and the selected position, draws the selected item with its neighbours, moves the
 * selection one step on a tap (above the middle: back, below: forward) and calls the listener on
 * every change. Only the members the app calls.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private List<T> data = new ArrayList<>();
    private int selectedItemPosition;
    private boolean resetSelectedPosition;
    private int selectedItemTextColor = Color.BLACK;
    private OnItemSelectedListener<T> listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** New items; the selection goes back to the first one when reset is set or it is out of range. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (resetSelectedPosition || selectedItemPosition >= this.data.size())
            selectedItemPosition = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= data.size() || position == selectedItemPosition)
            return;
        selectedItemPosition = position;
        invalidate();
        if (listener != null)
            listener.onItemSelected(this, data.get(position), position);
    }

    public void setResetSelectedPosition(boolean reset) {
        resetSelectedPosition = reset;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        if (event.getAction() == MotionEvent.ACTION_UP)
            setSelectedItemPosition(selectedItemPosition + (event.getY() < getHeight() / 2f ? -1 : 1));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = paint.getTextSize() * 2;
        float middle = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            float y = middle + (i - selectedItemPosition) * rowHeight;
            if (y < 0 || y > getHeight() + rowHeight)
                continue;
            paint.setColor(i == selectedItemPosition ? selectedItemTextColor : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y, paint);
        }
    }
}
