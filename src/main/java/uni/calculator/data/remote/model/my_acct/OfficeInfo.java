/*
 * Holds office and administrator contact details that Gson reads from JSON: the office name, code,
 * phone and email, and the admin name, phone and email. All are Strings with getters only and are
 * null when a key is absent.
 */
package uni.calculator.data.remote.model.my_acct;

import com.google.gson.annotations.SerializedName;

public class OfficeInfo {

    /**
     * Field names keep the dfloffice prefix of the JSON keys as it stands.
     */
    @SerializedName("dfloffice_name")
    private String dflofficeName;
    @SerializedName("dfloffice_phone")
    private String dflofficePhone;
    @SerializedName("admin_phone")
    private String adminPhone;
    @SerializedName("dfloffice_code")
    private String dflofficeCode;
    @SerializedName("admin_name")
    private String adminName;
    @SerializedName("dfloffice_email")
    private String dflofficeEmail;
    @SerializedName("admin_email")
    private String adminEmail;


    public String getDflofficeName() {
        return dflofficeName;
    }

    public String getDflofficePhone() {
        return dflofficePhone;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public String getDflofficeCode() {
        return dflofficeCode;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getDflofficeEmail() {
        return dflofficeEmail;
    }

    public String getAdminEmail() {
        return adminEmail;
    }


}
