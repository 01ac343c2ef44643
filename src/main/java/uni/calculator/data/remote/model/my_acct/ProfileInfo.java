/*
 * Holds the profile_info block of the account reply: the user's email, image and name as Strings,
 * filled by Gson and exposed only through getters.
 */
package uni.calculator.data.remote.model.my_acct;

import com.google.gson.annotations.SerializedName;

public class ProfileInfo {

    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("user_image")
    private String userImage;
    @SerializedName("user_name")
    private String userName;

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }
}
