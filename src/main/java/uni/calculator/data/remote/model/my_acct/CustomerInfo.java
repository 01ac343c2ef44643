/*
 * Holds the customer_info block of the account profile reply as Gson maps it from JSON: company
 * contact details, address parts, licence and connection type, and buyer and seller flags. All
 * sixteen fields are Strings with getters only and no defaults, so any key missing from the reply
 * reads back as null.
 */
package uni.calculator.data.remote.model.my_acct;

import com.google.gson.annotations.SerializedName;

public class CustomerInfo {

    @SerializedName("compaddress_active")
    private String addressActive;
    @SerializedName("company_phone")
    private String companyPhone;
    /**
     * The location is split over street, city, zip code, state_name and country_name, and each
     * part is returned separately with no combined address.
     */
    @SerializedName("compaddress_city")
    private String compaddressCity;
    @SerializedName("company_web")
    private String companyWeb;
    @SerializedName("company_email")
    private String companyEmail;
    @SerializedName("company_fax")
    private String companyFax;
    /**
     * The seller and buyer flags come as text, not booleans, so callers must interpret the string
     * themselves.
     */
    @SerializedName("company_is_seller")
    private String companyIsSeller;
    @SerializedName("compaddress_zip_code")
    private String compaddressZipCode;
    @SerializedName("company_image")
    private String companyImage;
    @SerializedName("state_name")
    private String stateName;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("company_connection_type")
    private String companyConnectionType;
    @SerializedName("company_license_id")
    private String companyLicenseId;
    @SerializedName("compaddress_street")
    private String compaddressStreet;
    @SerializedName("company_is_buyer")
    private String companyIsBuyer;

    public String getAddressActive() {
        return addressActive;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompaddressCity() {
        return compaddressCity;
    }

    public String getCompanyWeb() {
        return companyWeb;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public String getCompanyFax() {
        return companyFax;
    }


    public String getCompanyIsSeller() {
        return companyIsSeller;
    }

    public String getCompaddressZipCode() {
        return compaddressZipCode;
    }

    public String getCompanyImage() {
        return companyImage;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCompanyConnectionType() {
        return companyConnectionType;
    }

    public String getCompanyLicenseId() {
        return companyLicenseId;
    }

    public String getCompaddressStreet() {
        return compaddressStreet;
    }

    public String getCompanyIsBuyer() {
        return companyIsBuyer;
    }

}
