/*
 * Collects a new email address during registration and sends it to the server with the request id
 * and token of the SignUp passed in the arguments. getInstance packs that SignUp and the current
 * email into the arguments, and onViewCreated reads them back and fills the old-email field. A
 * click runs validate, shows progress and calls DataManager with this fragment as the
 * ResponseHandler, and onSuccess or onFailure then hides the progress. On a success status it pops
 * the back stack and asks the hosting VerificationActivity to show an OTPFragment built from the
 * same SignUp and the new address; any other status shows the server's message in a dialog.
 */
package uni.calculator.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Response
import uni.calculator.R
import uni.calculator.data.DataManager
import uni.calculator.data.remote.ResponseHandler
import uni.calculator.data.remote.model.BaseResponse
import uni.calculator.data.remote.model.SignUp
import uni.calculator.ui.base.BaseFragment
import uni.calculator.utils.constants.APIConstants
import uni.calculator.utils.constants.API_TAG
import uni.calculator.utils.validation.ValidTextWatcher
import uni.calculator.utils.validation.ValidationUtils

class ChangeEmailFragment : BaseFragment(), View.OnClickListener, ResponseHandler {

    /**
     * Null when the arguments lack the parcelable; requestId and token are then sent as null
     * values in the params map.
     */
    private var signUp: SignUp? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_change_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Uses the same VerificationActivity keys that getInstance writes.
        signUp = arguments?.getParcelable(VerificationActivity.SIGN_UP_INFO)

        mActivity.supportActionBar?.show()
        mActivity.setTitle(R.string.lbl_change_email)

        view.findViewById<Button>(R.id.btnChangeEmail).setOnClickListener(this)

        view.findViewById<TextInputEditText>(R.id.etOldEmail).setText(arguments?.getString(VerificationActivity.USER_EMAIL))
        view.findViewById<TextInputEditText>(R.id.etNewEmail).addTextChangedListener(
            ValidTextWatcher(
                view.findViewById(R.id.tilNewEmail)
            )
        )
    }

    override fun onClick(v: View?) {
        // Progress is shown only after validation passes, and one of the ResponseHandler callbacks
        // hides it again.
        if (validate()) {
            mActivity.showProgress()

            val params = HashMap<String, String?>()
            params["requestId"] = signUp?.requestId
            params["token"] = signUp?.token
            // The safe-call chain ends in toString, so a missing view or missing text gives the
            // string "null" rather than a null value.
            params["newEmail"] =
                view?.findViewById<TextInputEditText>(R.id.etNewEmail)?.text.toString()

            // The reply comes back through onSuccess or onFailure on this fragment, tagged
            // CHANGE_REGISTRATION_EMAIL.
            DataManager.getInstance()
                .changeRegistrationEmail(
                    API_TAG.CHANGE_REGISTRATION_EMAIL,
                    params,
                    this
                )
        }
    }

    /**
     * Returns false when offline, when validateViews rejects the mandatory new-email layout, or
     * when the text is not a valid email, in which case the layout shows the invalid-email error;
     * it returns true only when all three checks pass.
     */
    private fun validate(): Boolean {
        if (!mActivity.isOnline())
            return false

        var valid = false

        val mandantoryList = ArrayList<View>()
        // Relies on the view existing, which holds when this is reached from a click on it.
        mandantoryList.add(view!!.findViewById<TextInputLayout>(R.id.tilNewEmail))

        if (ValidationUtils.validateViews(mActivity, mandantoryList)) {
            if (!ValidationUtils.isValidEmail(
                    view?.findViewById<TextInputEditText>(R.id.etNewEmail)?.text.toString()
                )
            ) {
                view!!.findViewById<TextInputLayout>(R.id.tilNewEmail)
                    .error = getString(R.string.invalid_email)
                return false
            }
            valid = true
        }

        return valid
    }

    override fun onSuccess(tag: API_TAG?, response: Response<*>?) {
        mActivity.hideProgress()
        // A null response or body casts to null, so the status check fails and the dialog opens
        // with a null message; a body of any other type throws ClassCastException here.
        val body = response?.body() as BaseResponse<*>?
        if (body?.status == APIConstants.API_SUCCESS) {
            when (tag) {
                API_TAG.CHANGE_REGISTRATION_EMAIL -> {
                    mActivity.showToast(body.msg)

                    // popBackStack is asynchronous, so this fragment's view still exists when the
                    // next statement reads the new email from it for the OTP screen.
                    activity?.supportFragmentManager?.popBackStack()
                    (activity as VerificationActivity).setFragment(
                        false,
                        OTPFragment.getInstance(
                            arguments?.getParcelable(
                                VerificationActivity.SIGN_UP_INFO
                            ), view?.findViewById<TextInputEditText>(R.id.etNewEmail)?.text.toString()
                        ),
                        OTPFragment.TAG
                    )
                }
                else -> {}
            }
        } else
            mActivity.showDialog(body?.msg, true)
    }

    /**
     * The progress is hidden and the throwable only printed; the user sees a generic message.
     */
    override fun onFailure(tag: API_TAG?, t: Throwable?) {
        mActivity.hideProgress()
        println("ChangeEmailFragment.onFailure ${t?.message}")
        mActivity.showDialog(getString(R.string.something_wrong), true)
    }

    companion object {
        const val TAG = "ChangeEmailFragment"

        /**
         * Either argument may be null; the SignUp is stored as a parcelable and the email as the
         * old address shown in onViewCreated.
         */
        fun getInstance(data: SignUp?, email: String?): ChangeEmailFragment {
            val fragment =
                ChangeEmailFragment()
            val args = Bundle()
            args.putParcelable(VerificationActivity.SIGN_UP_INFO, data)
            args.putString(VerificationActivity.USER_EMAIL, email)
            fragment.arguments = args
            return fragment
        }
    }
}
