/*
 * Gson fills each of the four lists from the JSON key in its annotation; a key absent from the
 * response leaves its list null, so callers check before iterating.
 */
package uni.calculator.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Option lists of the sign-up pickers.
 */
public class RegistrationForm {
    @SerializedName("countries")
    private ArrayList<FormItem> countriesList;
    @SerializedName("company_types")
    private ArrayList<FormItem> companyTypeList;
    /**
     * Keyed customer_types, though unlike the other three the field and getter drop the List
     * suffix.
     */
    @SerializedName("customer_types")
    private ArrayList<FormItem> customerType;
    @SerializedName("business_types")
    private ArrayList<FormItem> businessTypeList;

    public ArrayList<FormItem> getCountriesList() {
        return countriesList;
    }

    public ArrayList<FormItem> getCompanyTypeList() {
        return companyTypeList;
    }

    public ArrayList<FormItem> getCustomerType() {
        return customerType;
    }

    public ArrayList<FormItem> getBusinessTypeList() {
        return businessTypeList;
    }
}
