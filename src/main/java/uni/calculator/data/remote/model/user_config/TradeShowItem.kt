/*
 * Describes one trade show entry from the user configuration JSON. Gson fills the fields through
 * reflection, so the private setters make them read-only to the rest of the code. Every flag and
 * date arrives as an unparsed string, so callers compare string values rather than booleans or
 * dates.
 */
package uni.calculator.data.remote.model.user_config

import com.google.gson.annotations.SerializedName

class TradeShowItem {
    var menuItemId = 0
        private set

    /**
     * Flags such as this one stay null when the key is missing, so a check must handle null
     * separately from any string value.
     */
    @SerializedName("tscat_allow_mix_color")
    var tsCatAllowMixColor: String? = null
        private set

    @SerializedName("tscat_bid_allowed")
    var tsCatBidAllowed: String? = null
        private set

    @SerializedName("tscat_buy_allowed")
    var tsCatBuyAllowed: String? = null
        private set

    @SerializedName("tscat_cachet_offer")
    var tsCatCachetOffer: String? = null
        private set

    @SerializedName("tscat_cod_allowed")
    var tsCatCodAllowed: String? = null
        private set

    @SerializedName("tscat_direct_link_access")
    var tsCatDirectLinkAccess: String? = null
        private set

    @SerializedName("tscat_display_price")
    var tsCatDisplayPrice: String? = null
        private set

    @SerializedName("tscat_end_date")
    var tsCatEndDate: String? = null
        private set

    @SerializedName("tscat_id")
    var tsCatId: String? = null
        private set

    @SerializedName("tscat_inspection_allowed")
    var tsCatInspectionAllowed: String? = null
        private set

    @SerializedName("tscat_invoice_allowed")
    var tsCatInvoiceAllowed: String? = null
        private set

    @SerializedName("tscat_memo_allowed")
    var tsCatMemoAllowed: String? = null
        private set

    @SerializedName("tscat_name")
    var tsCatName: String? = null
        private set

    @SerializedName("tscat_preview_available")
    var tsCatPreviewAvailable: String? = null
        private set

    @SerializedName("tscat_preview_from_date")
    var tsCatPreviewFromDate: String? = null
        private set

    @SerializedName("tscat_reveal_bid_amount")
    var tsCatRevealBidAmount: String? = null
        private set

    @SerializedName("tscat_show_catalog_number")
    var tsCatShowCatalogNumber: String? = null
        private set

    @SerializedName("tscat_show_product_search")
    var tsCatShowProductSearch: String? = null
        private set

    @SerializedName("tscat_start_date")
    var tsCatStartDate: String? = null
        private set
}
