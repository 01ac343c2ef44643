/*
 * View accessors of layout activity_calc_price, in the form the kotlin-android-extensions plugin generates
 * (the plugin does not run under Maven): one property per view the activity uses.
 */
package kotlinx.android.synthetic.main.activity_calc_price

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import uni.calculator.R

/**
 * Each read runs findViewById again, with no caching, so code that uses a view many times can keep
 * it in a local. The !! turns a missing id into a NullPointerException at the read, which happens
 * if the activity has not yet called setContentView or shows a layout without this id.
 */
inline val Activity.btnBack: Button
    get() = findViewById<Button>(R.id.btnBack)!!

inline val Activity.btnGetPrice: Button
    get() = findViewById<Button>(R.id.btnGetPrice)!!

/**
 * Typed as plain View, so only View members such as visibility are reachable without a cast.
 */
inline val Activity.divider: View
    get() = findViewById<View>(R.id.divider)!!

inline val Activity.edtWeight: EditText
    get() = findViewById<EditText>(R.id.edtWeight)!!

/**
 * The type argument makes Kotlin check the found view's class where it is used, so a view of
 * another class under this id fails with ClassCastException instead of returning null.
 */
inline val Activity.lineChart: LineChart
    get() = findViewById<LineChart>(R.id.lineChart)!!

inline val Activity.lnGraph: LinearLayout
    get() = findViewById<LinearLayout>(R.id.lnGraph)!!

inline val Activity.lnLabels: LinearLayout
    get() = findViewById<LinearLayout>(R.id.lnLabels)!!

inline val Activity.lnTotal: LinearLayout
    get() = findViewById<LinearLayout>(R.id.lnTotal)!!

inline val Activity.lnWeight: LinearLayout
    get() = findViewById<LinearLayout>(R.id.lnWeight)!!

inline val Activity.ltStoneMsg: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ltStoneMsg)!!

inline val Activity.rgWeight: RadioGroup
    get() = findViewById<RadioGroup>(R.id.rgWeight)!!

inline val Activity.spinner: Spinner
    get() = findViewById<Spinner>(R.id.spinner)!!

inline val Activity.tvAiPrice: TextView
    get() = findViewById<TextView>(R.id.tvAiPrice)!!

inline val Activity.tvAiPriceLabel: TextView
    get() = findViewById<TextView>(R.id.tvAiPriceLabel)!!

inline val Activity.tvAvgCarat: TextView
    get() = findViewById<TextView>(R.id.tvAvgCarat)!!

inline val Activity.tvMaxCarat: TextView
    get() = findViewById<TextView>(R.id.tvMaxCarat)!!

inline val Activity.tvMinCarat: TextView
    get() = findViewById<TextView>(R.id.tvMinCarat)!!

inline val Activity.tvSearchText: TextView
    get() = findViewById<TextView>(R.id.tvSearchText)!!

inline val Activity.tvStoneMsg: TextView
    get() = findViewById<TextView>(R.id.tvStoneMsg)!!

inline val Activity.tvTotalPrice: TextView
    get() = findViewById<TextView>(R.id.tvTotalPrice)!!

inline val Activity.tvTrendsLabel: TextView
    get() = findViewById<TextView>(R.id.tvTrendsLabel)!!

/**
 * Each getter reads the R.id of the same name, so removing an id from the layout breaks the build
 * at the matching getter rather than at run time.
 */
inline val Activity.tvViewStone: TextView
    get() = findViewById<TextView>(R.id.tvViewStone)!!
