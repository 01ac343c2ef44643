/*
 * A sign-up screen that loads the registration form options when it opens. The user picks country,
 * entity type, user type and business type from a bottom sheet, and the filled form is checked and
 * then sent as a registration request. The activity is the callback for both network calls and
 * tells them apart by API_TAG in onSuccess. Picker choices write their keys into signUpParam as
 * they are made, while the text fields are copied in only at submit time, so one map collects
 * both.
 */
package uni.calculator.ui.registration.sign_up

import android.content.Intent
import android.os.Bundle
import android.view.View

import kotlinx.android.synthetic.main.activity_sign_up.*

import retrofit2.Response

import uni.calculator.R
import uni.calculator.data.DataManager
import uni.calculator.data.remote.ResponseHandler
import uni.calculator.data.remote.model.BaseResponse
import uni.calculator.data.remote.model.FormItem
import uni.calculator.data.remote.model.RegistrationForm
import uni.calculator.data.remote.model.SignUp
import uni.calculator.ui.base.BaseActivity
import uni.calculator.ui.registration.VerificationActivity
import uni.calculator.utils.constants.API_TAG
import uni.calculator.utils.constants.AppConstants
import uni.calculator.utils.validation.ValidTextWatcher
import uni.calculator.utils.validation.ValidationUtils

class SignUpActivity : BaseActivity(), View.OnClickListener, ResponseHandler, RegistrationBottomFragment.RegistrationFormListener {

