/*
 * Payload of the account profile reply, split into profile_info and customer_info objects that
 * Gson fills. Either one is null if it is absent.
 */
package uni.calculator.data.remote.model.my_acct;

import com.google.gson.annotations.SerializedName;

public class UserAccountData {

    @SerializedName("profile_info")
    private ProfileInfo profileInfo;
    @SerializedName("customer_info")
    private CustomerInfo customerInfo;


    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

}
