/*
 * Holds shared app values: integer codes for buyer, vendor or both user types, and fixed string
 * identifiers and key names.
 */
package uni.calculator.utils.constants;

public interface AppConstants {

    int USER_TYPE_BUYER = 1;
    int USER_TYPE_VENDOR = 2;
    int USER_TYPE_BOTH = 3;


    String PLATFORM = "3";
    String VG_ID = "7";
    String FILTER_PARAMS = "FilterParams";
    String FILTER_RANGE = "FilterRange";
    String MAP_PARAMS = "MapParams";
    String PRICE_DATA = "PriceData";
    String UNI_PACKAGE = "uni.diamonds";
}
