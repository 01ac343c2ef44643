/*
 * Holds key names for stored preferences: device and push-token keys first, then session and
 * profile keys for the signed-in user.
 */
package uni.calculator.utils.constants;

public interface PrefConstants {

    String DEVICE_ID = "DEVICE_ID";
    String FCM_TOKEN = "FCM_TOKEN";

    /**
     * Key text is LOGIN_TOKEN, not TOKEN; lookups go by the string.
     */
    String TOKEN = "LOGIN_TOKEN";
    String USER_NAME = "USER_NAME";
    String COMPANY_NAME = "COMPANY_NAME";
    String USER_IMAGE = "USER_IMAGE";
    String SIGN_UP_URL = "SIGN_UP_URL";
    String USER_UPDATED_ON = "USER_UPDATED_ON";
    String IS_USER_VENDOR = "IS_USER_VENDOR";
    String IS_USER_BUYER = "IS_USER_BUYER";
}
