/*
 * View accessors of layout activity_sign_up, in the form the kotlin-android-extensions plugin generates
 * (the plugin does not run under Maven): one property per view the activity uses.
 */
package kotlinx.android.synthetic.main.activity_sign_up

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import uni.calculator.R

/**
 * Looks the button up anew on every read; !! throws NullPointerException if the current content
 * view has no btnRegister, for instance when read before setContentView.
 */
inline val Activity.btnRegister: Button
    get() = findViewById<Button>(R.id.btnRegister)!!

/**
 * Read the choice through CheckBox.isChecked; the accessor returns the view itself, not its state.
 */
inline val Activity.cbEmails: CheckBox
    get() = findViewById<CheckBox>(R.id.cbEmails)!!

/**
 * TextInputEditText is the Material subclass of EditText, so the usual text and input-type calls
 * apply to each et accessor.
 */
inline val Activity.etBusinessType: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etBusinessType)!!

inline val Activity.etCompany: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etCompany)!!

inline val Activity.etCountry: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etCountry)!!

inline val Activity.etEmail: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etEmail)!!

inline val Activity.etEntityType: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etEntityType)!!

inline val Activity.etFirstName: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etFirstName)!!

/**
 * Unlike the other nine et accessors, etInterest has no til accessor with the same suffix in this
 * file.
 */
inline val Activity.etInterest: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etInterest)!!

inline val Activity.etLastName: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etLastName)!!

inline val Activity.etMobile: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etMobile)!!

inline val Activity.etUserType: TextInputEditText
    get() = findViewById<TextInputEditText>(R.id.etUserType)!!

/**
 * TextInputLayout is the Material container around a text field; its setError and hint calls act
 * on the container rather than on the et accessor's view.
 */
inline val Activity.tilBusinessType: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tilBusinessType)!!

inline val Activity.tilCompany: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tilCompany)!!

inline val Activity.tilCountry: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tilCountry)!!

inline val Activity.tilEmail: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tilEmail)!!

inline val Activity.tilEntityType: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tilEntityType)!!

inline val Activity.tilFirstName: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tilFirstName)!!

inline val Activity.tilLastName: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tilLastName)!!

inline val Activity.tilMobile: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tilMobile)!!

/**
 * Like every accessor here, the getter is inline, so each use site compiles to its own
 * findViewById call.
 */
inline val Activity.tilUserType: TextInputLayout
    get() = findViewById<TextInputLayout>(R.id.tilUserType)!!
