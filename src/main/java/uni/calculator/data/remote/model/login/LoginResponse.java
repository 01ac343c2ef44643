/*
 * Receives the login reply's data from Gson: the user token, the user's name, email and image, the
 * company name, email and phone, and permission and role flags. Every field is a String, including
 * the can_user_* and user_is_* flags, so callers must compare or parse them. There are no setters,
 * and any key missing from the reply reads back as null.
 */
package uni.calculator.data.remote.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("user_token")
    private String userToken;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("user_image")
    private String userImage;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("company_email")
    private String companyEmail;
    @SerializedName("company_phone")
    private String companyPhone;
    /**
     * The flag values arrive as text, and this class does not convert them to booleans.
     */
    @SerializedName("can_user_memo")
    private String canUserMemo;
    @SerializedName("can_user_buy")
    private String canUserBuy;
    @SerializedName("can_user_bid")
    private String canUserBid;
    @SerializedName("user_is_buyer")
    private String isUserBuyer;
    @SerializedName("user_is_vendor")
    private String isUserVendor;

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCanUserBuy() {
        return canUserBuy;
    }


    public String getUserEmail() {
        return userEmail;
    }


    public String getIsUserBuyer() {
        return isUserBuyer;
    }


    public String getIsUserVendor() {
        return isUserVendor;
    }


    public String getUserImage() {
        return userImage;
    }

    public String getCanUserMemo() {
        return canUserMemo;
    }

    public String getUserName() {
        return userName;
    }

    public String getCompanyName() {
        return companyName;
    }


    public String getCompanyEmail() {
        return companyEmail;
    }


    public String getCanUserBid() {
        return canUserBid;
    }

    public String getUserToken() {
        return userToken;
    }


}
