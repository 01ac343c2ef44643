/*
 * Holds string result codes for API replies and the versioned base address for requests.
 */
package uni.calculator.utils.constants;

public interface APIConstants {

    String API_SUCCESS = "1";
    String API_FAILURE = "0";
    String STONE_NOT_FOUND = "3";
    String INVALID_TOKEN = "2";
    String BELOW_MIN_BID = "2";
    String KYC_PENDING = "4";

    /**
     * Ends in a slash, so BASE_URL takes paths without a leading one.
     */
    String API_VERSION = "/api/1.02/";

    String BASE_URL = "https://app.gemstore.example" + API_VERSION;
}
