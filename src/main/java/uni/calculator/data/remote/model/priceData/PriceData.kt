/*
 * Holds a price summary that Gson builds from a JSON response: text labels, a nested PriceRange,
 * carat interval strings and a list of GraphData points. Every value, numbers included, is kept as
 * a string. Parcelable is written by hand, so the Parcel constructor must read the fields in
 * exactly the order that writeToParcel writes them. The nested PriceRange travels as a Parcelable,
 * and the two lists travel as generic lists.
 */
package uni.calculator.data.remote.model.priceData

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PriceData() : Parcelable {

    @SerializedName("criteria")
    var criteria: String? = null

    @SerializedName("currency_symbol")
    var currencySymbol: String? = null

    @SerializedName("countmsg")
    var countmsg: String? = null

    @SerializedName("price_range")
    var priceRange: PriceRange? = null

    @SerializedName("ai_price_lbl")
    var aiPriceLbl: String? = null

    @SerializedName("ai_price")
    var aiPrice: String? = null

    @SerializedName("ai_price_desc")
    var aiPriceDesc: String? = null

    @SerializedName("ai_price_icon")
    var aiPriceIcon: String? = null

    @SerializedName("recordCount")
    var recordCount: String = ""

    @SerializedName("link_to_result_text")
    var linkToResultText: String? = null

    @SerializedName("reffered_url")
    var refferedUrl: String = ""

    @SerializedName("carat_intervals")
    var caratIntervals: ArrayList<String>? = null

    @SerializedName("graph_data")
    var graphData: ArrayList<GraphData>? = null

    @SerializedName("graph_label")
    var graphLabel: String? = null

    /**
     * Fields are read by position. Adding, removing or reordering a field here without the same
     * change in writeToParcel moves every later read onto the wrong value.
     */
    constructor(parcel: Parcel) : this() {
        criteria = parcel.readString()
        currencySymbol = parcel.readString()
        countmsg = parcel.readString()
        priceRange = parcel.readParcelable(PriceRange::class.java.classLoader)
        aiPriceLbl = parcel.readString()
        aiPrice = parcel.readString()
        aiPriceDesc = parcel.readString()
        aiPriceIcon = parcel.readString()
        // The link text is nullable and keeps a null that readString() returns; the fields around
        // it are non-null Strings.
        recordCount =
            parcel.readString().toString()
        linkToResultText =
            parcel.readString()
        // toString() keeps recordCount and refferedUrl non-null. A null read from the parcel would
        // become the text "null", but writeToParcel only ever writes these fields' non-null
        // values.
        refferedUrl =
            parcel.readString().toString()
        // Both casts are unchecked because readArrayList returns a raw list. A null list written
        // by writeList comes back as null, which the nullable types accept.
        caratIntervals = parcel.readArrayList(String::class.java.classLoader) as ArrayList<String>?
        graphData = parcel.readArrayList(GraphData::class.java.classLoader) as ArrayList<GraphData>?
        graphLabel = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(criteria)
        parcel?.writeString(currencySymbol)
        parcel?.writeString(countmsg)
        // writeParcelable stores PriceRange's class name before its fields, which is why the read
        // side passes a class loader to find the class again.
        parcel?.writeParcelable(priceRange, flags)
        parcel?.writeString(aiPriceLbl)
        parcel?.writeString(aiPrice)
        parcel?.writeString(aiPriceDesc)
        parcel?.writeString(aiPriceIcon)
        parcel?.writeString(recordCount)
        parcel?.writeString(linkToResultText)
        parcel?.writeString(refferedUrl)
        parcel?.writeList(caratIntervals)
        parcel?.writeList(graphData)
        parcel?.writeString(graphLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceData> {
        override fun createFromParcel(parcel: Parcel): PriceData {
            return PriceData(parcel)
        }

        override fun newArray(size: Int): Array<PriceData?> {
            return arrayOfNulls(size)
        }
    }

}
