/*
 * Three permission flags for the logged-in user, each kept as a nullable string exactly as the
 * JSON sends it.
 */
package uni.calculator.data.remote.model.user_config

import com.google.gson.annotations.SerializedName

class UserPermissions {
    @SerializedName("can_user_bid")
    var canUserBid: String? = null
        private set

    @SerializedName("can_user_buy")
    var canUserBuy: String? = null
        private set

    @SerializedName("can_user_memo")
    var canUserMemo: String? = null
        private set
}
