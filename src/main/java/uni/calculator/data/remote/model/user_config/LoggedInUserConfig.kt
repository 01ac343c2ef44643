/*
 * Top-level user configuration that Gson fills from JSON: trade show entries, user data and
 * permissions. Private setters let other code only read them.
 */
package uni.calculator.data.remote.model.user_config

import com.google.gson.annotations.SerializedName

class LoggedInUserConfig {
    @SerializedName("tradeshow")
    var tradeShow: List<TradeShowItem>? = null
        private set

    @SerializedName("user_data")
    var userData: UserData? = null
        private set

    @SerializedName("user_permissions")
    var userPermissions: UserPermissions? = null
        private set
}
