/*
 * Shows a price estimate built from data passed in the launching intent: per-carat minimum,
 * average and maximum prices, an AI price label with a remotely loaded icon, a trend line chart
 * and a total-price calculator. init reads the three intent extras into fields, fills the views,
 * builds the chart and then chooses between a spinner and free-text weight entry. The total is
 * computed only in onClick for btnGetPrice, which the done key, radio-group changes and spinner
 * selections all reach through performClick, so each path multiplies the chosen per-carat price by
 * the entered weight. When records exist, tapping the message passes the search parameters on to
 * the app named by UNI_PACKAGE, or offers to install it.
 */
package uni.calculator.ui.calculate

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToLong

import kotlinx.android.synthetic.main.activity_calc_price.*

import uni.calculator.R
import uni.calculator.data.remote.model.calculator.SsearchParameters
import uni.calculator.data.remote.model.priceData.PriceData
import uni.calculator.ui.base.BaseActivity
import uni.calculator.utils.DecimalDigitsInputFilter
import uni.calculator.utils.MyMarkerView
import uni.calculator.utils.Utility
import uni.calculator.utils.constants.AppConstants

/**
 * Registers itself as the listener of the price-type radio group, so a change of selection
 * recalculates the total straight away.
 */
class PriceActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {
    /**
     * Both axis fields are assigned only in generateDataLine, and only when graph data exists;
     * before that they stay null.
     */
    private var xAxis: XAxis? = null
    private var leftAxis: YAxis? = null
    /**
     * The default instance is replaced in init before any view reads it, so the other methods
     * always see the intent's data.
     */
    private var response: PriceData = PriceData()
    private var searchParams: SsearchParameters = SsearchParameters()
    /**
     * Filled from MAP_PARAMS in init; openUniApp reads that extra again from the intent rather
     * than using this field.
     */
    private var searchHash: HashMap<String, Any> = HashMap()
    private var activity: PriceActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calc_price)
        init()
    }

    /**
     * Order matters: the fields must be read from the intent before the views and the chart use
     * them, and initSpinner comes last because a spinner selection triggers a price calculation
     * that reads the weight field.
     */
    private fun init() {
        activity = this
        // All three extras, PRICE_DATA, FILTER_PARAMS and MAP_PARAMS, must be present, or
        // startup throws.
        response = intent.getParcelableExtra(AppConstants.PRICE_DATA)!!
        searchParams =
            intent.getParcelableExtra<SsearchParameters>(AppConstants.FILTER_PARAMS) as SsearchParameters
        // The cast is unchecked: it assumes the serialized extra was a HashMap, and any other type
        // throws ClassCastException here.
        searchHash = intent.getSerializableExtra(AppConstants.MAP_PARAMS) as HashMap<String, Any>
        rgWeight.setOnCheckedChangeListener(this)
        edtWeight.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(false, 2, 3))
        // The keyboard's done action runs the same path as tapping the button; any other action is
        // consumed and does nothing.
        edtWeight.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnGetPrice.performClick()
                    return true
                }
                return true
            }
        })
        tvSearchText.text = response.criteria
        tvMinCarat.text = response.priceRange?.caratPriceMinval
        tvAvgCarat.text = response.priceRange?.caratPriceAvgval
        tvMaxCarat.text = response.priceRange?.caratPriceMaxval
        // Parsed twice: the first pass turns escaped entities into plain text that still holds
        // markup, and the second parses that markup into spans. For example "&lt;b&gt;x&lt;/b&gt;"
        // becomes "<b>x</b>" and then a bold x.
        val spannedDescription: Spanned =
            Html.fromHtml(Html.fromHtml(response.countmsg).toString())
        tvStoneMsg.setText(spannedDescription)
        tvStoneMsg.setLinksClickable(true)
        // Makes links inside the message tappable; this is undone below when matching records
        // exist.
        tvStoneMsg.setMovementMethod(LinkMovementMethod.getInstance())
        val minCarat: String? = response.priceRange?.unformattedCaratPriceMinval
        val avgCarat: String? = response.priceRange?.unformattedCaratPriceAvgval
        val maxCarat: String? = response.priceRange?.unformattedCaratPriceMaxval
        // No price at all: hide the weight input and total sections
        if (minCarat?.toDouble() == 0.00 && avgCarat?.toDouble() == 0.00 && maxCarat?.toDouble() == 0.00) {
            lnLabels.visibility = View.GONE
            lnWeight.visibility = View.GONE
            lnTotal.visibility = View.GONE
            divider.visibility = View.GONE
        } else {
            lnLabels.visibility = View.VISIBLE
            lnWeight.visibility = View.VISIBLE
            lnTotal.visibility = View.VISIBLE
        }
        tvAiPriceLabel.text = response.aiPriceLbl
        tvAiPrice.text = response.aiPrice
        tvTrendsLabel.text = response.graphLabel
        // Any record count other than blank, null or the exact string "0" counts as having
        // results.
        if (!response.recordCount.isNullOrBlank() && response.recordCount != "0") {
            tvViewStone.text = response.linkToResultText
            tvViewStone.visibility = View.VISIBLE
            // Turns off link handling so that a tap on the message area goes to the container's
            // listener and opens the other app instead.
            tvStoneMsg.setMovementMethod(null)
            ltStoneMsg.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        openUniApp()
                    }
                }
            )
        }
        Glide.with(this).load(response.aiPriceIcon).apply(
            RequestOptions().fitCenter()
        )
            .into(object : CustomTarget<Drawable?>(50, 50) {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable?>?
                ) {
                    tvAiPriceLabel.setCompoundDrawablesWithIntrinsicBounds(
                        resource, null, null, null
                    )
                }

                // Called when Glide releases the request, for example when the activity is
                // destroyed; the released drawable must not stay on the view, so it is swapped for
                // the placeholder, which may be null.
                override fun onLoadCleared(placeholder: Drawable?) {
                    tvAiPriceLabel.setCompoundDrawablesWithIntrinsicBounds(
                        placeholder, null, null, null
                    )
                }
            })
        generateDataLine(lineChart)
        initSpinner()
    }

    /**
     * Forwards MAP_PARAMS unchanged and FILTER_PARAMS as a JSON string. If the package isn't
     * installed, the launch intent is null, startActivity throws, and the catch shows an install
     * prompt instead.
     */
    private fun openUniApp() {
        try {
            val bundle = Bundle()
            bundle.putSerializable(AppConstants.MAP_PARAMS, intent.getSerializableExtra(AppConstants.MAP_PARAMS))
            val data = Gson()
            val jsonObj =
                intent.getParcelableExtra<SsearchParameters>(AppConstants.FILTER_PARAMS) as SsearchParameters
            val inputString = data.toJson(jsonObj)
            bundle.putString(AppConstants.FILTER_PARAMS, inputString.toString())
            println("jsonObj $inputString")
            val pm: PackageManager = getPackageManager()
            var launchIntent = pm.getLaunchIntentForPackage(AppConstants.UNI_PACKAGE)
            launchIntent?.putExtras(bundle)
            startActivity(launchIntent)
        } catch (e: java.lang.Exception) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            val dialogClickListener: DialogInterface.OnClickListener =
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                try {
                                    // Tries the store app's market scheme first; if no activity
                                    // can handle it, falls back to the store web page in a
                                    // browser.
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + AppConstants.UNI_PACKAGE)
                                        )
                                    )
                                } catch (anfe: ActivityNotFoundException) {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + AppConstants.UNI_PACKAGE)
                                        )
                                    )
                                }
                            }
                            else -> {
                                // Handles the negative button; the positive case is handled above.
                                dialog!!.dismiss()
                            }
                        }
                    }
                }
            builder.setTitle(getString(R.string.uni_app_name))
            builder.setIcon(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.uni_logo
                )
            )
                .setCancelable(true)
                .setPositiveButton(getString(R.string.install), dialogClickListener)
            builder.setNegativeButton(getString(R.string.cancel), dialogClickListener)
            builder.setMessage(
                resources.getString(R.string.dialog_text)
            )
            val dialog: AlertDialog = builder.create()
            dialog.show()

        }
    }

    /**
     * Always formats as US dollars whatever the device locale, for example "7500.0" becomes
     * "$7,500.00"; a string that is not a number throws NumberFormatException.
     */
    private fun currencyFormatter(num: String): String {
        val formatter: NumberFormat = NumberFormat.getCurrencyInstance(
            Locale.US
        )
        return formatter.format(num.toDouble())
    }

    /**
     * Handles both the price button and the back button by view id; performClick calls from the
     * editor, the radio group and the spinner all lead here for btnGetPrice.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnGetPrice -> {
                // With no weight, shows a prompt and focuses the field; the previous total is left
                // on screen.
                if (TextUtils.isEmpty(edtWeight.getText())) {
                    showToast(getString(R.string.enter_weight))
                    edtWeight.requestFocus()
                    return
                } else {
                    hideSoftKeyboard()
                    // If no radio button is checked, or the chosen price is null, nothing runs and
                    // the total text is not changed.
                    when (rgWeight.checkedRadioButtonId) {
                        R.id.rbMin -> response.priceRange?.unformattedCaratPriceMinval?.toDouble()?.let {
                            calculatePrice(
                                it
                            )
                        }
                            ?.let { tvTotalPrice.setText(it) }
                        R.id.rbAvg -> response.priceRange?.unformattedCaratPriceAvgval?.toDouble()?.let {
                            calculatePrice(
                                it
                            )
                        }
                            ?.let { tvTotalPrice.setText(it) }
                        R.id.rbMax -> response.priceRange?.unformattedCaratPriceMaxval?.toDouble()?.let {
                            calculatePrice(
                                it
                            )
                        }
                            ?.let { tvTotalPrice.setText(it) }
                    }
                }
            }
            R.id.btnBack -> onBackPressed()
        }
    }

    /**
     * Multiplies the per-carat price by the typed weight, rounds to cents, then formats as
     * currency. For example 5000.0 per carat times 1.5 carats gives 7500.0, which is shown as
     * "$7,500.00". A weight that does not parse as a number throws.
     */
    private fun calculatePrice(priceVal: Double): String {
        val userCarat = edtWeight.getText().toString().toDouble()
        val finalPrice = priceVal * userCarat
        val avgTotalPrice = roundOffToFloat(finalPrice)
        return currencyFormatter(avgTotalPrice.toString())
    }

    /**
     * Rounds to two decimals by scaling by 100, rounding to a whole number and scaling back. For
     * example 7.125 becomes 712.5, rounds to 713, and returns 7.13; roundToLong rounds a half
     * upward.
     */
    private fun roundOffToFloat(num: Double): Double {
        val formatter = DecimalFormat("0.00")
        formatter.setRoundingMode(RoundingMode.HALF_UP)
        val roundedNumber = (num * 100.0).roundToLong()
        return roundedNumber / 100.0
    }

    /**
     * Sets the chart's styling first, then adds data and axes only when graph data exists;
     * otherwise the graph section is hidden.
     */
    private fun generateDataLine(lineChart: LineChart) {
        lineChart.setBackgroundColor(Color.WHITE)
        lineChart.animateX(1500)
        val description = lineChart.description
        description.isEnabled = false
        lineChart.setDrawGridBackground(false)
        lineChart.setPinchZoom(true)
        lineChart.setDoubleTapToZoomEnabled(false)
        lineChart.setDragEnabled(true)
        lineChart.setScaleEnabled(true)
        val l = lineChart.legend
        l.isEnabled = false
        val rightAxis: YAxis = lineChart.axisRight
        rightAxis.typeface = Typeface.DEFAULT
        val markerView: MyMarkerView = MyMarkerView(this, R.layout.custom_marker_view)
        markerView.setChartView(lineChart)
        lineChart.marker = markerView
        rightAxis.setDrawGridLines(false)
        // White, the same as the chart background, so right-axis labels don't show.
        rightAxis.textColor = Color.WHITE
        if (null != response.graphData) {
            lnGraph.visibility = View.VISIBLE
            val dateList: ArrayList<String> = ArrayList()
            val priceList: ArrayList<String> = ArrayList()
            // Any null date or value in the graph data throws here, before the chart is built.
            for (graphData in response.graphData!!) {
                dateList.add(graphData.date!!)
            }
            for (graphData in response.graphData!!) {
                priceList.add(graphData.value!!)
            }
            val line: ArrayList<Entry> = ArrayList<Entry>()
            // Each point's x is its list index, so the index formatter on the x axis can map it
            // back to the matching date label.
            for (g in response.graphData!!.indices) {
                val entry: Entry = Entry()
                entry.x = g.toFloat()
                val price = priceList[g]
                // An empty price leaves the entry at its default y and with no marker data, so the
                // line still has a point at that index.
                if (price.isNotEmpty()) {
                    entry.y = price.toFloat()
                    // Attaches text of the form "date, formatted price" to the point, for the
                    // marker view set above.
                    entry.setData(response.graphData!![g].date.toString() + ", " + Utility
                        .currencyFormatter(
                            response.graphData!![g].value
                        ))
                }
                line.add(entry)
            }
            leftAxis = lineChart.axisLeft
            leftAxis?.setTypeface(Typeface.DEFAULT)
            // Forces exactly five evenly spaced labels between the axis minimum and maximum, each
            // formatted as currency.
            leftAxis?.setLabelCount(5, true)
            leftAxis?.setDrawGridLines(true)
            leftAxis?.setTextColor(Color.BLACK)
            leftAxis?.setDrawLabels(true)
            leftAxis?.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return Utility
                        .currencyFormatter("" + value.toString())
                }
            })
            xAxis = lineChart.xAxis
            xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis?.setTypeface(Typeface.DEFAULT)
            xAxis?.setDrawGridLines(false)
            xAxis?.setDrawAxisLine(true)
            xAxis?.setLabelCount(5, true)
            // Starts the axis at index 0 so that the first date lines up with the left edge.
            xAxis?.axisMinimum = 0f
            xAxis!!.setValueFormatter(IndexAxisValueFormatter(dateList))
            val set: LineDataSet = LineDataSet(line, "")
            set.lineWidth = 2.5f
            set.circleRadius = 4.5f
            set.color = ContextCompat.getColor(this, R.color.colorPrimaryDark)
            set.setDrawValues(false)
            set.circleColor = ContextCompat.getColor(
                this, R.color.colorPrimaryDark
            )
            set.circleHoleColor = ContextCompat.getColor(
                this, R.color.colorPrimaryDark
            )
            // Turns off the crosshair lines on a tapped point; the marker view still shows its
            // data.
            set.setDrawVerticalHighlightIndicator(false)
            set.setDrawHorizontalHighlightIndicator(false)

            val dataSets: ArrayList<ILineDataSet> = ArrayList()
            dataSets.add(set)
            val data = LineData(dataSets)
            lineChart.data = data
        } else {
            lnGraph.visibility = View.GONE
        }
    }

    /**
     * Recalculates for the newly chosen price type; if no weight has been entered yet, this shows
     * the enter-weight prompt.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        btnGetPrice.performClick()
    }

    /**
     * Any non-null interval list, even an empty one, replaces the typed weight field with the
     * spinner.
     */
    private fun initSpinner() {
        val caratInterval = response.caratIntervals
        if (caratInterval != null) {
            spinner.visibility = View.VISIBLE
            edtWeight.visibility = View.GONE
            setSpinnerAdapter()
        } else {
            spinner.visibility = View.GONE
            edtWeight.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter shows the interval strings exactly as received, and a null list throws at the !!
     * below.
     */
    private fun setSpinnerAdapter() {
        val spinnerList = response.caratIntervals
        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
            this, R.layout.simple_spinner_item,
            spinnerList!!.toTypedArray()
        )
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?, position: Int, id: Long
            ) {
                // Writes the chosen interval into the hidden weight field, so calculatePrice reads
                // the weight the same way for spinner and typed input; the string must parse as a
                // number.
                edtWeight.setText(spinnerList[position])
                btnGetPrice.performClick()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
