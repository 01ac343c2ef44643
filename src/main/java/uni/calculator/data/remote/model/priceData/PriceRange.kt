/*
 * Holds the minimum, average and maximum carat prices from the JSON, each in a plain and an
 * "unformatted_" form, all as strings. The Parcel constructor reads the six strings in the same
 * mixed order that writeToParcel writes them: max, unformatted avg, max and min, then min and avg.
 * Any change must therefore be made on both sides.
 */
package uni.calculator.data.remote.model.priceData

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PriceRange() : Parcelable {

    @SerializedName("carat_price_maxval")
    var caratPriceMaxval: String? = null

    @SerializedName("unformatted_carat_price_avgval")
    var unformattedCaratPriceAvgval: String? = null

    @SerializedName("unformatted_carat_price_maxval")
    var unformattedCaratPriceMaxval: String? = null

    @SerializedName("unformatted_carat_price_minval")
    var unformattedCaratPriceMinval: String? = null

    @SerializedName("carat_price_minval")
    var caratPriceMinval: String? = null

    @SerializedName("carat_price_avgval")
    var caratPriceAvgval: String? = null

    /**
     * This order mirrors writeToParcel exactly. Since every field is a String?, a shifted order
     * would not fail; it would silently swap values between fields.
     */
    constructor(parcel: Parcel) : this() {
        caratPriceMaxval = parcel.readString()
        unformattedCaratPriceAvgval = parcel.readString()
        unformattedCaratPriceMaxval = parcel.readString()
        unformattedCaratPriceMinval = parcel.readString()
        caratPriceMinval = parcel.readString()
        caratPriceAvgval = parcel.readString()
    }

    /**
     * If the parcel is null, every write is skipped through the safe calls.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(caratPriceMaxval)
        parcel?.writeString(unformattedCaratPriceAvgval)
        parcel?.writeString(unformattedCaratPriceMaxval)
        parcel?.writeString(unformattedCaratPriceMinval)
        parcel?.writeString(caratPriceMinval)
        parcel?.writeString(caratPriceAvgval)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceRange> {
        override fun createFromParcel(parcel: Parcel): PriceRange {
            return PriceRange(parcel)
        }

        override fun newArray(size: Int): Array<PriceRange?> {
            return arrayOfNulls(size)
        }
    }

}
