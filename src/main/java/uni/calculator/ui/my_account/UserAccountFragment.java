/*
 * Shows the signed-in user's account screen. Once the view exists it requests account details, and
 * DataManager reports back through onSuccess or onFailure, keyed by API_TAG. A successful account
 * response fills the profile and company views and stores the user image URL in shared prefs. The
 * logout button opens a yes/no confirmation; Yes sends a logout request, and a successful reply
 * hands off to the activity's logoutUser. The progress indicator shown before the account request
 * is hidden on any response or failure.
 */
package uni.calculator.ui.my_account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import retrofit2.Response;

import uni.calculator.DFLApp;
import uni.calculator.R;
import uni.calculator.data.DataManager;
import uni.calculator.data.remote.ResponseHandler;
import uni.calculator.data.remote.model.BaseResponse;
import uni.calculator.data.remote.model.my_acct.CustomerInfo;
import uni.calculator.data.remote.model.my_acct.ProfileInfo;
import uni.calculator.data.remote.model.my_acct.UserAccountData;
import uni.calculator.databinding.FragmentMyAccountBinding;
import uni.calculator.ui.base.BaseFragment;
import uni.calculator.utils.DialogListener;
import uni.calculator.utils.Utility;
import uni.calculator.utils.constants.APIConstants;
import uni.calculator.utils.constants.API_TAG;
import uni.calculator.utils.constants.PrefConstants;

public class UserAccountFragment extends BaseFragment implements ResponseHandler, View.OnClickListener, DialogListener {

