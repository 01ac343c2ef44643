/*
 * Drives the verification-code step of sign-up. getInstance packs the SignUp record and email into
 * arguments, and onViewCreated reads them back and wires three clickable views to onClick.
 * Submitting sends requestId, token and the typed code, while resending sends requestId alone;
 * both reply through onSuccess or onFailure, which first hide the progress shown in onClick.
 * Changing the email swaps in ChangeEmailFragment, so VerificationActivity must host this fragment
 * for that cast to hold. An accepted code moves on to LoginActivity.
 */
package uni.calculator.ui.registration

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Response
import uni.calculator.R
import uni.calculator.data.DataManager
import uni.calculator.data.remote.ResponseHandler
import uni.calculator.data.remote.model.BaseResponse
import uni.calculator.data.remote.model.SignUp
import uni.calculator.ui.base.BaseFragment
import uni.calculator.ui.login.LoginActivity
import uni.calculator.utils.constants.APIConstants
import uni.calculator.utils.constants.API_TAG

/**
 * Callers use getInstance, which always sets the arguments read in initListeners; the public
 * no-arg constructor lets the framework restore the fragment with those arguments.
 */
class OTPFragment : BaseFragment(), View.OnClickListener, ResponseHandler {

    /**
     * Null until initListeners reads it from the arguments, and it stays null if they lack it, so
     * every later signUp?. access yields null.
     */
    private var signUp: SignUp? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run here, after the view exists, because initListeners uses requireView, which
        // throws before onCreateView has returned a view.
        initListeners()
        mActivity.supportActionBar?.hide()
        val spanString = SpannableString(this.getString(R.string.lbl_change_email))
        // Underlines the whole label, from index 0 to its length, so it reads as a link.
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        requireView().findViewById<TextView>(R.id.tvChangeEmail)?.text = spanString
    }

    private fun initListeners() {
        val subExtra = arguments?.getString(VerificationActivity.USER_EMAIL)
        // Inserts the email passed through the arguments into the otp_info format string.
        requireView().findViewById<TextView>(R.id.tvOtpInfo)?.text = getString(R.string.otp_info, subExtra)
        signUp = arguments?.getParcelable(VerificationActivity.SIGN_UP_INFO)

        requireView().findViewById<Button>(R.id.btnSubmitRequest)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvResendOTP)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvChangeEmail)?.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Offline clicks are dropped with no feedback, before any progress indicator is shown.
        if (!mActivity.isOnline) {
            return
        }
        when (v?.id) {
            R.id.btnSubmitRequest -> {
                if (mActivity.isOnline) {
                    // Progress is shown before the request, and only onSuccess or onFailure hide
                    // it, so a request that never calls back leaves it showing.
                    mActivity.showProgress()
                    submitVerfificationCode()
                }
            }
            R.id.tvResendOTP -> {
                mActivity.showProgress()
                // Resend needs only requestId; the tag lets onSuccess tell this reply apart from a
                // submit reply.
                DataManager.getInstance().resendOTP(API_TAG.RESEND_VERFICATION_CODE, signUp?.requestId, this@OTPFragment)
            }
            // Passes the same SignUp and email along, under the tag that
            // VerificationActivity.onBackPressed looks up.
            R.id.tvChangeEmail -> {
                (activity as VerificationActivity).setFragment(true, ChangeEmailFragment.getInstance(
                    signUp,
                    arguments?.getString(VerificationActivity.USER_EMAIL)
                ), ChangeEmailFragment.TAG)
            }
        }
    }

    private fun submitVerfificationCode() {
        val queryMap = HashMap<String, String?>()
        // requestId and token both come from the SignUp passed in, so a null signUp makes both
        // values null.
        queryMap["requestId"] = signUp?.requestId
        queryMap["token"] = signUp?.token
        queryMap["verification_code"] = requireView().findViewById<TextInputEditText>(R.id.etVerficationCode)?.text.toString()
        DataManager.getInstance().submitVerificationCode(API_TAG.SUBMIT_VERFICATION_CODE, queryMap, this@OTPFragment)
    }

    override fun onSuccess(tag: API_TAG?, response: Response<*>?) {
        mActivity.hideProgress()
        // An unchecked cast of the body; a null response or body gives null, which fails the
        // status check below and shows a dialog with a null message.
        val responseModel = response?.body() as BaseResponse<*>?

        if (responseModel?.status == APIConstants.API_SUCCESS) {
            // Only these two tags get a success action; any other tag is ignored.
            when (tag) {
                API_TAG.RESEND_VERFICATION_CODE -> {
                    mActivity.showToast(responseModel.msg)
                }
                API_TAG.SUBMIT_VERFICATION_CODE -> {
                    mActivity.showToast(responseModel.msg)
                    // Leaves registration for the login screen once the code is accepted.
                    mActivity.clearTaskAndGotoTarget(LoginActivity::class.java)
                }
                else -> {}
            }

        } else {
            mActivity.showDialog(responseModel?.msg, true)
        }
    }

    override fun onFailure(tag: API_TAG?, t: Throwable?) {
        mActivity.hideProgress()
        // Logs only to standard output; the user sees the same generic message whatever the cause.
        println("OTPActivity.onFailure ${t?.message}")
        mActivity.showDialog(getString(R.string.something_wrong), true)
    }

    companion object {
        const val TAG = "VerificationFragment"
        /**
         * Either value may be null; the Bundle stores it and initListeners reads it back as null.
         */
        fun getInstance(data: SignUp?, email: String?): OTPFragment {
            val fragment = OTPFragment()
            val bundle = Bundle()
            bundle.putParcelable(VerificationActivity.SIGN_UP_INFO, data)
            bundle.putString(VerificationActivity.USER_EMAIL, email)
            fragment.arguments = bundle
            return fragment
        }
    }
}
