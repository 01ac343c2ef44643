/*
 * Gson fills requestId and token from a response, and Parcelable lets the pair travel between
 * screens in an Intent or Bundle.
 */
package uni.calculator.data.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A stored registration request: the verification screens send both values back.
 */
public class SignUp implements Parcelable {
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("token")
    private String token;

    public SignUp() {
    }

    /**
     * Reads in the order writeToParcel writes, requestId then token; changing one order without
     * the other swaps the two strings.
     */
    protected SignUp(Parcel in) {
        requestId = in.readString();
        token = in.readString();
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(token);
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild objects from a Parcel.
     */
    public static final Creator<SignUp> CREATOR = new Creator<SignUp>() {
        @Override
        public SignUp createFromParcel(Parcel in) {
            return new SignUp(in);
        }

        @Override
        public SignUp[] newArray(int size) {
            return new SignUp[size];
        }
    };
}
