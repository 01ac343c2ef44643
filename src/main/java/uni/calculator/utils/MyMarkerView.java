/*
 * Chart marker that shows, as text, whatever object is attached to the highlighted entry.
 */
package uni.calculator.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import uni.calculator.R;

/**
 * The price graph's marker: shows the touched point's text (its date and price).
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // An entry with no attached data shows empty text rather than the previous point's text.
        // The base call comes after setText so the marker is measured with the new content.
        tvContent.setText(e.getData() == null ? "" : e.getData().toString());
        super.refreshContent(e, highlight);
    }
}