    private lateinit var fragment: RegistrationBottomFragment
    /**
     * Stays null until the REGISTRATION_FORM response passes validation. While it is null, onClick
     * returns at once, so the pickers and the register button do nothing.
     */
    private var registrationForm: RegistrationForm? = null
    /**
     * Shared by onItemSelection and submitRegistrationRequest and never cleared, so a second
     * submit reuses the earlier picker keys.
     */
    private val signUpParam = HashMap<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        initTextWatcher()
        // If the device is offline here, the form is never requested in this class, so
        // registrationForm stays null and every click is ignored.
        if (isOnline()) {
            DataManager.getInstance().getRegistrationForm(API_TAG.REGISTRATION_FORM,
                this)
        }
    }

    /**
     * Each input is paired with the til container of the same name, so the watcher can act on that
     * container as the text changes.
     */
    private fun initTextWatcher() {
        etFirstName.addTextChangedListener(ValidTextWatcher(tilFirstName))
        etLastName.addTextChangedListener(ValidTextWatcher(tilLastName))
        etEmail.addTextChangedListener(ValidTextWatcher(tilEmail))
        etMobile.addTextChangedListener(ValidTextWatcher(tilMobile))
        etCompany.addTextChangedListener(ValidTextWatcher(tilCompany))
        etEntityType.addTextChangedListener(ValidTextWatcher(tilEntityType))
        etCountry.addTextChangedListener(ValidTextWatcher(tilCountry))
        etUserType.addTextChangedListener(ValidTextWatcher(tilUserType))
        etBusinessType.addTextChangedListener(ValidTextWatcher(tilBusinessType))
    }

    override fun onClick(v: View?) {
        if (registrationForm == null) return
        when(v?.id){
            R.id.etCountry -> {
                val header = getString(R.string.hint_country)
                // The sheet is rebuilt on every tap. The listener is attached with the clicked
                // view id, which comes back as actionID in onItemSelection and picks which field
                // to fill.
                fragment = RegistrationBottomFragment.getInstance(header,
                    registrationForm?.countriesList)
                fragment.show(supportFragmentManager, RegistrationBottomFragment.TAG)
                fragment.setRegistrationFormListener(this, v.id)
            }
            R.id.etEntityType -> {
                val header = getString(R.string.hint_entity_type)
                fragment = RegistrationBottomFragment.getInstance(header,
                    registrationForm?.companyTypeList)
                fragment.show(supportFragmentManager, RegistrationBottomFragment.TAG)
                fragment.setRegistrationFormListener(this, v.id)
            }
            R.id.etUserType -> {
                val header = getString(R.string.hint_user_type)
                fragment = RegistrationBottomFragment.getInstance(header,
                    registrationForm?.customerType)
                fragment.show(supportFragmentManager, RegistrationBottomFragment.TAG)
                fragment.setRegistrationFormListener(this, v.id)
            }
            R.id.etBusinessType -> {
                val header = getString(R.string.hint_business_type)
                fragment = RegistrationBottomFragment.getInstance(header,
                    registrationForm?.businessTypeList)
                fragment.show(supportFragmentManager, RegistrationBottomFragment.TAG)
                fragment.setRegistrationFormListener(this, v.id)
            }
            // Connectivity is checked first, then validation, and only then is progress shown.
            // Progress is hidden again in onSuccess or onFailure.
            R.id.btnRegister -> {
                if (!isOnline())
                    return
                if (!validateSignUpForm())
                    return
                showProgress()
                submitRegistrationRequest()
            }

        }
    }

    /**
     * validateViews checks all nine containers first. The email format is checked only if that
     * passes. For example, all fields filled with an email of "abc" returns false and puts
     * invalid_email on tilEmail.
     */
    private fun validateSignUpForm(): Boolean {
        val viewList = ArrayList<View>()
        viewList.add(tilFirstName)
        viewList.add(tilLastName)
        viewList.add(tilEmail)
        viewList.add(tilMobile)
        viewList.add(tilCompany)
        viewList.add(tilEntityType)
        viewList.add(tilCountry)
        viewList.add(tilUserType)
        viewList.add(tilBusinessType)

        /* if email address is valid*/
        return if (ValidationUtils.validateViews(this, viewList)) {
            if (ValidationUtils.isValidEmail(etEmail.text.toString())) {
                true
            } else {
                tilEmail.error = getString(R.string.invalid_email)
                false
            }
        } else {
            false
        }
    }

    /**
     * The picker keys are already in the map from onItemSelection. The interest field is not in
     * the validated list, so it may be sent empty. The SUBMIT_SEARCH_REQUEST tag is the one
     * onSuccess matches to launch verification.
     */
    private fun submitRegistrationRequest() {
        signUpParam["regrequest_first_name"] = etFirstName.text.toString()
        signUpParam["regrequest_last_name"] = etLastName.text.toString()
        signUpParam["regrequest_email"] = etEmail.text.toString()
        signUpParam["regrequest_mobile_number"] = etMobile.text.toString()
        signUpParam["regrequest_company_name"] = etCompany.text.toString()
        signUpParam["regrequest_is_subscriber"] = cbEmails.isChecked
        signUpParam["regrequest_interested_in_goods"] = etInterest.text.toString()
        signUpParam["regrequest_source"] = AppConstants.PLATFORM
        DataManager.getInstance().submitRegistrationRequest(API_TAG.SUBMIT_SEARCH_REQUEST,
            signUpParam,
            this)
    }

    /**
     * Runs for both the form fetch and the submit. hideProgress is called even after the form
     * fetch, which never showed progress. Nothing after this runs unless validateSuccessResponse
     * accepts the body.
     */
    override fun onSuccess(tag: API_TAG?, response: Response<*>?) {
        hideProgress()
        val registerResponse = response?.body() as BaseResponse<*>?
        if (!validateSuccessResponse(registerResponse))
            return
        when (tag) {
            API_TAG.REGISTRATION_FORM -> {
                registrationForm = registerResponse?.data as RegistrationForm
            }
            API_TAG.SUBMIT_SEARCH_REQUEST -> {
                launchVerificationActivity(registerResponse?.data as SignUp)
            }
            else -> {
            }
        }

    }

    /**
     * The email comes from the text field at launch time, not from the response.
     */
    private fun launchVerificationActivity(signUp: SignUp) {
        val intent = Intent(this, VerificationActivity::class.java)
        intent.putExtra(VerificationActivity.SIGN_UP_INFO, signUp)
        intent.putExtra(VerificationActivity.USER_EMAIL, etEmail.text.toString())
        startActivity(intent)
    }

    /**
     * Both requests share this handler, so a failed form fetch shows the same dialog as a failed
     * submit.
     */
    override fun onFailure(tag: API_TAG?, t: Throwable?) {
        hideProgress()
        println("SignUpActivity.onFailure ${t?.message}")
        showDialog(getString(R.string.something_wrong), true)
    }

    /**
     * The shown value goes into the field and the item's key goes into the map under that field's
     * request name. An actionID that matches none of the four ids changes nothing.
     */
    override fun onItemSelection(item: FormItem?, actionID: Int?) {
       if (item == null) return
       when(actionID)
       {
           R.id.etCountry ->
           {
               etCountry.setText(item.value)
               signUpParam["regrequest_country_id"] = item.key
           }
           R.id.etEntityType ->
           {
               etEntityType.setText(item.value)
               signUpParam["regrequest_company_type"] = item.key
           }
           R.id.etUserType -> {
               etUserType.setText(item.value)
               signUpParam["regrequest_customer_type"] = item.key
           }
           R.id.etBusinessType ->
           {
               etBusinessType.setText(item.value)
               signUpParam["regrequest_business_type"] = item.key
           }
       }
    }
}