    /**
     * Set in onCreateView, before onViewCreated sends the request, so it exists when a response
     * fills the views.
     */
    private FragmentMyAccountBinding binding;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.setTitle(R.string.title_my_account);
        // Runs every time the view is created, so coming back to this screen reloads the account.
        fetchAccountInfo();
        binding.btnLogout.setOnClickListener(this);
    }

    private void fetchAccountInfo() {
        // When offline nothing is requested and no progress is shown, so the views stay as the
        // layout defines them.
        if (mActivity.isOnline()) {
            mActivity.showProgress();
            DataManager.getInstance().fetchUserAccountDetails(API_TAG.USER_ACCT_API, this);
        }
    }

    @Override
    public void onSuccess(API_TAG api_tag, Response response) {
        // Hidden before branching on the tag, for both the account and the logout response.
        mActivity.hideProgress();
        switch (api_tag) {
            case USER_ACCT_API: {
                // The unchecked cast relies on the account request returning a BaseResponse of
                // UserAccountData. A null body, as Retrofit gives for an unsuccessful HTTP status,
                // falls to the error dialog.
                BaseResponse<UserAccountData> baseResponse = (BaseResponse<UserAccountData>) response.body();
                if (baseResponse != null) {
                    if (baseResponse.getStatus().equalsIgnoreCase(APIConstants.API_SUCCESS)) {
                        // setAccountInfo runs first, so the new user image is already saved in
                        // prefs before the application's initUserInfo is called.
                        setAccountInfo(baseResponse.getData());
                        ((DFLApp) mActivity.getApplication()).initUserInfo();
                    } else {
                        mActivity.showToast(baseResponse.getMsg());
                    }
                } else {
                    mActivity.showDialog(getString(R.string.something_wrong), true);
                }
            }
            break;
            // A confirmed logout is handed to the activity. A rejected one or an empty body only
            // shows a toast, unlike the account call's dialog.
            case LOGOUT_API: {
                BaseResponse baseResponse = (BaseResponse) response.body();
                if (baseResponse != null) {
                    if (baseResponse.getStatus().equalsIgnoreCase(APIConstants.API_SUCCESS)) {
                        mActivity.logoutUser();
                    } else {
                        mActivity.showToast(baseResponse.getMsg());
                    }
                } else {
                    mActivity.showToast(getString(R.string.something_wrong));
                }
            }
        }
    }

    private void setAccountInfo(UserAccountData accountData) {

        // Each of the two sections is filled only when present; a null section leaves its views
        // untouched.
        ProfileInfo profileInfo = accountData.getProfileInfo();
        if (profileInfo != null) {
            // The profile image is fetched with the token header and a placeholder. The company
            // image below is loaded by plain URL with no placeholder.
            Utility.loadImage(mActivity, Utility.getUrlWithHeaders(profileInfo.getUserImage()), binding.ivUserImg);
            DataManager.getInstance().getSharedPrefs(mActivity).saveString(PrefConstants.USER_IMAGE, profileInfo.getUserImage());
            binding.tvUserName.setText(profileInfo.getUserName());
            binding.tvUserEmail.setText(profileInfo.getUserEmail());
        }

        CustomerInfo customerInfo = accountData.getCustomerInfo();
        if (customerInfo != null) {
            if (TextUtils.isEmpty(customerInfo.getCompanyImage())) {
                binding.ivCompanyImage.setVisibility(View.GONE);
            } else {
                binding.ivCompanyImage.setVisibility(View.VISIBLE);
                Utility.loadImage(mActivity, customerInfo.getCompanyImage(), false, binding.ivCompanyImage);
            }
            binding.tvCompanyName.setText(customerInfo.getCompanyName());
            binding.tvLicenseID.setText(customerInfo.getCompanyLicenseId());
            binding.tvConnType.setText(customerInfo.getCompanyConnectionType());
            // getCompanyWeb must not be null; an empty value hides both the label and the link
            // text.
            if (customerInfo.getCompanyWeb().isEmpty()) {
                binding.tvWebLabel.setVisibility(View.GONE);
                binding.tvWebsite.setVisibility(View.GONE);
            } else {
                binding.tvWebsite.setText(customerInfo.getCompanyWeb());
            }

            // The buyer and seller flags are the string "1" when set. Both set gives the both
            // label and only buyer gives buyer; every other case, including neither set, falls to
            // vendor.
            String userType = customerInfo.getCompanyIsBuyer().equalsIgnoreCase("1") && customerInfo.getCompanyIsSeller().equalsIgnoreCase("1") ? mActivity.getString(R.string.user_type_both) :
                    customerInfo.getCompanyIsBuyer().equalsIgnoreCase("1") ? mActivity.getString(R.string.user_type_buyer) :
                            mActivity.getString(R.string.user_type_vendor);

            binding.tvUserType.setText(userType);

            if (customerInfo.getAddressActive().equalsIgnoreCase("1")) {
                // With an empty city and zip, street S, state T, country C, email E, phone P1 and
                // fax F1, the text reads S, T, C, E, "P: P1" and "F: F1" on six lines.
                String address = customerInfo.getCompaddressStreet() + "\n"
                        + (TextUtils.isEmpty(customerInfo.getCompaddressCity()) ? "" : customerInfo.getCompaddressCity() + ", ")
                        + customerInfo.getStateName() + "\n"
                        + customerInfo.getCountryName() + (TextUtils.isEmpty(customerInfo.getCompaddressZipCode()) ? "" : ", " + customerInfo.getCompaddressZipCode()) + "\n"
                        + customerInfo.getCompanyEmail() + "\nP: "
                        + customerInfo.getCompanyPhone() + "\nF: "
                        + customerInfo.getCompanyFax();
                binding.tvAddress.setText(address);
            } else {
                binding.tvAddress.setVisibility(View.GONE);
                binding.tvAddressLabel.setVisibility(View.GONE);
            }

        }
        // Made visible after filling, even when both sections were null.
        binding.llAcct.setVisibility(View.VISIBLE);
    }


    @Override
    public void onFailure(API_TAG api_tag, Throwable t) {
        // Any failed request, account or logout, ends in the same server-error dialog.
        mActivity.hideProgress();
        mActivity.showDialog(getString(R.string.server_error), true);
    }

    @Override
    public void onClick(View v) {
        // Only btnLogout gets this listener, so every click asks for logout confirmation; the true
        // flag adds a No button.
        Utility.alertDialog(mActivity, true, getString(R.string.logout_confirm_msg), this);
    }

    @Override
    public void onDialogPositiveClick(DialogInterface dialog, int which) {
        // The reply comes back through onSuccess under LOGOUT_API.
        DataManager.getInstance().logOut(API_TAG.LOGOUT_API, this);
        dialog.dismiss();
    }
}
