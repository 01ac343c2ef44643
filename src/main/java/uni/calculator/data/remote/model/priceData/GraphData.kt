/*
 * Holds one graph point, a date and a value, both as the raw strings Gson reads from the JSON. It
 * is Parcelable so it can travel inside PriceData's graph list, and the Parcel constructor reads
 * the two strings in the same order that writeToParcel writes them.
 */
package uni.calculator.data.remote.model.priceData

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GraphData() : Parcelable {
    @SerializedName("date")
    var date: String? = null

    @SerializedName("value")
    var value: String? = null

    constructor(parcel: Parcel) : this() {
        date = parcel.readString()
        value = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(date)
        parcel?.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GraphData> {
        override fun createFromParcel(parcel: Parcel): GraphData {
            return GraphData(parcel)
        }

        override fun newArray(size: Int): Array<GraphData?> {
            return arrayOfNulls(size)
        }
    }
}
