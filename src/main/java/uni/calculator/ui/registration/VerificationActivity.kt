/*
 * Hosts the verification step of registration. onCreate places OTPFragment with the SignUp and
 * email from the launching Intent, and setFragment swaps fragments in flContainer. Back is passed
 * through only while ChangeEmailFragment is present; otherwise the user must confirm discarding
 * registration before going to LoginActivity.
 */
package uni.calculator.ui.registration

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import uni.calculator.R
import uni.calculator.ui.base.BaseActivity
import uni.calculator.ui.login.LoginActivity
import uni.calculator.utils.DialogListener
import uni.calculator.utils.Utility

class VerificationActivity : BaseActivity(), DialogListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        setFragment(
            true, OTPFragment.getInstance(
                intent.getParcelableExtra(SIGN_UP_INFO),
                intent.getStringExtra(USER_EMAIL)
            ), OTPFragment.TAG
        )
    }

    fun setFragment(
        addToBackStack: Boolean,
        fragment: Fragment, tag: String
    ) {
        val ft = supportFragmentManager.beginTransaction()
        // replace drops whatever fragment the container held; with addToBackStack, pressing back
        // restores it.
        ft.replace(R.id.flContainer, fragment, tag)
        if (addToBackStack) {
            ft.addToBackStack(tag)
        }
        ft.commit()
    }

    override fun onBackPressed() {
        // While the change-email screen is present, back pops it to the OTP screen; on the OTP
        // screen, although its own entry is on the back stack, back asks for confirmation instead.
        if (supportFragmentManager.findFragmentByTag(ChangeEmailFragment.TAG) != null) {
            super.onBackPressed()
        } else {
            Utility.alertDialog(
                this,
                getString(R.string.dialog_yes),
                getString(R.string.dialog_no),
                getString(R.string.alert_registration_discarded),
                this
            )
        }

    }

    /**
     * A yes in the discard dialog abandons registration and moves to the login screen.
     */
    override fun onDialogPositiveClick(dialog: DialogInterface?, which: Int) {
        this.clearTaskAndGotoTarget(LoginActivity::class.java)
    }

    companion object {
        const val SIGN_UP_INFO = "SIGN_UP_INFO"
        const val USER_EMAIL = "USER_EMAIL"
    }

}
