/*
 * Profile and company details of the logged-in user, as Gson reads them. All values, flags
 * included, stay strings or null, and private setters make them read-only outside Gson.
 */
package uni.calculator.data.remote.model.user_config

import com.google.gson.annotations.SerializedName

class UserData {
    @SerializedName("company_email")
    var companyEmail: String? = null
        private set

    @SerializedName("company_name")
    var companyName: String? = null
        private set

    @SerializedName("company_phone")
    var companyPhone: String? = null
        private set

    /**
     * The KYC approval and buyer/vendor flags are strings, not booleans. They are tested by their
     * text value and may be null.
     */
    @SerializedName("is_kyc_approved")
    var isKycApproved: String? = null
        private set

    @SerializedName("user_is_buyer")
    var isUserBuyer: String? = null
        private set

    @SerializedName("user_is_vendor")
    var isUserVendor: String? = null
        private set

    @SerializedName("kyc_url")
    var kycURL: String? = null
        private set

    @SerializedName("user_email")
    var userEmail: String? = null
        private set

    @SerializedName("user_id")
    var userId: String? = null
        private set

    @SerializedName("user_image")
    var userImage: String? = null
        private set

    @SerializedName("user_name")
    var userName: String? = null
        private set

    @SerializedName("user_updated_on")
    var userUpdatedOn: String? = null
        private set
}
