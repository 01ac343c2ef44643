package uni.calculator.data.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a registration picker. checkedPos is not sent by the server: the picker's adapter
 * keeps the chosen row on the list's first item, -1 while nothing is chosen.
 */
public class FormItem implements Parcelable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;
    private int checkedPos = -1;

    public FormItem() {
    }

    protected FormItem(Parcel in) {
        key = in.readString();
        value = in.readString();
        checkedPos = in.readInt();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeInt(checkedPos);
    }

    public static final Creator<FormItem> CREATOR = new Creator<FormItem>() {
        @Override
        public FormItem createFromParcel(Parcel in) {
            return new FormItem(in);
        }

        @Override
        public FormItem[] newArray(int size) {
            return new FormItem[size];
        }
    };
}
