/*
 * Holds one option item filled by Gson from JSON: key, value, colour code, image source, default
 * and fancy flags stored as numeric strings, and a local checked state. As a Parcelable it writes
 * five strings in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package uni.calculator.data.remote.model.calculator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeyValueItem implements Parcelable, Serializable {
    @SerializedName("code")
    private String colorCode;
    @SerializedName("value")
    private String value;
    @SerializedName("key")
    private String key;
    /**
     * Starts at "0" so that isDefault returns false instead of throwing when the JSON omits this
     * key.
     */
    @SerializedName("default")
    private String isdefault = "0";
    @SerializedName("is_fancy")
    private String isFancy = "0";
    private boolean isChecked = false;
    @SerializedName("imgsrc")
    private String imageSrc;


    public KeyValueItem() {
        //empty
    }

    /**
     * Reads in exactly the order writeToParcel writes. colorCode and isChecked are not parceled,
     * so a copy has a null colour code and is unchecked.
     */
    protected KeyValueItem(Parcel in) {
        value = in.readString();
        key = in.readString();
        isdefault = in.readString();
        isFancy = in.readString();
        imageSrc = in.readString();
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.key);
        dest.writeString(this.isdefault);
        dest.writeString(this.isFancy);
        dest.writeString(this.imageSrc);
    }

    public static final Creator<KeyValueItem> CREATOR = new Creator<KeyValueItem>() {
        @Override
        public KeyValueItem createFromParcel(Parcel in) {
            return new KeyValueItem(in);
        }

        @Override
        public KeyValueItem[] newArray(int size) {
            return new KeyValueItem[size];
        }
    };

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDefault() {
        // Uses Integer.parseInt, so "1" gives true and "0" or "2" give false, while null or
        // non-numeric text throws NumberFormatException.
        return Integer.parseInt(isdefault) == 1;
    }

    public boolean isFancy() {
        return Integer.parseInt(isFancy) == 1;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
